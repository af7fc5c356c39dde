package com.dortalia.sports.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.enity.UserBean;
import com.dortalia.sports.api.CommonApi;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the mine tests: the mine tab, taps, texts, started screens. */
class Kit {

    /** MainAty on the mine tab, with a new account logged in when asked. */
    static MainAty mine(boolean login) {
        AppTestSupport.startBackend();
        if (login) {
            HashMap<String, Object> p = new HashMap<>();
            // nanoTime makes each account name new, so registering never meets a name that is
            // already taken.
            p.put("accountName", "p" + System.nanoTime());
            p.put("passWord", "a");
            // toBlocking().first() waits on this thread for the first answer.
            api().getPasswordRegister(p).toBlocking().first();
            // The login result goes through JSON into a UserBean, and it is set before MainAty is
            // built.
            AppApplication.getInstance().setUserBean(JsonUtil.fromJson(
                    JsonUtil.toJson(api().getUserLogin(p).toBlocking().first().result), UserBean.class));
        }
        MainAty m = Robolectric.buildActivity(MainAty.class).setup().get();
        tap(m, R.id.main_mine_ll);
        return m;
    }

    static CommonApi api() {
        return Http.http.createApi(CommonApi.class);
    }

    /** The stand-in's record of the cached user, as text. */
    static String server() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("userId", AppApplication.getInstance().getUserBean().getId());
        return api().getUserInformation(p).toBlocking().first().result.toString();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view and sets up the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity a, int id) throws Exception {
        tap(a, id);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The screen class comes from the started intent, and the caller picks T; a wrong T fails
        // only at the caller's cast.
        return (T) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    static void waitToast(String s) throws Exception {
        AppTestSupport.waitFor(() -> s.equals(toast()));
    }
}
