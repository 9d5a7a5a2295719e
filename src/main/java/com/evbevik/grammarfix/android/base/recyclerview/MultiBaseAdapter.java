/*
 * Builds a multi-layout RecyclerView adapter: the view type picks both the layout to inflate and
 * the holder to create, and convert gets that same type when binding. View types this code does
 * not treat as common items go to BaseAdapter, and the subclass or BaseAdapter decides each item's
 * type.
 */
package com.evbevik.grammarfix.android.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiBaseAdapter<T> extends BaseAdapter<T> {

    public MultiBaseAdapter(Context context, List<T> datas) {
        super(context, datas,true);
    }

    public MultiBaseAdapter(Context context) {
        super(context, new ArrayList<>(),true);
    }

    public MultiBaseAdapter(Context context, List<T> datas, boolean canLoadMore) {
        super(context, datas, canLoadMore);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isCommonItemView(viewType)) {
            // The view is inflated unattached, and parent is also forwarded so that createHolder
            // can use it.
            return createHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false), parent,viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder keeps the type it was created with, so convert sees the type that chose its
        // layout.
        int viewType = holder.getItemViewType();
        // Holders of type ViewHolder are not bound here.
        if (!(holder instanceof ViewHolder)) {
            bindCustomItem(holder, position,viewType);
        }
    }

    private void bindCustomItem(final RecyclerView.ViewHolder holder, int position,int viewType) {
        // The adapter position indexes mDatas directly, so it must lie within the list.
        T item  = mDatas.get(position);
        convert(holder, item, viewType, position);
    }

    protected abstract int getItemLayoutId(int viewType);

    public abstract RecyclerView.ViewHolder createHolder(View containerView, ViewGroup parent,int viewType);

    protected abstract void convert(RecyclerView.ViewHolder viewHolder, T item, int viewType, int position);

}
