/*
 * Drives the settings screen. It shows the total size of four cache folders and flips a push flag
 * kept in Hawk under "o_type_key". It opens the push and feedback screens and clears caches after
 * a confirm dialog. mPaths is filled once in initActivity and shared by the size calculation and
 * the clearing thread. Clearing runs on a background thread and then sends message 1 to mHandler;
 * onHandlerMessage, overridden here, hides the overlay and resets the label.
 */
package com.dortalia.sports.aty.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dream.life.library.glide.cache.CachePath;
import com.dream.life.library.utils.DataUtlisClean;
import com.dream.life.library.widget.TipLayout;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.dortalia.sports.R;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.dialog.DialogFragmentHelper;
import com.dortalia.sports.dialog.IDialogResultListener;
import com.dortalia.sports.utlis.CacheUtils;

/**
 * Description : 设置界面
 */

public class MineSetAty extends BaseActivity {

    @BindView(R.id.setting_img)
    ImageView setting_img;
    @BindView(R.id.title_toolbar)
    RelativeLayout mTitleView;

    @BindView(R.id.view_setting_ll)
    View view_setting_ll;

    @BindView(R.id.tv_content)
    TextView tv_cache;

    @BindView(R.id.tipLayout)
    TipLayout mTiplayout;

    CachePath mCache;
    String[] mPaths = null;


    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_setting;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mTitleView);
        if (mTitleView != null) {
            setTooler(mTitleView, "设置");
        }
        mCache = CachePath.getInstance();
        // These are the folders that are measured and cleared: the image, user head, video and
        // voice cache paths, in that order.
        mPaths = new String[]{mCache.getImageCachePath(),
                mCache.getUserHeadCachePath(),
                mCache.getVideoCachePath(), mCache.getVoiceCachePath()
        };
        // 获取缓存大小
        tv_cache.setText(CacheUtils.length(activity));
        // calculateData overwrites the text set just above. If it throws, the CacheUtils.length
        // value stays on screen.
        calculateData();
        // 获取推送状态
        boolean isOpen = Hawk.get("o_type_key", false);
        // A missing key reads as false, so until the flag is first saved the off icon mine_guan is
        // shown.
        if (isOpen) {
            setting_img.setImageResource(R.drawable.mine_tong);
        } else {
            setting_img.setImageResource(R.drawable.mine_guan);
        }
        /** 设置或者关闭推送信息 **/
        view_setting_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches flip the stored flag the same way. False or missing becomes true
                // with mine_tong, and true becomes false with mine_guan.
                if (Hawk.contains("o_type_key")) {
                    boolean isOpen = Hawk.get("o_type_key", false);
                    if (isOpen) {
                        Hawk.put("o_type_key", false);
                        setting_img.setImageResource(R.drawable.mine_guan);
                    } else {
                        Hawk.put("o_type_key", true);
                        setting_img.setImageResource(R.drawable.mine_tong);
                    }
                } else {
                    boolean isOpen = Hawk.get("o_type_key", false);
                    if (isOpen) {
                        Hawk.put("o_type_key", false);
                        setting_img.setImageResource(R.drawable.mine_guan);
                    } else {
                        Hawk.put("o_type_key", true);
                        setting_img.setImageResource(R.drawable.mine_tong);
                    }
                }
            }
        });
    }

    /**
     * 计算大小
     */
    public void calculateData() {
        try {
            // Any exception while measuring is printed, and the label keeps its previous text.
            tv_cache.setText(DataUtlisClean.getTotalCacheSize(getApplication(), mPaths));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandlerMessage(Message msg) {
        // msg.what isn't checked, so any message hides the overlay and sets the label to "0KB".
        // That text also makes later clear taps do nothing until the size is measured again.
        super.onHandlerMessage(msg);
        if (mTiplayout != null)
            mTiplayout.showContent();
        if (tv_cache != null)
            tv_cache.setText("0KB");
    }

    @OnClick({R.id.push_ll, R.id.clear_all_ll, R.id.mine_feekback_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_ll:
                startActivity(null, MinePushAty.class);
                break;
            case R.id.mine_feekback_ll:
                startActivity(null, MineFbckAty.class);
                break;
            case R.id.clear_all_ll:
                // Clearing is offered only when the label isn't "0KB", so this string must match
                // the text set in onHandlerMessage.
                if (!"0KB".equals(tv_cache.getText().toString())) {
                    DialogFragmentHelper.showConfirmDialog(getSupportFragmentManager(),
                            "是否清除app缓存", new IDialogResultListener<Integer>() {
                                @Override
                                public void onDataResult(Integer result) {
                                    mTiplayout.showLoadingTransparent();
                                    // File deletion runs on a new thread, off the UI thread. The
                                    // two-second sleep keeps the overlay up for at least that
                                    // long, and an interruption only cuts the wait short.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(2000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            CacheUtils.cleanApplicationData(activity, accessUid);
                                            DataUtlisClean.clearAllCache(getApplication(), mPaths);
                                            // The UI is updated only through this message, since
                                            // views must not be touched from this background
                                            // thread.
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    }).start();
                                }
                            }, true, null);
                }
                break;
        }
    }

}
