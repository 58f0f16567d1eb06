/*
 * Binds income-detail rows to the item_consult_in_come layout through the base CommonAdapter. The
 * adapter starts with an empty list. setNewData swaps in each fetched page, and onBind copies each
 * bean's consult type and its three title/content pairs into the row.
 */
package com.jalrevo.counselor.ui.me.adapter;

import android.content.Context;

import com.library.basemodule.base.adapter.BaseViewHolder;
import com.library.basemodule.base.adapter.CommonAdapter;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.ConsultIncomeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入明细列表适配器
 */
public class ConsultIncomeAdapter extends CommonAdapter<ConsultIncomeInfoBean> {


    public ConsultIncomeAdapter(Context context) {
        super(context, new ArrayList<ConsultIncomeInfoBean>(), R.layout.item_consult_in_come);
    }

    /**
     * Replaces the contents of the base adapter's mDatas in place rather than keeping the caller's
     * list, then redraws every row. The data passed in must be non-null.
     */
    public void setNewData(List<ConsultIncomeInfoBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, ConsultIncomeInfoBean bean) {


        holder.setText(R.id.tv_ConsultType, bean.getConsultType());
        // Each of the centre, left-bottom and right-bottom objects must be non-null, since each
        // supplies both a title and a content line.
        holder.setText(R.id.tv_centre_title, bean.getCenterObj().getTitle());
        holder.setText(R.id.tv_centre_content, bean.getCenterObj().getContent());
        holder.setText(R.id.tv_left_title, bean.getLeftBottomObj().getTitle());
        holder.setText(R.id.tv_left_content, bean.getLeftBottomObj().getContent());
        holder.setText(R.id.tv_right_title, bean.getRightBottomObj().getTitle());
        holder.setText(R.id.tv_right_content, bean.getRightBottomObj().getContent());


    }


}
