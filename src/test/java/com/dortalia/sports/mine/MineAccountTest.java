package com.dortalia.sports.mine;

import android.widget.CompoundButton;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.ForgetAty;
import com.dortalia.sports.aty.LoginAty;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.aty.RegisterAty;
import com.dortalia.sports.aty.mine.MineSetAty;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.enity.UserBean;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static android.app.Activity.RESULT_OK;
import static com.dortalia.sports.mine.Kit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab → login (checks, remember, wrong/right password) → refresh; register and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @Test
    public void mineTabLogsInRemembersAndRefreshes() throws Exception {
        MainAty m = mine(false);
        IntentForResult r = null;
        // Each of the three views starts LoginAty for a result with request code 11; the last
        // intent is kept to build the screen.
        for (int id : new int[]{R.id.real_name_ll, R.id.circle_head, R.id.fg_mine_login}) {
            tap(m, id);
            r = shadowOf(m).getNextStartedActivityForResult();
            assertEquals(LoginAty.class.getName(), r.intent.getComponent().getClassName());
            assertEquals(11, r.requestCode);
        }
        LoginAty l = Robolectric.buildActivity(LoginAty.class, r.intent).setup().get();
        assertTrue(open(l, R.id.login_register_ll) instanceof RegisterAty);
        assertTrue(open(l, R.id.forget_pwd) instanceof ForgetAty);
        tap(l, R.id.login_ll);
        // The nickname is checked before the password.
        assertEquals("请输入昵称", toast());
        set(l, R.id.login_nick_edit, "tester");
        tap(l, R.id.login_ll);
        assertEquals("请输入密码", toast());
        // Remember is ticked before the login, so a successful login stores the password.
        tap(l, R.id.remeber_pwd_rb_ll);
        set(l, R.id.login_pwd_edit, "bad");
        tap(l, R.id.login_ll);
        waitToast("账号或密码错误");
        set(l, R.id.login_pwd_edit, "123456");
        tap(l, R.id.login_ll);
        AppTestSupport.waitFor(l::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(RESULT_OK, shadowOf(l).getResultCode());
        // On success, the user is saved in Hawk under "user", the application holds it, and
        // LoginAty finishes with RESULT_OK.
        assertEquals("测试用户", ((UserBean) Hawk.get("user")).getUserName());
        assertEquals("1", AppApplication.getInstance().getUserBean().getId());
        LoginAty again = Robolectric.buildActivity(LoginAty.class).setup().get();
        // A new login screen fills in the remembered password.
        assertEquals("123456", text(again, R.id.login_pwd_edit));
        ((CompoundButton) again.findViewById(R.id.remeber_pwd_rb_ll)).setChecked(false);
        // Unticking remember removes login_pwd from Hawk at once.
        assertFalse(Hawk.contains("login_pwd"));
        set(again, R.id.login_pwd_edit, "654321"); // typed before remember is ticked
        ((CompoundButton) again.findViewById(R.id.remeber_pwd_rb_ll)).setChecked(true);
        // Ticking stores whatever the password field holds at that moment.
        assertEquals("654321", Hawk.get("login_pwd"));

        // Fakes the return from login, so the tab refreshes from the cached user.
        shadowOf(m).callOnActivityResult(11, RESULT_OK, null);
        assertEquals("测试用户", text(m, R.id.nickname_tv));
        assertEquals("已认证", text(m, R.id.real_name_status));
        assertTrue(m.findViewById(R.id.real_name_img).isSelected());
        AppApplication.getInstance().getUserBean().setIsVerified("1");
        shadowOf(m).callOnActivityResult(11, RESULT_OK, null);
        // With isVerified set to "1", the tab shows the unverified text.
        assertEquals("未认证", text(m, R.id.real_name_status));
        assertTrue(open(m, R.id.setting_img) instanceof MineSetAty);
    }

    @Test
    public void registerForgetThenLogin() throws Exception {
        LoginAty l = Robolectric.buildActivity(LoginAty.class).setup().get();
        // Started after the first screen is built; only the tapped requests need it.
        AppTestSupport.startBackend();
        RegisterAty r = open(l, R.id.login_register_ll);
        String name = "u" + System.nanoTime();
        // Each row holds nickname, password, confirmation and the expected toast. The last row
        // uses the taken name "tester", so that toast comes from the server.
        String[][] steps = {{"", "", "", "请设置注册昵称"}, {name, "", "", "请设置注册密码"},
                {name, "a", "", "请设置再次设置注册密码"}, {name, "a", "b", "前后密码不一致，请重新设置"}, {"tester", "a", "a", "账号已存在"}};
        for (String[] s : steps) {
            fill(r, s);
            waitToast(s[3]);
        }
        // The fresh name with matching passwords registers and closes the screen.
        fill(r, name, "a", "a");
        AppTestSupport.waitFor(r::isFinishing);
        assertEquals("注册账号成功", toast());

        // ForgetAty uses the same field ids, so fill serves both screens.
        ForgetAty f = open(l, R.id.forget_pwd);
        fill(f, "", "");
        assertEquals("请设置昵称", toast());
        fill(f, name, "");
        assertEquals("请设置新密码", toast());
        fill(f, name, "b");
        AppTestSupport.waitFor(f::isFinishing);
        assertEquals("修改成功", toast());

        set(l, R.id.login_nick_edit, name);
        set(l, R.id.login_pwd_edit, "b");
        tap(l, R.id.login_ll);
        AppTestSupport.waitFor(l::isFinishing);
        // The reset password logs in as the new account.
        assertEquals(name, AppApplication.getInstance().getUserBean().getUserName());
    }

    /**
     * Fills up to three fields in order and taps rg_ok. ForgetAty passes two values, so its third
     * field is left alone.
     */
    private static void fill(android.app.Activity a, String... s) {
        int[] ids = {R.id.rg_nk_edit, R.id.rg_pwd_edit, R.id.rg_ok_pwd_edit};
        for (int i = 0; i < 3 && i < s.length; i++) {
            set(a, ids[i], s[i]);
        }
        tap(a, R.id.rg_ok);
    }
}
