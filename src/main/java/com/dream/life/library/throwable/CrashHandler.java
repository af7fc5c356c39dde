/*
 * Process-wide handler for uncaught exceptions. init remembers whatever default handler was
 * installed before and puts this singleton in its place. On a crash, the stack trace is written to
 * a new file under files/crash and the exception is then passed to the remembered handler. init
 * has to run before any crash, since crashDir is set only there.
 */
package com.dream.life.library.throwable;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 未捕获异常写入 files/crash/ 后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashDir;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        crashDir.mkdirs();
        try {
            // The file name carries the current time in milliseconds, so each crash gets its own
            // file.
            PrintWriter writer = new PrintWriter(new File(crashDir, "crash-" + System.currentTimeMillis() + ".txt"));
            ex.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            // Handing the exception on keeps whatever handling was installed before, so the crash
            // proceeds as it would without this class.
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
