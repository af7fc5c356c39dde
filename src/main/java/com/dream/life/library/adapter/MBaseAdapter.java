/*
 * Binds a list of items to a ListView or GridView using one row layout and two subclass hooks.
 * getView inflates a row only when the list has no recycled view to offer and runs newView once on
 * that new row. It then runs holderView on every display with the item at that position. The data
 * list is held by reference, so callers that change it must call notifyDataSetChanged themselves.
 */
package com.dream.life.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 适配器: 新建行时 newView, 每次显示时 holderView
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;
    private final int layoutId;

    public MBaseAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // Runs only for newly inflated rows, so one-time setup such as finding child views
            // belongs here rather than in holderView.
            newView(convertView, position);
        }
        holderView(convertView, data.get(position), position);
        return convertView;
    }

    protected abstract void newView(View view, int position);

    protected abstract void holderView(View view, T item, int position);
}
