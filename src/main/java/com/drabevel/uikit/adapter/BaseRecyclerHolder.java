/*
 * RecyclerView holder that caches child views by id, so repeated lookups in the same row skip
 * findViewById.
 */
package com.drabevel.uikit.adapter;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private SparseArrayCompat viewCache = new SparseArrayCompat();

    public BaseRecyclerHolder(View itemView) {

        super(itemView);
    }

    /**
     * 获取View，查找结果会被缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewCached(int viewId) {
        View v = (View) viewCache.get(viewId);
        // A null result from findViewById is stored too, but get then returns null again, so an id
        // not found in the row is searched on every call. The cast is unchecked, so asking for the
        // wrong view type fails with ClassCastException where the result is used.
        if (v == null) {
            v = this.itemView.findViewById(viewId);
            viewCache.put(viewId, v);
        }
        return (T) v;
    }
}
