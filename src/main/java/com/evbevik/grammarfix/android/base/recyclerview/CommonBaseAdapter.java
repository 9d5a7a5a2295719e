/*
 * Builds a single-layout RecyclerView adapter: subclasses give one item layout, a holder factory
 * and a convert step, and view types this code does not treat as common items go to BaseAdapter.
 */
package com.evbevik.grammarfix.android.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonBaseAdapter<T> extends BaseAdapter<T>{
    /**
     * getViewType returns this value for every data item, so all items share one layout and one
     * holder type.
     */
    protected final int myViewType = 100001;

    public CommonBaseAdapter(Context context) {
        super(context, new ArrayList<>(),true);
    }

    public CommonBaseAdapter(Context context, List<T> datas) {
        super(context, datas, true);
    }

    public CommonBaseAdapter(Context context, List<T> datas, boolean canLoadMore) {
        super(context, datas, canLoadMore);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isCommonItemView(viewType)) {
            // The view is inflated with attachToRoot false so that RecyclerView attaches it
            // itself.
            return createHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false), viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected int getViewType(int location, T item) {
        return myViewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Holders of type ViewHolder are left unbound here, so only holders made by createHolder
        // reach convert.
        if (!(holder instanceof ViewHolder)) {
            bindCommonItem(holder, position);
        }
    }

    private void bindCommonItem(final RecyclerView.ViewHolder holder, int position) {
        // The adapter position indexes mDatas directly, so it must lie within the list.
        T item  = mDatas.get(position);
        convert(holder, item, position);
    }

    protected abstract int getItemLayoutId();

    public abstract RecyclerView.ViewHolder createHolder(View containerView, int viewType);

    protected abstract void convert(RecyclerView.ViewHolder viewHolder, T item, int position);

}
