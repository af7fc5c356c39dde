/*
 * A TextView that counts down whole seconds: start() loads totalTimes into residualTime, disables
 * the view and posts the runnable; each tick in changeStatus decrements the count, shows "N秒" and
 * reposts itself after `during` ms until zero, then re-enables the view and restores the text
 * captured in initView. remove() cancels the pending tick early.
 */
package com.dream.life.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dream.life.library.R;

/**
 * 倒计时控件
 */
@SuppressLint("AppCompatCustomView")
public class CountDownView extends TextView {
    /**
     * Decremented once per tick; reaching exactly 0 ends the countdown.
     */
    private long residualTime;// 剩下时间
    /**
     * With 60, the view shows "60秒", then 59 down to 1, then the original text, about 60 seconds
     * in all.
     */
    private long totalTimes = 60;// 总共时间
    private long during = 1 * 1000;
    private String srcStr;
    private Handler handler;
    private Runnable runnable;

    public CountDownView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);

    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Taken after super() has applied XML attributes, so this is the initial text, restored
        // when the count reaches zero.
        srcStr = getText() + "";
        // The no-arg Handler uses the constructing thread's Looper, so ticks run there, normally
        // the UI thread.
        handler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                changeStatus();
            }
        };
    }

    private void changeStatus() {
        residualTime = residualTime - 1;
        if (residualTime == 0) {
            this.setEnabled(true);
            // 切换显示文字
            this.setText(srcStr);
            // 文字颜色
            this.setTextColor(getContext().getResources().getColor(R.color.new_status_bar));
            return;
        } else {
            this.setText(residualTime + "秒");
            this.setTextColor(getContext().getResources().getColor(R.color.new_status_bar));
            // Each tick schedules the next, so the chain stops only at zero or via
            // removeCallbacks.
            handler.postDelayed(runnable, during);
        }
    }

    public void start() {
        residualTime = totalTimes;
        this.setText(residualTime + "秒");
        this.setEnabled(false);
        // The first decrement happens one `during` later, so the starting value stays shown for a
        // full interval.
        handler.postDelayed(runnable, during);

    }

    public void remove() {
        // The next start() counts from 90 instead of 60.
        totalTimes = 90;
        this.setEnabled(true);
        this.setText("重新获取验证码");
        handler.removeCallbacks(runnable);
    }
}
