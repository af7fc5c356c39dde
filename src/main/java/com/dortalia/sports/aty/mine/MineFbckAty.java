/*
 * Feedback screen: a tap on the commit view reads the two text boxes and rejects the submission if
 * either is empty after trimming. Otherwise it posts the text, the contact entry and the current
 * user id to the feedback API. The click listener stores the trimmed values in the content and
 * replyContent fields, which getFeedBackList then reads, so the listener must fill them before the
 * request is built. A transparent loading overlay covers the screen while the request runs, and
 * both the success and failure callbacks remove it.
 */
package com.dortalia.sports.aty.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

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
import java.util.Map;

public class MineFbckAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.feek_edit)
    EditText feek_edit;
    @BindView(R.id.commit_ll)
    View commit_ll;

    /**
     * Trimmed feedback text and contact entry, set on each tap and read when the request map is
     * built.
     */
    private String content;
    private String replyContent;


    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_feekback;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mToolbar);
        if (mToolbar != null) {
            setTooler(mToolbar, "问题反馈");
        }
        commit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = et_content.getText().toString().trim();
                replyContent = feek_edit.getText().toString().trim();
                // Content is checked before contact, so with both empty only the content prompt
                // shows; whitespace-only input such as "   " trims to "" and fails the same way.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(activity, "请填写内容");
                    return;
                }
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtil.showShortToast(activity, "请输入手机/QQ号/邮箱");
                    return;
                }
                getFeedBackList();
            }
        });
    }


    /**
     * 提交意见反馈数据
     */
    private void getFeedBackList() {
        // When offline the method ends with a toast before any overlay is shown, so there is
        // nothing to hide afterwards.
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            if (mTipLayout != null) {
                mTipLayout.showLoadingTransparent();
            }
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("content", content);
            mHashMap.put("userId", accessUid);
            mHashMap.put("replyContent", replyContent);
            // bindToLifecycle ties the subscription to this activity's lifecycle, so the callbacks
            // are not delivered to a destroyed screen.
            Http.http.createApi(CommonApi.class)
                    .getFeedBackList(mHashMap)
                    .compose(this.bindToLifecycle())
                    .compose(this.applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            if (mTipLayout != null) {
                                mTipLayout.showContent();
                            }
                            // On success the inputs stay filled and the screen stays open.
                            ToastUtil.showShortToast(activity, "添加成功");
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            if (mTipLayout != null) {
                                mTipLayout.showContent();
                            }
                            // A null error hides the overlay and shows nothing else.
                            if (!CheckUtil.isNull(errorMessage)) {
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));
        }
    }
}
