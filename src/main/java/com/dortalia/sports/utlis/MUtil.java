package com.dortalia.sports.utlis;

import android.content.Context;

import java.io.File;

public class MUtil {

    /**
     * The "bitmap" folder of the external cache dir (the internal one when there is no external
     * storage), created if missing.
     */
    public static String getCacheFolder(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File folder = new File(cacheDir, "bitmap");
        folder.mkdirs();
        return folder.getPath();
    }
}
