/*
 * Lists withdrawal records in item_with_draw_record rows with load-more paging. convert fills
 * title, amount, date and status text, and recolours the status when the bean gives a colour.
 * Tapping a row opens WithDrawDetailActivity with that record.
 */
package com.jalrevo.counselor.ui.me.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.WithDrawRecordBean;
import com.jalrevo.counselor.ui.me.activity.WithDrawDetailActivity;

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithDrawRecordBean.WithdrawRecordListBean, BaseViewHolder>
        implements LoadMoreModule {

    public WithDrawRecordAdapter() {
        super(R.layout.item_with_draw_record);
    }

    @Override

    protected void convert(BaseViewHolder holder, WithDrawRecordBean.WithdrawRecordListBean data) {
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_price, data.getPrice());
        holder.setText(R.id.tv_date, data.getDate());
        holder.setText(R.id.tv_state, data.getStatus());

        // An empty colour string skips recolouring. A non-empty one must be something
        // Color.parseColor accepts, such as "#00AA00", or it throws IllegalArgumentException.
        if (!data.getStatusColor().isEmpty()) {
            holder.setTextColor(R.id.tv_state, Color.parseColor(data.getStatusColor()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record bean travels whole under the "data" extra.
                getContext().startActivity(new Intent(getContext(), WithDrawDetailActivity.class).putExtra("data", data));
            }
        });
    }

}
