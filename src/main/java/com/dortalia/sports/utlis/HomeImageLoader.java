/*
 * Lets the banner widget show images. createImageView gives the widget plain ImageViews, and
 * displayImage casts each one back and passes it with its path to GlideUtil.loadPicture.
 */
package com.dortalia.sports.utlis;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dream.life.library.glide.GlideUtil;
import com.youth.banner.loader.ImageLoaderInterface;

public class HomeImageLoader implements ImageLoaderInterface {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        GlideUtil.loadPicture(path, (ImageView) imageView);
    }

    @Override
    public View createImageView(Context context) {
        return new ImageView(context);
    }

}
