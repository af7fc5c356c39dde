package com.dortalia.sports;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the back-end stand-in where the api_url setting points, and drains the main looper.
 */
public class AppTestSupport {

    public static void startBackend() {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort();
        try {
            BackendServer backend = BackendServer.start(port);
            // test classes may run in other class loaders; Runnable is shared by all of them
            System.getProperties().put("backend.stop", (Runnable) backend::stop);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class in this JVM
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Stops the stand-in, so that requests fail until startBackend runs again. */
    public static void stopBackend() {
        ((Runnable) System.getProperties().get("backend.stop")).run();
    }

    /**
     * Runs the main looper until the condition holds (answers of the stand-in arrive on it).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(10);
        }
    }
}
