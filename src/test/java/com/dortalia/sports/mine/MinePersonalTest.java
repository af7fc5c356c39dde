package com.dortalia.sports.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.aty.mine.MinePersonalAty;
import com.dortalia.sports.aty.mine.MineUpdateAty;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.enity.UserBean;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import static android.app.Activity.RESULT_OK;
import static com.dortalia.sports.mine.Kit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Profile: nickname edit, logout, avatar pick → compress → upload → update. */
@RunWith(RobolectricTestRunner.class)
public class MinePersonalTest {

    @Test
    public void nicknameThenLogout() throws Exception {
        MainAty m = mine(true);
        // When logged in, the head on the mine tab opens the profile screen rather than login.
        MinePersonalAty p = open(m, R.id.circle_head);
        assertEquals(AppApplication.getInstance().getUserBean().getUserName(), text(p, R.id.nick_tv));
        tap(p, R.id.nick_ll);
        IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
        // The nickname editor is started for a result with request code 12.
        assertEquals(12, r.requestCode);
        MineUpdateAty u = Robolectric.buildActivity(MineUpdateAty.class, r.intent).setup().get();
        set(u, R.id.nick_name, "");
        tap(u, R.id.right_btn);
        // An empty nickname is caught on the device, so the toast is read at once.
        assertEquals("请输入昵称", toast());
        String name = "n" + System.nanoTime();
        set(u, R.id.nick_name, name);
        tap(u, R.id.right_btn);
        AppTestSupport.waitFor(u::isFinishing);
        assertEquals(RESULT_OK, shadowOf(u).getResultCode());
        assertEquals(name, ((UserBean) Hawk.get("user")).getUserName());
        assertTrue(server().contains("userName=" + name));
        shadowOf(p).receiveResult(r.intent, RESULT_OK, null);
        assertEquals(name, text(p, R.id.nick_tv));
        // Handing the result back refreshes the nickname and finishes the profile screen.
        assertTrue(p.isFinishing());

        p = Robolectric.buildActivity(MinePersonalAty.class).setup().get();
        Hawk.put("save_key", true);
        tap(p, R.id.exit_ll);
        // Logout removes both "user" and save_key from Hawk and clears the application's user.
        assertFalse(Hawk.contains("user") || Hawk.contains("save_key"));
        assertNull(AppApplication.getInstance().getUserBean());
        assertTrue(m.isFinishing() && p.isFinishing());
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), i.getComponent().getClassName());
        // Both screens finish, and MainAty is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void avatarIsPickedCompressedAndUploaded() throws Exception {
        MainAty m = mine(true);
        MinePersonalAty p = open(m, R.id.circle_head);
        tap(p, R.id.head_img_ll);
        // Without the permission, the first tap only requests write access to storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(p.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the same tap opens the gallery picker.
        GalleryPickActivity g = open(p, R.id.head_img_ll);
        File png = new File(p.getCacheDir(), "pick.png");
        // An empty file is the picked picture for the failure case.
        png.createNewFile();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // an empty picture fails to decode, as on a device
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivityForResult().intent, RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picker result goes through compression, which fails on the empty file and shows this
        // toast.
        waitToast("图片压缩出错啦!!!");
        g = open(p, R.id.head_img_ll);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 PNG gives the second pick real image data.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IntentForResult pick = shadowOf(g).getNextStartedActivityForResult();
        // The picker asks the system with ACTION_PICK, and the test answers with the file URI.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(g).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppTestSupport.waitFor(p::isFinishing);
        assertEquals("修改成功", toast());
        String url = AppApplication.getInstance().getUserBean().getHeaderUrl();
        assertTrue(url.matches(p.getString(R.string.image_url) + "/\\w+\\.jpg"));
        assertEquals(url, ((UserBean) Hawk.get("user")).getHeaderUrl());
        assertTrue(server().contains("headerUrl=" + url));
    }
}
