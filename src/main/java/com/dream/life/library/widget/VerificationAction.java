/*
 * Verification-code input views implement this to let callers set the digit count, bottom line
 * thickness and colors, spacing and selected background, and to register a listener. Color setters
 * take resource ids, not color values.
 */
package com.dream.life.library.widget;

import android.support.annotation.ColorRes;

/**
 * 验证码输入控件的响应动作
 */
public interface VerificationAction {
    /**
     * 设置验证码的位数
     */
    void setFigures(int figures);

    /**
     * 当输入内容改变的时候回调
     */
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     * 设置底部线条的粗细
     */
    void setBottomLineHeight(int height);

    /**
     * 设置选中的做部线条的颜色
     */
    void setBottomSelectedColor(@ColorRes int color);

    /**
     * 设置未选中的做部线条的颜色
     */
    void setBottomNormalColor(@ColorRes int color);

    /**
     * 设置验证码的左右之间的距离
     */
    void setVerCodeMargin(int margin);

    /**
     * 设置选中的背景色
     */
    void setSelectedBackgroundColor(@ColorRes int color);

    interface OnVerificationCodeChangedListener {
        /**
         * Same parameters as TextWatcher.onTextChanged.
         */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
