/*
 * FrameLayout that treats its XML children as content and lays two overlays on top: a centred
 * empty-data message and a spinner. Each overlay is created on first use and added as a child.
 * Every state change goes through show, which gives all content children one visibility and makes
 * at most one overlay visible. showContent hides both overlays, showEmpty replaces the content
 * with the message, and showLoadingTransparent keeps the content visible under the spinner.
 */
package com.dream.life.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示布局: 包住 XML 里的内容, 按需在上面叠加空数据提示或加载圈
 */
public class TipLayout extends FrameLayout {
    /**
     * Kept separately so text set before the empty view exists is still applied when showEmpty
     * creates it.
     */
    private String emptyText = "暂无数据";
    private TextView emptyView;
    private ProgressBar loadingView;

    public TipLayout(Context context) {
        super(context);
    }

    public TipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        show(VISIBLE, null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setText(emptyText);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(GONE, emptyView);
    }

    /**
     * 内容保持可见, 加载圈盖在上面
     */
    public void showLoadingTransparent() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(VISIBLE, loadingView);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        if (emptyView != null) {
            emptyView.setText(text);
        }
    }

    private void show(int contentVisibility, View overlay) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView || child == loadingView) {
                // An overlay that is not the one requested is hidden, and passing null hides both.
                child.setVisibility(child == overlay ? VISIBLE : GONE);
            } else {
                // Every child that is not one of the two overlays counts as content, including
                // children added after inflation.
                child.setVisibility(contentVisibility);
            }
        }
    }
}
