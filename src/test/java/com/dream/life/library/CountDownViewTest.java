/*
 * Checks CountDownView, a text view that counts down in seconds after start and stays disabled
 * meanwhile. The paused main looper is advanced in virtual time instead of real sleeps. The view
 * is built with the text 获取验证码 so the restored label can be compared.
 */
package com.dream.life.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dream.life.library.widget.CountDownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownViewTest {
    private final CountDownView view = new CountDownView(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "获取验证码").build());
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Test
    public void countsDownAndRestores() {
        view.start();
        // start shows 60秒 at once and disables the view. Each looper second lowers the number by
        // one.
        assertEquals("60秒", view.getText().toString());
        assertFalse(view.isEnabled());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", view.getText().toString());
        looper.idleFor(Duration.ofSeconds(59));
        // After 60 seconds in all, the original text is back and the view is enabled again.
        assertEquals("获取验证码", view.getText().toString());
        assertTrue(view.isEnabled());
    }

    @Test
    public void removeStopsAndNextStartCountsFrom90() {
        view.start();
        looper.idleFor(Duration.ofSeconds(1));
        // remove stops the count early. Later time changes nothing, and the label becomes 重新获取验证码
        // rather than the original text.
        view.remove();
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals("重新获取验证码", view.getText().toString());
        assertTrue(view.isEnabled());
        // After a remove, the next start counts down from 90 rather than 60.
        view.start();
        assertEquals("90秒", view.getText().toString());
    }
}
