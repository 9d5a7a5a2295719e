/*
 * Callback asked to load more data, with a reloadData flag passed through.
 */
package com.evbevik.grammarfix.android.base.recyclerview;

public interface OnLoadMoreListener {
    void onLoadMore(boolean reloadData);
}
