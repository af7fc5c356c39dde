/*
 * ImageView that clips its drawing to a circle. onDraw draws the normal image into an offscreen
 * layer, then paints a circle with DST_IN, which keeps only the image pixels under the circle,
 * before the layer is merged back. Only the XML constructor exists, so the view can be inflated
 * from layouts but not built with a context alone.
 */
package com.dream.life.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片: 图片只保留内切圆部分
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int save = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // The circle is inscribed in the shorter side: a 100 by 60 view gets radius 30 centred at
        // (50, 30), leaving the left and right strips empty.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, maskPaint);
        // Restoring to the saved count composites the masked layer onto the real canvas.
        canvas.restoreToCount(save);
    }
}
