/*
 * Wraps a list supplied by the caller for RecyclerView and, when canLoadMore is set, appends one
 * end-of-list row. getItemCount and getItemViewType together place that row at index
 * mDatas.size(). Every other position is typed by getViewType. setNewData and removeWithAnimation
 * change the same list that the counts read, so each is followed by its own notify call.
 */
package com.evbevik.grammarfix.android.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevik.grammarfix.android.R;

import java.util.List;

/**
 * Holds the items of a list; with canLoadMore, one end-of-list row follows them
 * (view_loading_end, or view_loading_end_empty while there are no items).
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both end-row types are reserved. isCommonItemView counts only other values as item rows, so
     * getViewType must never return 100002 or 100003.
     */
    private static final int TYPE_FOOTER_VIEW = 100002;
    private static final int TYPE_EMPTY_VIEW = 100003;

    protected Context mContext;
    protected List<T> mDatas;
    private final boolean canLoadMore;

    public BaseAdapter(Context context, List<T> datas, boolean canLoadMore) {
        mContext = context;
        mDatas = datas;
        this.canLoadMore = canLoadMore;
    }

    protected boolean isCommonItemView(int viewType) {
        return viewType != TYPE_FOOTER_VIEW && viewType != TYPE_EMPTY_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type that reaches this method gets an end-row layout. Only TYPE_EMPTY_VIEW
        // picks the empty variant.
        int layout = viewType == TYPE_EMPTY_VIEW ? R.layout.view_loading_end_empty : R.layout.view_loading_end;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // Two items with canLoadMore give 3 rows: positions 0 and 1 are items and 2 is the end
        // row. No items give 1 row.
        return mDatas.size() + (canLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra row can sit at index size, because without canLoadMore the count stops at
        // size. For example, with an empty list and canLoadMore, position 0 is TYPE_EMPTY_VIEW.
        if (position == mDatas.size()) {
            return mDatas.isEmpty() ? TYPE_EMPTY_VIEW : TYPE_FOOTER_VIEW;
        }
        return getViewType(position, mDatas.get(position));
    }

    protected abstract int getViewType(int position, T item);

    public void setNewData(List<T> datas) {
        // Keeps the caller's list itself, so later removeWithAnimation calls change that same
        // list, which must support remove.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void removeWithAnimation(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The end-of-list row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
