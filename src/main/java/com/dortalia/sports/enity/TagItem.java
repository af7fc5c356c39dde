package com.dortalia.sports.enity;

import android.widget.TextView;

/**
 * Public-field holder. Nothing assigns mView, so it stays null.
 */
public class TagItem {
    public String tagText;
    public int idx;
    public boolean tagCustomEdit;
    public TextView mView;

}
