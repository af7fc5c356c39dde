/*
 * Wraps one image URL. writeToParcel and CREATOR must write and read the same fields in the same
 * order, which is currently the single url string, so adding a field means changing both.
 */
package com.dortalia.sports.previewlibrary.enitity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the preview; Parcelable so the list can travel in an Intent.
 */
public class ThumbViewInfo implements Parcelable {
    private String url;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            // Reads back the one string that writeToParcel wrote; writeString and readString keep
            // a null url as null.
            return new ThumbViewInfo(in.readString());
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
