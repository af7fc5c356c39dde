/*
 * Singleton that only records the path of a log folder under the app's files directory; it creates
 * nothing on disk.
 */
package com.dream.life.library.throwable;

import android.content.Context;

import java.io.File;

/**
 * 只记录日志目录 (files/log)
 */
public class ThrowableLogger {
    private static final ThrowableLogger INSTANCE = new ThrowableLogger();
    private File logDir;

    public static ThrowableLogger getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        logDir = new File(context.getFilesDir(), "log");
    }
}
