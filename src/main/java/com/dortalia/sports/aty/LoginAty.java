/*
 * Runs the login screen and can remember the typed password in Hawk storage. initActivity reads
 * the saved flag and password and attaches text watchers. The watchers toggle the user and
 * password icons and, while remembering is on, copy each non-empty password edit into login_pwd.
 * It then hooks the remember button so toggling it writes or clears the stored values. onClick
 * validates both fields and calls getUserLogin, which posts them through CommonApi.getUserLogin.
 * On success the parsed UserBean goes to Hawk and AppApplication before the screen finishes.
 */
package com.dortalia.sports.aty;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonResult;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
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

public class LoginAty extends BaseActivity {


    @BindView(R.id.login_user_img)
    ImageView login_user_img;
    @BindView(R.id.login_pwd_img)
    ImageView login_pwd_img;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.login_nick_edit)
    EditText mNickName;
    @BindView(R.id.login_pwd_edit)
    EditText mPwdLogin;
    @BindView(R.id.remeber_pwd_rb_ll)
    RadioButton remebrb;
    /**
     * Mirrors the remember button: set from save_key during initActivity and updated by its
     * listener; the password watcher reads it on every edit.
     */
    boolean isOpen = false;

    private String nickname, pwd;

    @Override
    public int getLayoutId() {
        return R.layout.aty_login;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        String pwds = "";
        // When login_pwd is absent, pwds stays empty; it is applied to the password field only if
        // save_key turns out true below.
        if (Hawk.contains("login_pwd")) pwds = Hawk.get("login_pwd", "");
        mNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    login_user_img.setSelected(true);
                } else {
                    login_user_img.setSelected(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPwdLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With remembering on, each non-empty edit overwrites login_pwd, but clearing the
                // field writes nothing: typing ab stores a then ab, and deleting both characters
                // leaves a stored because the empty text is skipped.
                if (!TextUtils.isEmpty(s.toString())) {

                    if (isOpen) {
                        Hawk.put("login_pwd", s.toString());
                    }
                }

                if (!TextUtils.isEmpty(s.toString())) {
                    login_pwd_img.setSelected(true);
                } else {
                    login_pwd_img.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Read after both watchers are attached, so the setText below fires the password watcher,
        // which marks the icon selected and, with isOpen already true, writes the same value back
        // to login_pwd.
        isOpen = Hawk.get("save_key", false);

        if (isOpen) {
            remebrb.setChecked(true);
            mPwdLogin.setText(pwds);
        } else {
            remebrb.setChecked(false);
        }

        // Attached only after the initial setChecked, so restoring the saved state does not fire
        // it and rewrite storage.
        remebrb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpen = isChecked;
                if (isChecked) {

                    // Setting the state the button already has does not notify the listener again,
                    // so this does not recurse.
                    remebrb.setChecked(true);
                    Hawk.put("save_key", true);
                    // Turning remembering on saves the password field as it is at that moment,
                    // untrimmed, even when empty.
                    Hawk.put("login_pwd", mPwdLogin.getText().toString());

                } else {
                    Hawk.put("save_key", false);
                    // Turning it off deletes the stored password as well as the flag, so the next
                    // launch starts with an empty field.
                    Hawk.remove("login_pwd");

                    remebrb.setChecked(false);
                }
            }
        });

    }

    @OnClick({R.id.login_ll, R.id.login_register_ll, R.id.forget_pwd})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.login_ll:
                // These trimmed values are what getUserLogin sends; whitespace-only input triggers
                // the prompt instead.
                nickname = mNickName.getText().toString().trim();
                pwd = mPwdLogin.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showShortToast(activity, "请输入昵称");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShortToast(activity, "请输入密码");
                } else {
                    getUserLogin();
                }

                break;
            case R.id.login_register_ll:
                startActivity(null, RegisterAty.class);
                break;
            case R.id.forget_pwd:
                startActivity(null, ForgetAty.class);
                break;
        }
    }

    private void getUserLogin() {
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            if (mTipLayout != null) mTipLayout.showLoadingTransparent();

            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("accountName", nickname);
            mHashMap.put("passWord", pwd);

            Http.http.createApi(CommonApi.class)
                    .getUserLogin(mHashMap)
                    .compose(this.<JsonResult>bindToLifecycle())
                    .compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {

                            if (mTipLayout != null) mTipLayout.showContent();

                            // An empty body hides the overlay but leaves the user on this screen
                            // with no message.
                            if (!TextUtils.isEmpty(respone)) {

                                UserBean userBean = JsonUtil.fromJson(respone, UserBean.class);
                                // The same UserBean goes both to persistent storage under the user
                                // key and onto AppApplication.
                                Hawk.put("user", userBean);
                                ((AppApplication) getApplication()).setUserBean(userBean);
                                ToastUtil.showShortToast(activity, "登录成功");
                                finishResult();

                            }
                        }

                        @Override
                        public void fail(Object errorMessage) {

                            if (mTipLayout != null) mTipLayout.showContent();

                            if (!CheckUtil.isNull(errorMessage)) {
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));

        }
    }
}
