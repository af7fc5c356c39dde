/*
 * Connects Glide to the preview's IZoomMediaLoader, so the preview code never touches Glide
 * directly. displayImage loads a path as a bitmap tied to the fragment's lifecycle and forwards
 * load start, success and failure to the MySimpleTarget. clearMemory and onStop pass through to
 * Glide's memory cache and to the fragment's request manager.
 */
package com.dortalia.sports.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dortalia.sports.previewlibrary.loader.IZoomMediaLoader;
import com.dortalia.sports.previewlibrary.loader.MySimpleTarget;

/**
 * Glide backed IZoomMediaLoader for the image preview; requests follow the fragment's lifecycle.
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String path, @NonNull final MySimpleTarget<Bitmap> simpleTarget) {
        // Glide.with(fragment) ties the request to that fragment's lifecycle; asBitmap makes the
        // result a Bitmap, which is the type the target expects.
        Glide.with(fragment).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                simpleTarget.onLoadStarted();
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                simpleTarget.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The exception is dropped; only the error drawable is passed on to the target.
                simpleTarget.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        Glide.get(c).clearMemory();
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Stops that fragment's Glide requests; GPreviewFragment calls this from its own onStop.
        Glide.with(fragment).onStop();
    }
}
