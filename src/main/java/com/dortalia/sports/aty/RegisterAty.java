/*
 * Lets a user create an account from a nickname and a password typed twice. The confirm button
 * runs onClick, which reads and trims the three fields into nickname, pwd and okpwd and checks
 * them in order; only when all checks pass does getPasswordRegister send nickname and pwd to the
 * register endpoint. A loading overlay covers the page during the request, and the page closes on
 * success.
 */
package com.dortalia.sports.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.NetworkUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.base.BaseActivity;

import java.util.HashMap;

/**
 * 注册页面
 */

public class RegisterAty extends BaseActivity {

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout; // 提示图

    @BindView(R.id.title_toolbar)
    RelativeLayout mTitleV;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.left_back)
    ImageView mImageView;

    @BindView(R.id.rg_nk_edit)
    EditText rg_nk_edit;
    @BindView(R.id.rg_pwd_edit)
    EditText rg_pwd_edit;
    @BindView(R.id.rg_ok_pwd_edit)
    EditText rg_ok_pwd_edit;

    private String nickname;
    private String pwd;
    private String okpwd;

    @Override
    public int getLayoutId() {
        return R.layout.aty_register_ll_layout;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mTitleV);
        // Styles the title bar white with dark text before setTooler sets its title and the back
        // icon is set.
        mTitleV.setBackgroundColor(activity.getResources().getColor(R.color.white));
        mTitleTv.setTextColor(activity.getResources().getColor(R.color.title_text_33_content));

        if (mTitleV != null)
            setTooler(mTitleV, "注册账号");
        mImageView.setImageResource(R.drawable.left_bk);
    }

    @OnClick(R.id.rg_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rg_ok:
                // Trimming makes a field of only spaces count as empty and drops outer spaces
                // before comparing, so "abc " and "abc" match.
                nickname = rg_nk_edit.getText().toString().trim();
                pwd = rg_pwd_edit.getText().toString().trim();
                okpwd = rg_ok_pwd_edit.getText().toString().trim();
                // Checks stop at the first failure with one toast: empty nickname, empty password,
                // empty confirmation, then a mismatch.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showShortToast(activity, "请设置注册昵称");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShortToast(activity, "请设置注册密码");
                } else if (TextUtils.isEmpty(okpwd)) {
                    ToastUtil.showShortToast(activity, "请设置再次设置注册密码");
                } else if (!pwd.equals(okpwd)) {
                    ToastUtil.showShortToast(activity, "前后密码不一致，请重新设置");
                } else {
                    // 合法检查，注册
                    getPasswordRegister();
                }
                break;
        }
    }

    /**
     * 注册验证
     */
    private void getPasswordRegister() {
        // Without a connection only a toast is shown; no request is made and the overlay is never
        // shown.
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            if (mTipLayout != null)
                mTipLayout.showLoadingTransparent();
            // The request body carries only the account name and password; okpwd serves just the
            // local match check.
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("accountName", nickname);
            mHashMap.put("passWord", pwd);
            // bindToLifecycle ties the subscription to this activity's lifecycle, so it is
            // unsubscribed when the activity reaches the matching end event.
            Http.http.createApi(CommonApi.class)
                    .getPasswordRegister(mHashMap) //
                    .compose(this.bindToLifecycle()) //
                    .compose(this.applySchedulers())//
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            // Restores the page content before the toast and finish, so the
                            // overlay is not left showing.
                            if (mTipLayout != null)
                                mTipLayout.showContent();
                            ToastUtil.showShortToast(activity, "注册账号成功");
                            finish();

                        }

                        @Override
                        public void fail(Object errorMessage) {
                            if (mTipLayout != null)
                                mTipLayout.showContent();
                            // Nothing is shown when CheckUtil.isNull reports the error as null;
                            // otherwise the message is shown, and if its text equals the success
                            // wording the page also closes.
                            if (!CheckUtil.isNull(errorMessage)) {
                                if (errorMessage.toString().equals("注册成功"))
                                    finish();
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));
        }
    }

}
