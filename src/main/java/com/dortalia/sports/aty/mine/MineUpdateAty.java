/*
 * Lets the user change the nickname. initActivity prefills the box from the cached UserBean and
 * turns the toolbar's right button into a white "保存" save button. A tap copies the text into
 * nickname, and when it isn't empty getUpdateUserInformation sends the name, phone, header URL and
 * id together. On success the cached bean gets the new name and is stored on the application
 * object and in Hawk under "user".
 */
package com.dortalia.sports.aty.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.dortalia.sports.R;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.enity.UserBean;

import java.util.HashMap;

/**
 * Description : 修改昵称界面
 */

public class MineUpdateAty extends BaseActivity {


    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.nick_name)
    EditText nick_name;

    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * nickname holds the last text read by the click listener. It is copied into userName before
     * the request, and the success callback reads userName.
     */
    String nickname;
    private String userName;
    private String userPhone = "";
    private String headerUrl = "";


    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_update_ll;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mToolBar);
        if (mToolBar != null) {
            setTooler(mToolBar, "修改昵称");
        }
        if (AppApplication.getInstance().getUserBean() != null) {
            nick_name.setText(AppApplication.getInstance().getUserBean().getUserName());
        }
        right_btn.setTextColor(activity.getResources().getColor(R.color.white));
        right_btn.setText("保存");
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nickname = nick_name.getText().toString();
                // An empty box only shows a toast. Whitespace-only text still passes, since
                // TextUtils.isEmpty checks only for null or zero length.
                if (!TextUtils.isEmpty(nickname)) {
                    getUpdateUserInformation();
                } else {
                    ToastUtil.showShortToast(activity, "请输入昵称");
                }
            }
        });
    }

    /**
     * 修改用户信息
     */
    private void getUpdateUserInformation() {
        // userPhone and headerUrl are fields. When the cached user has none, they keep whatever an
        // earlier call set, or "" on the first call (a null would fail the request).
        UserBean userBean = AppApplication.getInstance().getUserBean();
        userName = nickname;
        if (userBean != null && !TextUtils.isEmpty(userBean.getUserPhone())) {
            userPhone = userBean.getUserPhone();
        }
        if (userBean != null && !TextUtils.isEmpty(userBean.getHeaderUrl())) {
            headerUrl = userBean.getHeaderUrl();
        }
        if (mTipLayout != null) {
            mTipLayout.showLoadingTransparent();
        }
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("userName", userName);
        mHashMap.put("userPhone", userPhone);
        mHashMap.put("headerUrl", headerUrl);
        // accessUid is not declared in this class and comes from BaseActivity.
        mHashMap.put("id", accessUid);
        Http.http.createApi(CommonApi.class).getUpdateUserInformation(mHashMap)
                .compose(this.bindToLifecycle()).compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        if (mTipLayout != null)
                            mTipLayout.showContent();
                        if (!TextUtils.isEmpty(respone))
                            LogUtil.d(respone);
                        ToastUtil.showShortToast(activity, "修改成功");
                        // 重新复制数据给bean
                        UserBean bean = AppApplication.getInstance().getUserBean();
                        if (bean != null) {
                            bean.setUserName(userName);
                        }
                        AppApplication.getInstance().setUserBean(bean);
                        Hawk.put("user", bean);
                        // finishResult runs on success and on any failure with a non-null message,
                        // so both outcomes take the same exit call. A null failure message only
                        // hides the overlay.
                        finishResult();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (mTipLayout != null)
                            mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            finishResult();
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

}
