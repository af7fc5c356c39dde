package com.dortalia.sports.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: two balls circling the centre. Each frame asks for the next one, so the
 * animation stops by itself while the view is hidden or detached (such views are not drawn).
 */
public class TwoBallRotationProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public TwoBallRotationProgressBar(Context context) {
        this(context, null);
    }

    public TwoBallRotationProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp when wrap_content
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float ball = Math.min(cx, cy) / 4;
        float orbit = Math.min(cx, cy) - ball;
        double rad = Math.toRadians(angle);
        float dx = (float) (orbit * Math.cos(rad)), dy = (float) (orbit * Math.sin(rad));
        paint.setColor(0xFF1E88E5);
        canvas.drawCircle(cx + dx, cy + dy, ball, paint);
        paint.setColor(0xFFFF7043);
        canvas.drawCircle(cx - dx, cy - dy, ball, paint);
        angle = (angle + 6) % 360;
        postInvalidateOnAnimation();
    }
}
