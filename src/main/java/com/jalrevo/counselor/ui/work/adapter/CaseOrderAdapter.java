/*
 * Shows order rows for choosing an order when creating a case: consult name, status, price,
 * visitor and start time. The status text is tinted with a colour supplied by each item.
 */
package com.jalrevo.counselor.ui.work.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.SelectOrderBean;

/**
 * @Description: 创建个案选择订单适配器
 */
public class CaseOrderAdapter extends BaseQuickAdapter<SelectOrderBean.DataBean, BaseViewHolder> {
    
    public CaseOrderAdapter() {
        super(R.layout.item_create_case_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectOrderBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getConsult());
        holder.setText(R.id.tv_state, item.getConsultStatus());
        // Color.parseColor accepts forms such as "#RRGGBB". An unrecognised string throws
        // IllegalArgumentException here.
        holder.setTextColor(R.id.tv_state, Color.parseColor(item.getColour()));
        holder.setText(R.id.tv_price, item.getPriceStr());
        holder.setText(R.id.tv_visitor, item.getUserNameStr());
        holder.setText(R.id.tv_time, item.getBeginConsultTime());
    }
}
