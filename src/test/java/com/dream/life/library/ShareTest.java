/*
 * Tests the share helpers for three target packages, plus ShareAdapter. share() runs one share
 * twice: first with the package absent, expecting its not-installed toast, then after installing a
 * fake PackageInfo. The second run polls for the started activity because the intent may be
 * produced later, then checks that it sends multiple file URIs to that package.
 */
package com.dream.life.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.life.library.share.QQShare;
import com.dream.life.library.share.QQZoneShare;
import com.dream.life.library.share.ShareAdapter;
import com.dream.life.library.share.ShareDto;
import com.dream.life.library.share.WeiboShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the share without, then with the package installed; returns the started intent. */
    private Intent share(Runnable share, String pkg, String missingToast) throws Exception {
        share.run();
        assertEquals(missingToast, ShadowToast.getTextOfLatestToast());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        share.run();
        Intent intent = null;
        // Polls up to 250 times, 20 ms apart, which is about 5 seconds. If no activity starts,
        // intent stays null and the next line fails.
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        assertEquals(pkg, intent.getComponent().getPackageName());
        assertEquals("file", intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0).getScheme());
        return intent;
    }

    @Test
    public void qq() throws Exception {
        share(() -> QQShare.sharePhotoToQQ(app, "t", Arrays.asList("/a.jpg")), "com.tencent.mobileqq", "你的QQ还没安装!");
    }

    @Test
    public void qqZone() throws Exception {
        share(() -> QQZoneShare.shareToQQZone(app, "t", Arrays.asList("/a.jpg")), "com.qzone", "qq空间没有安装!");
        // A null image list gives the wait-for-images toast instead of a share.
        QQZoneShare.shareToQQZone(app, "t", null);
        assertEquals("请稍等,正在加载图片!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboSavesCopyOfLocalImage() throws Exception {
        File image = File.createTempFile("img", ".jpg");
        // A 3-byte temp image is shared alongside a missing path. The first stream URI must point
        // to a file of the same length, a copy of this content.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Intent intent = share(() -> WeiboShare.sharePhotoToWei(app, "t", Arrays.asList(image.getPath(), "/missing.jpg")),
                "com.sina.weibo", "新浪微博还没安装!");
        List<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, new File(uris.get(0).getPath()).length());
        // As with the other helper, a null list only shows the loading toast.
        WeiboShare.sharePhotoToWei(app, "t", null);
        assertEquals("请稍等,正在加载图片!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAdapterBindsRows() {
        ShareAdapter adapter = new ShareAdapter(app, Arrays.asList(
                new ShareDto(android.R.drawable.ic_menu_share, "QQ"), new ShareDto(android.R.drawable.ic_menu_send, "微博")));
        FrameLayout parent = new FrameLayout(app);
        // The first call inflates a new row. Passing it back as convertView below reuses that row
        // and rebinds its text and icon for position 1.
        View row = adapter.getView(0, null, parent);
        assertEquals("QQ", ((TextView) row.findViewById(R.id.share_text)).getText().toString());
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("微博", ((TextView) row.findViewById(R.id.share_text)).getText().toString());
        ImageView icon = row.findViewById(R.id.image);
        assertEquals(android.R.drawable.ic_menu_send, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
