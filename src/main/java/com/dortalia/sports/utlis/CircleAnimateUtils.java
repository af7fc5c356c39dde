package com.dortalia.sports.utlis;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Tab animation: the view grows to 1.2 times its size and back.
 */
public class CircleAnimateUtils {

    public static void handleAnimate(View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f))
                .setDuration(300)
                .start();
    }
}
