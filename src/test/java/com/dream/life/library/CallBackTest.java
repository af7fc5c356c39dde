/*
 * Tests how CallBack.filter and ZipCallBack.filter route responses to success or fail. Each call
 * is recorded as a string, or as the list itself, in the calls list, so one assertion checks both
 * order and content. json() builds a JsonResult with status, msg and result set directly.
 */
package com.dream.life.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.JsonResult;
import com.dream.life.library.http.ZipCallBack;
import com.dream.life.library.utils.AppManagerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallBackTest {
    /**
     * JUnit creates a new test object for each test method, so every test starts with this list
     * empty.
     */
    private final List<Object> calls = new ArrayList<>();
    private final CallBack callBack = new CallBack() {
        @Override
        public void success(String data) {
            calls.add("s:" + data);
        }

        @Override
        public void fail(Object obj) {
            calls.add("f:" + obj);
        }
    };

    private static JsonResult json(int status, String msg, Object result) {
        JsonResult r = new JsonResult();
        r.status = status;
        r.msg = msg;
        r.result = result;
        return r;
    }

    @Test
    public void filterBranches() {
        // Status 0 with a map passes it to success as JSON text, and status 0 with no result
        // passes "ok". A nonzero status passes msg to fail. A null response gives the
        // network-failure message.
        callBack.filter(json(0, null, Collections.singletonMap("a", 1)));
        callBack.filter(json(1, "bad", null));
        callBack.filter(json(0, null, null));
        callBack.filter(json(5, "no", null));
        callBack.filter(null);
        assertEquals(Arrays.asList("s:{\"a\":1}", "f:bad", "s:ok", "f:no", "f:网络请求失败"), calls);
    }

    @Test
    public void status403BroadcastsLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The 403 path broadcasts through the application held by AppManagerUtil, so it is set
        // first.
        AppManagerUtil.getInstance().setApplication(app);
        // Status 403 calls neither success nor fail, with or without a result. The second
        // broadcast recorded carries the login action.
        callBack.filter(json(403, null, "x"));
        callBack.filter(json(403, null, null));
        assertTrue(calls.isEmpty());
        assertEquals("com.sclonsee.qbh.intent.action.login", shadowOf(app).getBroadcastIntents().get(1).getAction());
    }

    @Test
    public void zipFilter() {
        ZipCallBack zip = new ZipCallBack() {
            @Override
            public void success(List<JsonResult> data) {
                calls.add(data);
            }

            @Override
            public void fail(String message) {
                calls.add("f:" + message);
            }
        };
        List<JsonResult> ok = Arrays.asList(json(0, null, null), json(0, null, null));
        // When every status is 0, success receives the list. One nonzero entry sends that entry's
        // msg to fail, and a null list gives the network-failure message.
        zip.filter(ok);
        zip.filter(Arrays.asList(json(0, null, null), json(2, "no", null)));
        zip.filter(null);
        assertEquals(Arrays.asList(ok, "f:no", "f:网络请求失败"), calls);
    }
}
