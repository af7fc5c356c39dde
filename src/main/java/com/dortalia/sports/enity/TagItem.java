package com.dortalia.sports.enity;

import android.widget.TextView;

/**
 * Public-field holder. mView keeps its TextView reachable while the item lives.
 */
public class TagItem {
    public String tagText;
    public int idx;
    public boolean tagCustomEdit;
    public TextView mView;

}
