/*
 * Base for the app's activities. onCreate fixes the setup order: it caches this activity and the
 * current user id, measures the screen width, inflates getLayoutId, binds views, passes the intent
 * extras (or an empty Bundle) to onGetBundle, and only then calls initActivity. Because of that
 * order, subclasses can use bound views and parsed extras inside initActivity. A main-looper
 * Handler forwards messages to the overridable onHandlerMessage. The helpers cover the title bar,
 * navigation with extras, and Rx requests that run on the io scheduler and report to a CallBack on
 * the main thread.
 */
package com.dortalia.sports.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.JsonResult;
import com.dream.life.library.utils.ToastUtil;
import com.dortalia.sports.R;
import com.dortalia.sports.enity.UserBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 所有页面的基类：布局、绑定、参数、标题栏、跳转和网络回调
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set to this in onCreate so that anonymous classes and hosted fragments can reach the
     * activity; it is null before onCreate.
     */
    public BaseActivity activity;
    /**
     * 当前缓存用户的 id，未登录为 ""
     */
    public String accessUid = "";
    /**
     * Display width in pixels, read once in onCreate and not refreshed afterwards.
     */
    public int screenWidth;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandlerMessage(msg);
        }
    };

    public abstract int getLayoutId();

    public abstract void initActivity(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Read once per creation, so it reflects the user cached when this activity was created.
        accessUid = uid();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The layout has to be set before ButterKnife.bind, because the views to bind do not exist
        // until it is inflated.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Subclasses never receive null here: an activity started without extras gets an empty
        // Bundle.
        onGetBundle(extras != null ? extras : new Bundle());
        initActivity(savedInstanceState);
    }

    /**
     * Package-private so BaseFragment can share it; it returns "" when no user is cached or the
     * cached user has a null id.
     */
    static String uid() {
        UserBean user = AppApplication.getInstance().getUserBean();
        return user != null && user.getId() != null ? user.getId() : "";
    }

    /**
     * 页面参数（Intent extras），在 initActivity 之前调用
     */
    public void onGetBundle(Bundle bundle) {
    }

    protected void onHandlerMessage(Message msg) {
    }

    /**
     * 小米刘海屏：标题栏下移一个状态栏的高度
     */
    public void xiaomiNotch(View view) {
        // Runs only when Build.MANUFACTURER matches this string, ignoring case. The height is
        // added to the existing top padding, so calling this twice on the same view moves it down
        // twice.
        if (view != null && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Looks up the platform status-bar dimen by name and uses 0 when it is absent, which
            // leaves the padding unchanged. Example: a 72px status bar on a view with top padding
            // 10 gives top padding 82.
            int top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 标题栏：设置标题，左侧返回
     */
    public void setTooler(View toolbar, String title) {
        TextView titleTv = toolbar.findViewById(R.id.title);
        if (titleTv != null) {
            titleTv.setText(title);
        }
        // Clicks are taken on the left container; the arrow view is only checked for visibility.
        View back = toolbar.findViewById(R.id.left_back_layout);
        final View arrow = toolbar.findViewById(R.id.left_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrow == null || arrow.getVisibility() == View.VISIBLE) { // a hidden arrow's place does nothing
                        onBackPressed();
                    }
                }
            });
        }
    }

    public void setToolbar(View toolbar) {
        // Uses the activity's title as the text; String.valueOf turns a null title into "null".
        setTooler(toolbar, String.valueOf(getTitle()));
    }

    public void showMessage(Object message) {
        // String.valueOf accepts any object, and a null message shows as "null".
        ToastUtil.showShortToast(this, String.valueOf(message));
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        startActivity(intent(bundle, cls));
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(intent(bundle, cls), requestCode);
    }

    /**
     * A null bundle starts the target without extras; a target that extends BaseActivity then gets
     * an empty Bundle in onGetBundle.
     */
    private Intent intent(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void finishResult() {
        // RESULT_OK is set before finish so that the caller's onActivityResult receives it.
        setResult(RESULT_OK);
        finish();
    }

    public <T> Observable.Transformer<T, T> applySchedulers() {
        return schedulers();
    }

    /**
     * Static and package-private so that BaseFragment can reuse it without an activity; each call
     * returns a new transformer.
     */
    static <T> Observable.Transformer<T, T> schedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 结果交给 CallBack.filter，网络错误按 filter(null) 处理
     */
    public Subscriber<JsonResult> newSubscriber(final CallBack callBack) {
        // onCompleted does nothing, so filter runs once per onNext item or once on error; callBack
        // is used without a null check on both paths.
        return new Subscriber<JsonResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callBack.filter(null);
            }

            @Override
            public void onNext(JsonResult result) {
                callBack.filter(result);
            }
        };
    }
}
