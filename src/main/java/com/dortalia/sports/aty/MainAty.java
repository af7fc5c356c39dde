/*
 * Hosts the app's five main tabs in one activity: initActivity builds each fragment once and adds
 * all of them to a single container, then setIndex shows the one at index and hides the rest.
 * Clicks on the five tab layouts set index and call setIndex again, which also marks the matching
 * tab selected and animates it. mTabs and fragments share the same order, so one index picks both
 * the tab view and its page. A result with request code 11 refreshes the mine page, and back must
 * be pressed twice within two seconds to close.
 */
package com.dortalia.sports.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj.mymodule.BaseModuleUtil;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.exercise.ExerciseFragment;
import com.dortalia.sports.aty.home.HomeFragment;
import com.dortalia.sports.aty.mine.MineFragment;
import com.dortalia.sports.aty.video.VideoFragment;
import com.dortalia.sports.aty.weather.WeatherFragment;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.utlis.CircleAnimateUtils;

import java.util.Calendar;

// 框架主页
public class MainAty extends BaseActivity {

    @BindView(R.id.main_home_ll)
    LinearLayout homell;
    @BindView(R.id.main_video_ll)
    LinearLayout videoll;
    @BindView(R.id.main_weather_ll)
    LinearLayout weatherll;
    @BindView(R.id.main_mine_ll)
    LinearLayout minell;
    @BindView(R.id.main_exercise_ll)
    LinearLayout exerciell;

    private HomeFragment homeFragment = null;
    private VideoFragment videoFragment = null;
    private WeatherFragment weatherFragment = null;
    /**
     * Kept as its own field, not only inside fragments, because onActivityResult calls it
     * directly.
     */
    private MineFragment mineFragment = null;
    private ExerciseFragment exerciseFragment = null;

    /**
     * One fragment per tab, in the order of mTabs; onClick sets index to 0–4.
     */
    private Fragment[] fragments;
    private LinearLayout[] mTabs = null;
    /**
     * Current tab position; starting at 0 makes the first setIndex call show the home page.
     */
    private int index = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 标签顺序与 fragments 的下标一致
        mTabs = new LinearLayout[]{homell, videoll, weatherll, minell, exerciell};
        homeFragment = new HomeFragment();
        videoFragment = new VideoFragment();
        weatherFragment = new WeatherFragment();
        mineFragment = new MineFragment();
        exerciseFragment = new ExerciseFragment();
        fragments = new Fragment[]{homeFragment, videoFragment, weatherFragment, mineFragment, exerciseFragment};

        // replace clears whatever the container held before adding home, then the other four are
        // added once; tab switches only show or hide them, so each keeps its views and state.
        // commitAllowingStateLoss does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, homeFragment)
                .add(R.id.fragment_container, videoFragment)
                .add(R.id.fragment_container, weatherFragment)
                .add(R.id.fragment_container, mineFragment)
                .add(R.id.fragment_container, exerciseFragment)
                .commitAllowingStateLoss();

        // Runs without animation, so on start the home tab is selected and shown with no effect
        // and the other four added pages are hidden.
        setIndex(false);

        BaseModuleUtil.startActivity(this, new BaseModuleUtil.ImpStartLister() {
            @Override
            public void start() {

            }
        });

    }

    @OnClick({R.id.main_home_ll, R.id.main_video_ll, R.id.main_weather_ll, R.id.main_mine_ll, R.id.main_exercise_ll})
    public void onClick(View view) {
        // Maps each bound tab id to its position in mTabs and fragments, e.g. the weather tab
        // gives 2.
        switch (view.getId()) {
            case R.id.main_home_ll:
                index = 0;
                break;
            case R.id.main_video_ll:
                index = 1;
                break;
            case R.id.main_weather_ll:
                index = 2;
                break;
            case R.id.main_mine_ll:
                index = 3;
                break;
            case R.id.main_exercise_ll:
                index = 4;
                break;
        }
        // With canAnim true the chosen tab also plays its circle animation; tapping the tab
        // already shown still reruns the transaction and the animation.
        setIndex(true);
    }

    public void setIndex(boolean canAnim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Builds one transaction that shows only fragments[index] and hides every other page; for
        // index 2 it shows the weather page and hides pages 0, 1, 3 and 4.
        for (int i = 0; i < fragments.length; i++) {
            if (index == i) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();

        for (int k = 0; k < mTabs.length; k++) {
            if (index == k) {
                mTabs[index].setSelected(true);
                if (canAnim) {
                    CircleAnimateUtils.handleAnimate(mTabs[k]);
                }
            } else {
                mTabs[k].setSelected(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 11, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    mineFragment.setOnfreshData();
                    break;
            }
        }
    }

    /**
     * 两次事件处理
     */
    Calendar preTime = null;

    @Override
    public void onBackPressed() {
        // 两次时间差
        if (preTime != null && Calendar.getInstance().getTimeInMillis() - preTime.getTimeInMillis() <= 2000) {
            finish();
            super.onBackPressed();
        } else {
            showMessage("再按一次退出程序");
            preTime = Calendar.getInstance();
        }
    }
}
