/*
 * Shares text and images to one specific installed app through an explicit multi-item send intent.
 * Unlike the other share helpers, it does not turn the paths into Files directly. A worker thread
 * hands each path to Tools.saveImageToSdCard. The thread starts the activity from that same
 * thread. A null list or a missing app ends with a toast instead.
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

public class WeiboShare {
    private static final String mPackageName = "com.sina.weibo";
    /**
     * Together with the package, this names the explicit target component, so no app chooser
     * appears.
     */
    private static final String mActivityName = "com.sina.weibo.composerinde.ComposerDispatchActivity";

    /**
     * Each photoPath entry goes through Tools.saveImageToSdCard, and the files it saves are shared
     * as file URIs. A null photoPath only shows a toast.
     */
    public static void sharePhotoToWei(final Context context, final String text, final List<String> photoPath) {
        if (photoPath == null) {
            ToastUtil.showShortToast(context, "请稍等,正在加载图片!");
            return;
        }
        // Runs on the caller's thread before any work is queued, so a missing app gives immediate
        // feedback.
        if (!isInstalled(context, mPackageName)) {
            ToastUtil.showShortToast(context, "新浪微博还没安装!");
            return;
        }
        // One runnable per call, each with its own file list.
        new Thread(new Runnable() {
            private final List<File> files = new ArrayList<File>();
            @Override
            public void run() {
                // No null check needed: files is initialized with the runnable and never reassigned.
                files.clear();
                // Each path is handled in order on the worker thread, so any slow image saving
                // stays off the caller's thread.
                for (int i = 0; i < photoPath.size(); i++) {
                    File file = Tools.saveImageToSdCard(context, photoPath.get(i));
                    // A null result skips that image and the share goes on. If none succeed, the
                    // intent is sent with an empty stream list.
                    if (file != null) {
                        files.add(file);
                    }
                }

                Intent intent = new Intent();
                intent.setComponent(new ComponentName(mPackageName, mActivityName));
                intent.setAction(Intent.ACTION_SEND);
                // Replaces ACTION_SEND, so the final action is ACTION_SEND_MULTIPLE, to match the
                // URI list below.
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                for (File f : files) {
                    imageUris.add(Uri.fromFile(f));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                // Needed because the given context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).start();
    }

    /**
     * Checks whether the package is installed by looking up its PackageInfo with no flags.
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
            // A missing package is only printed, and the method returns false, so the caller shows
            // its toast.
            e.printStackTrace();
        }
        return hasInstalled;
    }
}
