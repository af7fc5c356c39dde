/*
 * Drives the settings screen, opened from the mine page, through the Kit helpers. It covers the
 * shown cache size and its confirm-to-clear dialog, two on/off switches stored in Hawk under
 * o_type_key and type_key, and the feedback form's validation messages. Both tests start from
 * mine(false). flip requires its key to be absent when called.
 */
package com.dortalia.sports.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.mine.MineSetAty;
import com.dream.life.library.glide.cache.CachePath;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.dortalia.sports.mine.Kit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings: cache size and clearing, the two push switches, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineSetTest {

    @Test
    public void showsAndClearsCache() throws Exception {
        // A 2 KB file in the image cache makes the shown size nonzero before the screen opens.
        File f = new File(CachePath.getInstance().getImageCachePath(), "a.jpg");
        Files.write(f.toPath(), new byte[2048]);
        MineSetAty s = open(mine(false), R.id.setting_img);
        assertNotEquals("0KB", text(s, R.id.tv_content));
        // Clearing asks for confirmation first, and the positive button starts the clear.
        tap(s, R.id.clear_all_ll);
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clear completes asynchronously, so the test polls until the label reads 0KB before
        // checking the file.
        AppTestSupport.waitFor(() -> "0KB".equals(text(s, R.id.tv_content)));
        assertFalse(f.exists());
        tap(s, R.id.clear_all_ll);
        // A second tap must show the same dialog instance rather than build a new one.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchesAndFeedback() throws Exception {
        MineSetAty s = open(mine(false), R.id.setting_img);
        flip(s, R.id.view_setting_ll, R.id.setting_img, "o_type_key");
        flip(open(s, R.id.push_ll), R.id.push_img_ll, R.id.push_img, "type_key");
        Activity b = open(s, R.id.mine_feekback_ll);
        // Empty content is reported before the contact field is checked, so the two messages come
        // in this order.
        tap(b, R.id.commit_ll);
        assertEquals("请填写内容", toast());
        set(b, R.id.et_content, "内容");
        tap(b, R.id.commit_ll);
        assertEquals("请输入手机/QQ号/邮箱", toast());
        set(b, R.id.feek_edit, "13800000000");
        tap(b, R.id.commit_ll);
        // The success toast arrives asynchronously, so it is awaited rather than read at once.
        waitToast("添加成功");
    }

    /** From a missing key the first tap turns it on, the second off. */
    private static void flip(Activity a, int tapId, int imgId, String key) {
        // Each switch starts with no stored value. A stored true must show mine_tong, and a stored
        // false must show mine_guan.
        assertFalse(Hawk.contains(key));
        for (boolean on : new boolean[]{true, false}) {
            tap(a, tapId);
            assertEquals(on, Hawk.get(key));
            assertEquals(on ? R.drawable.mine_tong : R.drawable.mine_guan,
                    shadowOf(((ImageView) a.findViewById(imgId)).getDrawable()).getCreatedFromResId());
        }
    }
}
