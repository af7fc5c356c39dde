/*
 * Process-wide singleton holding the IZoomMediaLoader used for previews; getLoader installs a
 * TestImageLoader when init was never called.
 */
package com.dortalia.sports.previewlibrary;

import com.dortalia.sports.base.TestImageLoader;
import com.dortalia.sports.previewlibrary.loader.IZoomMediaLoader;

public class ZoomMediaLoader {
    /**
     * volatile, so a loader set through init on one thread is visible to other threads.
     */
    private volatile IZoomMediaLoader loader;

    private ZoomMediaLoader(){

    }

    public void init(IZoomMediaLoader loader){
        this.loader=loader;
    }

    public  IZoomMediaLoader getLoader(){
        if(loader==null){
            getInstance().init(new TestImageLoader());
        }
        return loader;
    }

    public static ZoomMediaLoader getInstance(){
        return  Holder.holder;
    }

    /**
     * The nested holder creates the instance on the first getInstance call; class initialization
     * makes that creation thread-safe.
     */
    private static class Holder{
        static ZoomMediaLoader holder=new ZoomMediaLoader();
    }
}
