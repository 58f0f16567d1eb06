/*
 * Adapts a list to a RecyclerView with one item layout. It inflates mLayoutId for every holder and
 * hands each position and its item to the subclass's onBind.
 */
package com.library.basemodule.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over one item layout; subclasses only bind.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * The caller's own list is kept, not a copy, so a caller changes that list and then calls the
     * notify methods.
     */
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the item layout's own layout_ params apply.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBind(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position while
        // mDatas is null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void onBind(BaseViewHolder holder, int position, T item);
}
