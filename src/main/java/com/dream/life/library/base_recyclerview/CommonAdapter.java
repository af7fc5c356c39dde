/*
 * RecyclerView adapter for lists where every row uses the same layout. onCreateViewHolder inflates
 * mLayoutId into the shared ViewHolder, and onBindViewHolder passes that holder, the item and its
 * position to the subclass's convert. The list passed in is kept and returned by getData. Changes
 * made through add and clear are reported to the RecyclerView, but direct edits to the list need a
 * notify call from the caller.
 */
package com.dream.life.library.base_recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dream.life.library.base_recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器, 子类只写 convert
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public List<T> getData() {
        return mDatas;
    }


    public void add(T item) {
        mDatas.add(item);
        // The new item sits at the end, so its index is size minus one; with three items after the
        // add, row 2 is announced.
        notifyItemInserted(mDatas.size() - 1);
    }

    public int getCount() {
        return mDatas.size();
    }

    public void clear() {
        mDatas.clear();
        // Clearing removes every row at once, so the whole set is reported changed rather than
        // item by item.
        notifyDataSetChanged();
    }
}
