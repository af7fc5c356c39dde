/*
 * Shares text and images to one specific installed app, by the same steps as the other share
 * helpers. A null path list or a missing target app gives a toast. Otherwise a worker thread turns
 * the paths into file URIs and launches an explicit multi-item send intent.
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

public class QQZoneShare {
    private static final String mPackageName = "com.qzone";
    /**
     * This activity, with the package above, forms the explicit component, so the share opens that
     * screen directly.
     */
    private static final String mActivityName = "com.qzonex.module.operation.ui.QZonePublishMoodActivity";

    /**
     * A null photoPath only shows a toast. Otherwise it is read on the worker thread, after the install check.
     */
    public static void shareToQQZone(final Context context, final String text, final List<String> photoPath) {
        if (photoPath == null) {
            ToastUtil.showShortToast(context, "请稍等,正在加载图片!");
            return;
        }
        // Checked on the calling thread, before the worker starts, so the toast can be shown from
        // here.
        if (!isInstalled(context, mPackageName)) {
            ToastUtil.showShortToast(context, "qq空间没有安装!");
            return;
        }
        // The runnable owns a fresh file list, so separate calls never mix their images.
        new Thread(new Runnable() {
            private final List<File> files = new ArrayList<File>();
            @Override
            public void run() {
                // The list is created with the runnable and never reassigned, so this check always
                // passes, and clear empties a list that is already empty.
                if (files != null) {
                    files.clear();
                }
                // Each path becomes a File as it is, with no existence check. The order of the
                // paths is the order of the images.
                for (int i = 0; i < photoPath.size(); i++) {
                    files.add(new File(photoPath.get(i)));
                }
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(mPackageName, mActivityName));
                intent.setAction(Intent.ACTION_SEND);
                // The second setAction overrides the first; ACTION_SEND_MULTIPLE goes with the URI
                // list under EXTRA_STREAM.
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                for (File f : files) {
                    imageUris.add(Uri.fromFile(f));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                // The new-task flag lets a non-Activity context start the target activity from
                // this background thread.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).start();
    }

    /**
     * Returns true only when PackageManager has info for the package; lookup failure leaves the
     * default false.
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
            // Not found means not installed, so this only prints and returns false.
            e.printStackTrace();
        }
        return hasInstalled;
    }

}
