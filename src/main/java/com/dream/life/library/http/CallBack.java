/*
 * Turns a parsed JsonResult into one of two outcomes for a subclass: success with a JSON string,
 * or fail with a message. filter checks the branches in a fixed order, and the first match wins. A
 * 403 status sends an app-wide broadcast instead of calling either method. When no branch matches,
 * or when success or fail throws, nothing more happens. Subclasses implement only success and
 * fail, and callers pass each response through filter.
 */
package com.dream.life.library.http;

import android.content.Intent;
import android.text.TextUtils;

import com.dream.life.library.utils.AppManagerUtil;
import com.dream.life.library.utils.CheckUtil;
import com.google.gson.Gson;

public abstract class CallBack {
    /**
     * @param response void
     * @Title: filter
     * @Description: JSON过滤器
     */
    public void filter(JsonResult response) {
        // Everything is wrapped, so an exception thrown inside a subclass's success or fail is
        // caught and printed here and goes no further.
        try {
            if (response == null) {
                // A null response means the request produced nothing to parse, so a fixed failure
                // message is passed to fail.
                fail("网络请求失败");
            } else if (response.isOk() && !CheckUtil.isNull(response.result) && response.status == 0) {
                // The result object is written back to a JSON string with Gson, so subclasses get
                // text they can parse into their own type. For example, status 0 with a result
                // holding a list gives that list as a JSON array string.
                success(new Gson().toJson(response.result));
            } else if (response.status == 1 && !TextUtils.isEmpty(response.msg) && !CheckUtil.isNull(response.msg)) {
                // Status 1 counts as a business error only when it carries a message; status 1
                // with no message falls through to the later branches.
                fail(response.msg);
            } else if (response.result == null && response.isOk()) {
                // Reached only when the earlier branches did not match, so a successful response
                // without a payload still calls success, with the literal "ok".
                success("ok");
            } else if (response.status == 403) {//非法登陆
                // Status 403 calls neither success nor fail. It sends a login action broadcast
                // with a content extra, through the application context held by AppManagerUtil.
                Intent intent = new Intent();
                intent.setAction("com.sclonsee.qbh.intent.action.login");
                intent.putExtra("content", "同一账号,在其他设备登录");
                AppManagerUtil.getInstance().getApplication().getApplicationContext().sendBroadcast(intent);
            } else if (!CheckUtil.isNull(response.msg)) {
                fail(response.msg);
            }
        } catch (Exception e) {
            // The stack trace is printed, and the caller is not told that the callback failed.
            e.printStackTrace();
        }
    }

    /**
     * 数据回调
     *
     * @param data
     */
    public abstract void success(String data);

    /**
     * Takes an Object, but every call made from filter passes a String message.
     */
    public abstract void fail(Object obj);
}
