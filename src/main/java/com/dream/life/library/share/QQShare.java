/*
 * Sends text and a list of local image paths to one specific installed app through an explicit
 * multi-item send intent. The caller's thread does the quick checks: a null path list or a missing
 * app shows a toast and returns. A background thread then turns each path into a File, then into a
 * file URI. It builds the intent with those URIs and the text, and starts the target activity. The
 * path list is read on that thread after the method has returned.
 */
package com.dream.life.library.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dream.life.library.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QQShare {
    /**
     * Package and activity together name the explicit component the intent is sent to, so no
     * chooser is shown.
     */
    private static final String mPackageName = "com.tencent.mobileqq";
    private static final String mActivityName = "com.tencent.mobileqq.activity.JumpActivity";

    /**
     * Context must stay usable after the call returns, because the worker thread starts the
     * activity with it later.
     */
    public static void sharePhotoToQQ(final Context context, final String text, final List<String> photoPath) {
        if (photoPath == null) {
            ToastUtil.showShortToast(context, "请稍等,正在加载图片!");
            return;
        }
        // The install check runs before any thread is started, so a missing app costs only a
        // toast.
        if (!isInstalled(context, mPackageName)) {
            ToastUtil.showShortToast(context, "你的QQ还没安装!");
            return;
        }
        // Each call creates its own runnable, so the file list is never shared between shares.
        new Thread(new Runnable() {
            private final List<File> files = new ArrayList<File>();

            @Override
            public void run() {
                // files belongs to this call's runnable and is never reassigned. It is cleared before filling.
                if (files != null) {
                    files.clear();
                }
                // Paths are wrapped as File objects without any check that they exist. An empty
                // list sends an intent with no streams.
                for (int i = 0; i < photoPath.size(); i++) {
                    files.add(new File(photoPath.get(i)));
                }
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(mPackageName, mActivityName));
                intent.setAction(Intent.ACTION_SEND);
                // setAction replaces the earlier value, so the intent goes out as
                // ACTION_SEND_MULTIPLE. That action matches the list put under EXTRA_STREAM.
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                for (File f : files) {
                    imageUris.add(Uri.fromFile(f));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                // startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and the
                // context here may be any context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).start();
    }

    /**
     * Asks PackageManager for the package's info with no flags; a NameNotFoundException means it
     * is not installed, and the method returns false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        boolean hasInstalled = false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (pi != null) {
                hasInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The missing package is reported only as a printed trace, and the method returns
            // false.
            e.printStackTrace();
        }
        return hasInstalled;
    }
}
