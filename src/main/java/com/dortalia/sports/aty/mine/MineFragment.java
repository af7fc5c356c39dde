/*
 * Profile tab that shows the cached user's nickname, avatar and verification state, and routes
 * taps to settings, verification, personal info or login. On creation it asks the server for the
 * user's information, which is only logged, and then fills the views from the user held by
 * AppApplication, so the display comes from that cache. Taps on the login, verification and avatar
 * areas re-read the cached user and send anyone not logged in to LoginAty with request code 11.
 */
package com.dortalia.sports.aty.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.NetworkUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.CircleImageView;
import com.dortalia.sports.R;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.aty.LoginAty;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.base.BaseFragment;
import com.dortalia.sports.enity.UserBean;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {
    @BindView(R.id.real_name_status)
    TextView statusTv;
    @BindView(R.id.real_name_img)
    ImageView realImg;
    @BindView(R.id.circle_head)
    CircleImageView circleImageView;
    @BindView(R.id.nickname_tv)
    TextView nickname_tv;

    /**
     * Last user read in onClick; setOnfreshData uses its own local variable, not this field.
     */
    UserBean userBean = null;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void initFragment(Bundle state) {
        // The request runs asynchronously and never touches the views, so the refresh right after
        // it draws the cached data at once.
        getUserInformation();
        setOnfreshData();

    }


    @OnClick({R.id.fg_mine_login, R.id.setting_img, R.id.real_name_ll, R.id.circle_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fg_mine_login:
                userBean = AppApplication.getInstance().getUserBean();
                if (userBean != null) {
                    setOnfreshData();
                } else {
                    // Login is started through the host activity, unlike the verification and
                    // personal-info screens below, which the fragment starts itself.
                    activity.startForResult(null, 11, LoginAty.class);
                }
                break;

            case R.id.setting_img:
                // Settings opens without any login check.
                startActivity(null, MineSetAty.class);
                break;
            case R.id.real_name_ll:
                userBean = AppApplication.getInstance().getUserBean();
                if (userBean != null) {
                    startForResult(null, 11, MineRealAty.class);
                } else {
                    activity.startForResult(null, 11, LoginAty.class);
                }
                break;
            case R.id.circle_head:
                userBean = AppApplication.getInstance().getUserBean();
                if (userBean != null) {
                    startForResult(null, 11, MinePersonalAty.class);
                } else {
                    activity.startForResult(null, 11, LoginAty.class);
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInformation() {
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            // Without a stored user id no request is made and no message is shown.
            if (!TextUtils.isEmpty(accessUid)) {
                HashMap<String, Object> mHashMap = new HashMap<>();
                mHashMap.put("userId", accessUid);
                Http.http.createApi(CommonApi.class)
                        .getUserInformation(mHashMap)
                        .compose(this.bindToLifecycle())
                        .compose(this.applySchedulers())
                        .subscribe(newSubscriber(new CallBack() {
                            @Override
                            public void success(String respone) {
                                // The response is only logged; it is not parsed into the cached
                                // user.
                                if (!TextUtils.isEmpty(respone)) {
                                    LogUtil.d(respone);
                                }
                            }

                            @Override
                            public void fail(Object errorMessage) {
                                if (!CheckUtil.isNull(errorMessage)) {
                                    activity.showMessage(errorMessage);
                                }
                            }
                        }));
            }
        }
    }

    /**
     * Public so the host can redraw the tab after the cached user changes; with no application
     * instance or no cached user, the views keep what they already show.
     */
    public void setOnfreshData() {
        UserBean userBean = null;
        AppApplication instance = AppApplication.getInstance();
        if (instance != null && instance.getUserBean() != null) {
            userBean = instance.getUserBean();
            // An empty name leaves the previous nickname text in place instead of clearing it.
            if (!TextUtils.isEmpty(userBean.getUserName())) {
                nickname_tv.setText(userBean.getUserName());
            }
            if (!TextUtils.isEmpty(userBean.getHeaderUrl())) {
                GlideUtil.loadPicture(userBean.getHeaderUrl(), circleImageView, R.drawable.default_xin_img);
            } else {
                circleImageView.setImageResource(R.drawable.default_xin_img);
            }
            // A value of "1" deselects the badge image and "0" selects it, each with its own
            // status text; any other value, including null, leaves both views unchanged.
            if ("1".equals(userBean.getIsVerified())) {
                realImg.setSelected(false);
                statusTv.setText("未认证");
            } else if ("0".equals(userBean.getIsVerified())) {
                realImg.setSelected(true);
                statusTv.setText("已认证");
            }
        }

    }
}
