/*
 * Caches each child view it looks up, keyed by id in a SparseArray, so repeated binds of the same
 * holder skip findViewById. setText returns the holder so calls can be chained.
 */
package com.library.basemodule.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that finds item views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A stored null reads the same as no entry, so an id that is not in the item is searched
        // for again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
