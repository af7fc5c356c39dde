/*
 * Runs the real-name screen, where the user binds a phone number to the current account with an
 * SMS code. A tap on the code label checks the number, starts a one-second countdown driven by the
 * runnable on mHandler, and requests the code. A tap on submit checks both fields and sends the
 * bind request. strPhone and smsCode carry the entered text from onClick into the request methods.
 * count is shared with the runnable to tell whether a countdown is running.
 */
package com.dortalia.sports.aty.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.NetworkUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.dortalia.sports.R;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.enity.UserBean;

import java.util.HashMap;

public class MineRealAty extends BaseActivity {


    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.ed_phone_edit)
    EditText codeEdit;

    @BindView(R.id.countdown_tv)
    TextView countdownTv;

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * Seconds left in the countdown: 60 means idle, and any lower value means the runnable is
     * still ticking.
     */
    private int count = 60;
    private String strPhone = "";
    private String smsCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_real_name_ll;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mToolBar);
        if (mToolBar != null) {
            setTooler(mToolBar, "实名认证");
        }
        // Prefills the phone box from the cached user, so an account that already has a number
        // need not type it again.
        UserBean userBean = AppApplication.getInstance().getUserBean();
        if (userBean != null && !TextUtils.isEmpty(userBean.getUserPhone())) {
            et_phone.setText(userBean.getUserPhone());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the countdown from posting again and writing to
        // countdownTv after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    @OnClick({R.id.commit_ll, R.id.countdown_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // 提交实名认证
            case R.id.commit_ll:
                // The inputs are copied into fields because getBindUserPhone reads strPhone and
                // smsCode instead of taking parameters.
                strPhone = et_phone.getText().toString();
                smsCode = codeEdit.getText().toString();
                if (TextUtils.isEmpty(strPhone)) {
                    ToastUtil.showShortToast(activity, "请填写手机号码");
                } else if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showShortToast(activity, "请填写验证码");
                } else {
                    getBindUserPhone();
                }

                break;
            case R.id.countdown_tv:
                strPhone = et_phone.getText().toString();
                if (TextUtils.isEmpty(strPhone)) {
                    ToastUtil.showShortToast(activity, "请填写手机号码");
                } else if (!TextUtils.isEmpty(strPhone) && !String.valueOf(strPhone.charAt(0)).equals("1")
                        || (!TextUtils.isEmpty(strPhone) && strPhone.length() != 11)) {
                    ToastUtil.showShortToast(activity, "手机号码格式不对，请重新输入!");
                } else if (count == 60) {
                    // 获取验证码; while a countdown runs (count below 60) a tap starts nothing
                    mHandler.post(runnable);
                    getPhoneSms();
                }
                break;
        }
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneSms() {
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("userPhone", strPhone);
            // The request is tied to the activity lifecycle by bindToLifecycle and given the
            // schedulers from applySchedulers. A successful reply is only logged, and the
            // countdown keeps running whatever the outcome.
            Http.http.createApi(CommonApi.class).getPhoneSms(mHashMap)
                    .compose(this.bindToLifecycle()).compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            if (!TextUtils.isEmpty(respone))
                                LogUtil.d(respone);
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            if (!CheckUtil.isNull(errorMessage))
                                activity.showMessage(errorMessage);
                        }
                    }));
        }
    }

    /**
     * 绑定用户手机号码
     */
    private void getBindUserPhone() {
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            // The transparent loading overlay covers the form until either callback calls
            // showContent.
            if (mTipLayout != null)
                mTipLayout.showLoadingTransparent();
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("userPhone", strPhone);
            mHashMap.put("smsCode", smsCode);
            mHashMap.put("userId", accessUid);
            Http.http.createApi(CommonApi.class).getBindUserPhone(mHashMap)
                    .compose(this.bindToLifecycle()).compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            if (mTipLayout != null)
                                mTipLayout.showContent();
                            if (!TextUtils.isEmpty(respone))
                                LogUtil.d(respone);
                            // The bound number goes into the cached UserBean, with isVerified set
                            // to "0". The bean is then stored both on the application object and
                            // under the "user" key in Hawk, so reads from either place see it.
                            // With no cached user, nothing is stored and finishResult is skipped,
                            // but the toast still shows.
                            UserBean userBean = AppApplication.getInstance().getUserBean();
                            if (userBean != null) {
                                userBean.setUserPhone(strPhone);
                                userBean.setIsVerified("0");
                                AppApplication.getInstance().setUserBean(userBean);
                                Hawk.put("user", userBean);
                                finishResult();
                            }
                            ToastUtil.showShortToast(activity, "绑定成功");
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            if (mTipLayout != null)
                                mTipLayout.showContent();
                            if (!CheckUtil.isNull(errorMessage)) {
                                // A failure whose message is exactly the success text "绑定成功" is
                                // handled like a success, except that the phone number isn't
                                // written into the bean. The message is then also passed to
                                // showMessage.
                                if (errorMessage.equals("绑定成功")) {
                                    UserBean userBean = AppApplication.getInstance().getUserBean();
                                    if (userBean != null) {
                                        userBean.setIsVerified("0");
                                        AppApplication.getInstance().setUserBean(userBean);
                                        Hawk.put("user", userBean);
                                        finishResult();
                                    }
                                    ToastUtil.showShortToast(activity, "绑定成功");
                                }
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));
        }
    }


    /**
     * 定时器
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the label counts "(59s)" down to "(1s)" over 59 ticks a second
            // apart, and the 60th tick brings count to 0.
            count--;
            if (count == 0) {
                // 倒计时结束，恢复初始秒数以便再次获取
                count = 60;
                // The countdown ends on this branch because it doesn't post the runnable again.
                mHandler.removeMessages(1);
                countdownTv.setText("获取验证码");
            } else {
                countdownTv.setText("(" + String.valueOf(count) + "s)");
                // Re-posting itself one second later keeps the chain alive until count reaches 0
                // or onDestroy removes it.
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };

}
