/*
 * Contract for an image loader that loads a path as a Bitmap for a fragment, reports progress
 * through a MySimpleTarget, and clears memory or stops work on request.
 */
package com.dortalia.sports.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface IZoomMediaLoader {

    void displayImage(@NonNull Fragment fragment, @NonNull String path, @NonNull MySimpleTarget<Bitmap> simpleTarget);

    void clearMemory(@NonNull Context c);

    void onStop(@NonNull Fragment fragment);

}
