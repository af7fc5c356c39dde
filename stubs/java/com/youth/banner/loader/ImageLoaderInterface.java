// Stand-in for the Banner 1.x library (com.youth.banner) written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills one page view of a Banner.
 */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, View imageView);

    View createImageView(Context context);
}
