/*
 * Callback that hears when a load starts, receives the loaded resource, or gets an error drawable
 * when the load fails.
 */
package com.dortalia.sports.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget<T> {

    void onLoadStarted();

    void onResourceReady(T bean);

    void onLoadFailed(Drawable errorDrawable);
}
