/*
 * FrameLayout that turns a vertical drag on its first child into refresh callbacks. Each touch
 * passes through track. DOWN records the start point, and MOVE sets a direction once the finger
 * has passed threshold and the child cannot scroll further that way. UP calls the listener if the
 * drag in that direction still exceeds threshold. Once a direction is set, onInterceptTouchEvent
 * claims the gesture. The spinner shown for a callback stays until setRefreshing(false) is called.
 */
package com.dream.life.library.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 包住一个可滚动的子控件: 到顶后下拉刷新, 到底后上拉加载
 */
public class RefreshLayout extends FrameLayout {
    /**
     * Four touch slops in pixels; with a slop of 8 px, a drag must pass 32 px.
     */
    private final int threshold;
    private ProgressBar header;
    private OnRefreshListener listener;
    private float downY;
    private int direction; // 0 未拖动, 1 下拉, -1 上拉

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (header == null) {
            // Created lazily and added after the content, so the content stays child 0 and the
            // spinner draws on top at the top centre.
            header = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return direction != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Returning true keeps MOVE and UP events coming here even when no child took the DOWN.
        return true;
    }

    /**
     * DOWN 会同时经过 onInterceptTouchEvent 和 onTouchEvent, 其余事件只经过其中一个
     */
    private void track(MotionEvent ev) {
        // Computed before the switch, so on DOWN it uses the old start point and is not used.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0 && Math.abs(dy) > threshold) {
                    int d = dy > 0 ? 1 : -1;
                    View child = getChildAt(0);
                    // 子控件在该方向已滚不动才接管
                    if (child == null || !child.canScrollVertically(-d)) {
                        direction = d;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The distance is checked again at release: with direction -1 and dy -50, 50
                // exceeds a threshold of 32 and onPullUpToRefresh fires, but moving back toward
                // the start fires nothing.
                if (direction != 0 && dy * direction > threshold && listener != null) {
                    setRefreshing(true);
                    if (direction > 0) {
                        listener.onPullDownToRefresh();
                    } else {
                        listener.onPullUpToRefresh();
                    }
                }
                direction = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                direction = 0;
                break;
        }
    }

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }
}
