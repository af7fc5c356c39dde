/*
 * Singleton that returns absolute paths of named subfolders of the application's cache directory
 * and creates the folder on each call. It reads the Application from AppManagerUtil, so
 * setApplication must have run first.
 */
package com.dream.life.library.glide.cache;

import com.dream.life.library.utils.AppManagerUtil;

import java.io.File;

/**
 * 应用缓存目录下的各类缓存文件夹, 每次取用时按需创建
 */
public class CachePath {
    private static final CachePath INSTANCE = new CachePath();

    public static CachePath getInstance() {
        return INSTANCE;
    }

    public String getImageCachePath() {
        return folder("image");
    }

    public String getUserHeadCachePath() {
        return folder("head");
    }

    public String getVideoCachePath() {
        return folder("video");
    }

    public String getVoiceCachePath() {
        return folder("voice");
    }

    private String folder(String name) {
        File dir = new File(AppManagerUtil.getInstance().getApplication().getCacheDir(), name);
        // mkdirs leaves an existing folder as it is, so repeated calls do no harm.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
