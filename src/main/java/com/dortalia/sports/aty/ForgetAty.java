/*
 * Drives the forgotten-password screen, which sends an account name and a new password to the
 * server. After binding, initActivity styles the title bar. The confirm button then reaches
 * onClick, which validates both inputs into the nickname and pwd fields before getUpdatePwd reads
 * them. The request goes through CommonApi.getUpdatePwd with a loading overlay shown, and both
 * callbacks hide the overlay before closing the screen or showing the error.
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
import com.dream.life.library.http.JsonResult;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.NetworkUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.base.BaseActivity;

import java.util.HashMap;

public class ForgetAty extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.title_toolbar)
    RelativeLayout mTitleV;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.rg_nk_edit)
    EditText rg_nk_edit;
    @BindView(R.id.rg_pwd_edit)
    EditText rg_pwd_edit;
    @BindView(R.id.left_back)
    ImageView mImageView;
    /**
     * Filled by onClick right before getUpdatePwd runs; getUpdatePwd has no other source for the
     * request values.
     */
    private String nickname, pwd;

    @Override
    public int getLayoutId() {
        return R.layout.aty_forget_pwd_ll_layout;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        xiaomiNotch(mTitleV);
        // The title bar gets a white background and dark title text from resources, and the back
        // arrow below is switched to a dark drawable to match.
        mTitleV.setBackgroundColor(activity.getResources().getColor(R.color.white));
        mTitleTv.setTextColor(activity.getResources().getColor(R.color.title_text_33_content));
        if (mTitleV != null) setTooler(mTitleV, "忘记密码");
        mImageView.setImageResource(R.drawable.left_bk);
    }

    @OnClick(R.id.rg_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rg_ok:
                // Both values are trimmed, so input of only spaces counts as empty and shows the
                // prompt instead of sending a request.
                nickname = rg_nk_edit.getText().toString().trim();
                pwd = rg_pwd_edit.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showShortToast(activity, "请设置昵称");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShortToast(activity, "请设置新密码");
                } else {
                    getUpdatePwd();
                }


                break;
        }
    }

    private void getUpdatePwd() {
        // When offline, only a toast appears and the overlay is never shown, so there is nothing
        // to hide.
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            if (mTipLayout != null) mTipLayout.showLoadingTransparent();

            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("account", nickname);
            mHashMap.put("passWord", pwd);

            Http.http.createApi(CommonApi.class)
                    .getUpdatePwd(mHashMap)
                    .compose(this.<JsonResult>bindToLifecycle())
                    .compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {

                            if (mTipLayout != null) mTipLayout.showContent();

                            ToastUtil.showShortToast(activity, "修改成功");

                            finish();
                        }

                        @Override
                        public void fail(Object errorMessage) {

                            if (mTipLayout != null) mTipLayout.showContent();

                            if (!CheckUtil.isNull(errorMessage)) {

                                // If the error text equals the success text, the screen still
                                // closes, and the message is shown as well.
                                if (errorMessage.toString().equals("修改成功")) {
                                    finish();
                                }
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));

        }
    }

}
