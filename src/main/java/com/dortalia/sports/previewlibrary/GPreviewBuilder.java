/*
 * Fluent builder: from creates the intent for GPreviewActivity, each setter writes one extra into
 * it and returns the builder, and start launches it from the given activity. Setters can be called
 * in any order or skipped, in which case the activity and fragment apply their defaults: an empty
 * list, index 0, dots and single fling on.
 */
package com.dortalia.sports.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.dortalia.sports.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;

/**
 * Collects the images and options of the preview and starts GPreviewActivity.
 */
public class GPreviewBuilder {
    /**
     * Package-private keys shared with GPreviewActivity and GPreviewFragment, which read these
     * extras back.
     */
    static final String KEY_DATA = "preview_data";
    static final String KEY_INDEX = "preview_index";
    static final String KEY_SINGLE_FLING = "preview_single_fling";
    static final String KEY_TYPE = "preview_type";

    public enum IndicatorType {
        Dot, Number
    }

    private Activity activity;
    private Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(ArrayList<ThumbViewInfo> list) {
        intent.putParcelableArrayListExtra(KEY_DATA, list);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_INDEX, index);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        // The enum goes into the intent as a Serializable and is read back with
        // getSerializableExtra.
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    /**
     * Can be called more than once; each call starts another preview with the same intent.
     */
    public void start() {
        activity.startActivity(intent);
    }
}
