package com.dortalia.sports.mine;

import android.os.Looper;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.aty.mine.MineRealAty;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.enity.UserBean;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.app.Activity.RESULT_OK;
import static com.dortalia.sports.mine.Kit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Real-name: checks, phone format, countdown, SMS code, wrong and right code. */
@RunWith(RobolectricTestRunner.class)
public class MineRealTest {

    @Test
    public void bindsPhoneWithSmsCode() throws Exception {
        MainAty m = mine(true);
        MineRealAty a = open(m, R.id.real_name_ll);
        // Each row holds the phone, the code, the button to tap and the expected toast; 1380000000
        // has ten digits, one short.
        String[][] steps = {{"", "1", "commit_ll", "请填写手机号码"}, {"", "", "countdown_tv", "请填写手机号码"},
                {"23800000000", "", "countdown_tv", "手机号码格式不对，请重新输入!"}, {"1380000000", "", "countdown_tv", "手机号码格式不对，请重新输入!"},
                {"13900000001", "", "commit_ll", "请填写验证码"}, {"13900000001", "x", "commit_ll", "验证码错误"}};
        for (String[] s : steps) {
            set(a, R.id.et_phone, s[0]);
            set(a, R.id.ed_phone_edit, s[1]);
            tap(a, s[2].equals("commit_ll") ? R.id.commit_ll : R.id.countdown_tv);
            waitToast(s[3]);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Every byte printed is written both to the buffer and to the real output, so logs still
        // show.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                seen.write(b);
                out.write(b);
            }
        }, true));
        // The matcher is reused; each wait feeds it the whole buffer again.
        Matcher code = Pattern.compile("SMS code for 13900000001: (\\d+)").matcher("");
        try {
            tap(a, R.id.countdown_tv);
            // Right after the tap, the countdown shows 59 seconds.
            assertEquals("(59s)", text(a, R.id.countdown_tv));
            AppTestSupport.waitFor(() -> code.reset(seen.toString()).find());
        } finally {
            // The real output is restored even when the wait fails.
            System.setOut(out);
        }
        tap(a, R.id.countdown_tv);
        assertEquals("(59s)", text(a, R.id.countdown_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        // After 58 seconds of looper time, the countdown is still running.
        assertTrue(text(a, R.id.countdown_tv).endsWith("s)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds end it, and the button text is back.
        assertEquals("获取验证码", text(a, R.id.countdown_tv));

        set(a, R.id.ed_phone_edit, code.group(1));
        tap(a, R.id.commit_ll);
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("0", AppApplication.getInstance().getUserBean().getIsVerified());
        assertEquals("0", ((UserBean) Hawk.get("user")).getIsVerified());
        assertTrue(server().contains("isVerified=0"));
    }
}
