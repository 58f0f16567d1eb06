/*
 * Lists consultation orders in item_order_record rows and supports BaseQuickAdapter's load-more
 * paging. convert fills type, duration, price, source, date, status and annotation text from each
 * bean. It recolours the price, status and annotation when the bean gives a colour string. Tapping
 * a row opens OrderDetailActivity with that bean.
 */
package com.jalrevo.counselor.ui.me.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.ConsultOrderListBean;
import com.jalrevo.counselor.ui.me.activity.OrderDetailActivity;

public class OrderAdapter extends BaseQuickAdapter<ConsultOrderListBean, BaseViewHolder>
        implements LoadMoreModule {


    public OrderAdapter() {
        super(R.layout.item_order_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConsultOrderListBean data) {
        holder.setText(R.id.tv_title, data.getConsultType());
        holder.setText(R.id.tv_duration, data.getDuration());
        holder.setText(R.id.tv_price, data.getPriceTitle());
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // on anything it cannot parse. An empty colour string skips recolouring, and any non-empty
        // value must parse.
        if (!data.getPriceColor().isEmpty()) {
            holder.setTextColor(R.id.tv_price, Color.parseColor(data.getPriceColor()));
        }
        holder.setText(R.id.tv_source, data.getUcName());
        holder.setText(R.id.tv_time, data.getDate());
        holder.setText(R.id.tv_state, data.getStatusTitle());
        if (!data.getStatusColor().isEmpty()) {
            holder.setTextColor(R.id.tv_state, Color.parseColor(data.getStatusColor()));
        }

        if (!data.getAnnotationColor().isEmpty()) {
            holder.setTextColor(R.id.tv_price_discounts, Color.parseColor(data.getAnnotationColor()));
        }
        holder.setText(R.id.tv_price_discounts, data.getAnnotation());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean is passed under the "data" key for OrderDetailActivity to read.
                getContext().startActivity(new Intent(getContext(), OrderDetailActivity.class).putExtra("data", data));
            }
        });
    }
}
