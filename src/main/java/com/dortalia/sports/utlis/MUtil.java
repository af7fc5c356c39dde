package com.dortalia.sports.utlis;

import android.content.Context;

public class MUtil {

    /**
     * The app's own "bitmap" folder (app_bitmap beside its cache, files and databases), created if
     * missing. It lies outside the other folders that CacheUtils.length counts.
     */
    public static String getCacheFolder(Context context) {
        return context.getDir("bitmap", Context.MODE_PRIVATE).getPath();
    }
}
