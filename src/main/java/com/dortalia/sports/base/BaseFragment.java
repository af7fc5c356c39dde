/*
 * Base for the app's fragments, which must be hosted by a BaseActivity: onAttach casts the
 * context, and navigation, title bar, notch padding and network subscribers are all delegated to
 * that host. onCreateView inflates getLayoutResId, binds views to the inflated root, reads the
 * cached user id, and then calls initFragment, so initFragment runs before the view is returned.
 * The Rx transformer comes from BaseActivity's static helper.
 */
package com.dortalia.sports.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.JsonResult;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.Subscriber;

/**
 * 所有 Fragment 的基类；跳转和网络回调交给宿主 BaseActivity
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onAttach; it is null before attach, so the delegating helpers fail if they are called
     * earlier.
     */
    public BaseActivity activity;
    public String accessUid = "";

    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandlerMessage(msg);
        }
    };

    public abstract int getLayoutResId();

    public abstract void initFragment(Bundle state);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the fragment is attached to a host that is not a
        // BaseActivity.
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        // Re-read on every view creation, so a rebuilt view picks up the user cached at that time.
        accessUid = BaseActivity.uid();
        // getView() still returns null at this point, so the bound fields are the way to reach the
        // views.
        initFragment(savedInstanceState);
        return view;
    }

    protected void onHandlerMessage(Message msg) {
    }

    public void xiaomiNotch(View view) {
        activity.xiaomiNotch(view);
    }

    public void setTooler(View toolbar, String title) {
        activity.setTooler(toolbar, title);
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        activity.startActivity(bundle, cls);
    }

    /**
     * 经由宿主 Activity 启动，结果回到宿主的 onActivityResult
     */
    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        activity.startForResult(bundle, requestCode, cls);
    }

    public <T> Observable.Transformer<T, T> applySchedulers() {
        return BaseActivity.schedulers();
    }

    public Subscriber<JsonResult> newSubscriber(CallBack callBack) {
        return activity.newSubscriber(callBack);
    }
}
