/*
 * Static image loader over Glide that always uses the application context stored by init, so init
 * must run before either loadPicture overload.
 */
package com.dream.life.library.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载, 统一用 Application 的 Context (不随页面销毁报错)
 */
public class GlideUtil {
    private static Context context;

    public static void init(Context context) {
        GlideUtil.context = context.getApplicationContext();
    }

    public static void loadPicture(Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadPicture(String path, ImageView imageView, int placeholderResId) {
        // The same resource is shown while the image loads and when loading fails.
        Glide.with(context).load(path).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
