/*
 * Process-wide setup and shared state for the app. It keeps a static handle to itself and its
 * context, the logged-in user restored from encrypted storage, and a Bundle that other code can
 * store and read. onCreate sets things up in order: crash handling chosen by the debuggable flag,
 * Hawk storage before the user is read from it, networking and image loaders, then Bugly upgrade
 * settings before Bugly.init. isApkDebugable also records its result in the static IS_DEBUG flag.
 */
package com.dortalia.sports.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.Http;
import com.dream.life.library.throwable.CrashHandler;
import com.dream.life.library.throwable.ThrowableLogger;
import com.dream.life.library.utils.AppManagerUtil;
import com.dream.life.library.utils.LogUtil;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.lx.halsoft.elder.brother.hawk.HawkBuilder;
import com.lx.halsoft.elder.brother.hawk.LogLevel;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.sj.mymodule.BaseModuleUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.enity.UserBean;
import com.dortalia.sports.previewlibrary.ZoomMediaLoader;
import com.dortalia.sports.utlis.LifecycleHandler;

public class AppApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the application is created.
     */
    private static AppApplication mInstance;
    public static Context mContext;
    private UserBean userBean;
    private Bundle bundle;
    /**
     * Overwritten each time isApkDebugable runs.
     */
    public static boolean IS_DEBUG;

    public static AppApplication getInstance() {
        return mInstance;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return this.userBean;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so classes in secondary dex files can be
        // loaded before onCreate uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // On Android N and later, replaces the process's VM policy with one built with no
            // checks enabled.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        mInstance = this;
        mContext = this.getApplicationContext();
        registerActivityLifecycleCallbacks(new LifecycleHandler());
        AppManagerUtil.getInstance().setApplication(this);

        // Debuggable builds use the library crash handler and throwable logger, while release
        // builds install CustomActivityOnCrash instead.
        if (isApkDebugable(this)) {
            CrashHandler.getInstance().init(this);
            ThrowableLogger.getInstance().init(this);
        } else {
            CustomActivityOnCrash.install(this);
        }

        //Hawk 数据存储  加密  Logcat封装
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .setPassword(getPackageCodePath())
                .setLogLevel(LogLevel.FULL)
                .build();

        // The Hawk store built above, with the APK path as its password, must be ready before this
        // read; with no saved "user" entry the user stays null.
        setUserBean(Hawk.get("user", null));

        Http.initHttp(this); //设置网络请求
        GlideUtil.init(this);  //设置 Glide 默认配置

        ZoomMediaLoader.getInstance().init(new TestImageLoader());//设置大图加载器
        // OkGo has to be initialized here before any OkGo request is made.
        OkGo.getInstance().init(this);//初始化 okgo 网络请求  必须调用此句
        OkDownload.getInstance();  //全局 OkDownload 初始化

        //初始化 BaseModuleUtil
        BaseModuleUtil.init(this, "YOUR_APPLICATION_ID", "YOUR_REST_API_KEY", "YOUR_APP_KEY");

        //Bugly 升级配置及初始化
        initBeta();
    }

    /**
     * The Beta fields are static settings that Bugly reads, so every one must be assigned before
     * Bugly.init at the end. autoInit is off, so nothing starts before that call, and the
     * debuggable flag passed to init comes from isApkDebugable.
     */
    public void initBeta() {
        Beta.autoInit = false;   //关闭全局初始化
        Beta.autoCheckUpgrade = true;  //自动检查升级
        // Two days in milliseconds: 2*24*60*60*1000 = 172,800,000, which fits in an int.
        Beta.upgradeCheckPeriod = 2 * 24 * 60 * 60 * 1000;  //获取升级策略的间隔时间,每隔2天检查
        // Start delay of 3*1000 = 3000 ms.
        Beta.initDelay = 3 * 1000;    //延迟3秒初始化
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        // Downloaded upgrade APKs are saved in the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS); //设置apk下载保存到哪个文件夹目录
        Beta.showInterruptedStrategy = true;
        // MainAty is the only activity listed where the upgrade dialog may appear.
        Beta.canShowUpgradeActs.add(MainAty.class);
        Beta.canShowApkInfo = true;   //弹窗中显示apk信息
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog_update_apk;  //使用自定义更新弹窗布局
        // This listener only logs each lifecycle step of the upgrade dialog and changes nothing.
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtil.e("-------------Application--onCreate------------");
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtil.e("-------------Application--onStart------------");
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtil.e("-------------Application--onResume------------");
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtil.e("-------------Application--onPause------------");
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtil.e("-------------Application--onStop------------");
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtil.e("-------------Application--onDestroy------------");
            }
        };

        //初始化 bugly sdk
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", isApkDebugable(this));
    }


    /**
     * @param context  上下文
     * @return true 若是调试模式    false 若是正式模式
     */
    public static boolean isApkDebugable(Context context) {
        // IS_DEBUG is reset to false first, so a failure while reading the flags reports release
        // mode. If the FLAG_DEBUGGABLE bit is set in flags, the AND is nonzero and true is both
        // stored and returned.
        IS_DEBUG = false;
        try {
            IS_DEBUG = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IS_DEBUG;
    }

    /**
     * 获取本地版本号
     *
     * @return 版本号，获取失败时为 0
     */
    public int getlocalVersion() {
        // Reads this package's versionCode; a NameNotFoundException leaves the value at 0.
        int localversion = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            localversion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return localversion;
    }


}
