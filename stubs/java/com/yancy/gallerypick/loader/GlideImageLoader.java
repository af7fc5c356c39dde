// Stand-in for the GalleryPick library (com.yancy.gallerypick) written for this project.
package com.yancy.gallerypick.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/**
 * Loads a picture with Glide; the size hints are left to Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).into(imageView);
    }
}
