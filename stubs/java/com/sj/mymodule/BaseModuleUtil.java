// Stand-in for the BaseModuleUtil start-up switch module (com.sj.mymodule) written for this project.
package com.sj.mymodule;

import android.app.Activity;
import android.content.Context;

/**
 * The original asks a remote service whether to divert the start-up; this stand-in contacts
 * nothing and always lets the app start normally.
 */
public class BaseModuleUtil {

    private static Context context;

    /**
     * The keys are not used: nothing remote is configured.
     */
    public static void init(Context context, String appId, String restKey, String appKey) {
        BaseModuleUtil.context = context.getApplicationContext();
    }

    public static void startActivity(Activity activity, ImpStartLister listener) {
        listener.start();
    }

    public interface ImpStartLister {
        void start();
    }
}
