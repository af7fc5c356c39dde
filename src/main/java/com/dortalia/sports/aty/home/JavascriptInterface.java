/*
 * Bridge object whose openImage method WebView JavaScript can call, because it carries the
 * JavascriptInterface annotation. The call opens the activity's image preview over the given URLs.
 */
package com.dortalia.sports.aty.home;

import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.previewlibrary.GPreviewBuilder;
import com.dortalia.sports.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;

public class JavascriptInterface {
    private BaseActivity context;

    public JavascriptInterface(BaseActivity context) {
        this.context = context;
    }

    @android.webkit.JavascriptInterface
    public void openImage(String[] img, int index) {
        // The URL order is kept through both copies, so index points at the same image it did in
        // img.
        ArrayList<String> picList = new ArrayList<String>();
        for (int i = 0; i < img.length; i++) {
            picList.add(img[i]);
        }
        ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<ThumbViewInfo>();
        for (int i = 0; i < picList.size(); i++) {
            mThumbViewInfoList.add(new ThumbViewInfo(picList.get(i)));
        }
        GPreviewBuilder.from(context)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();

    }

}
