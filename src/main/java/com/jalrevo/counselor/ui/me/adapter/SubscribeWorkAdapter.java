/*
 * Shows booked consultation users in item_subscribe_call_user rows. convert loads each bean's
 * header image as a circular avatar through GlideUtils and fills the name, consult name, booking
 * time and source-platform text.
 */
package com.jalrevo.counselor.ui.me.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.ServiceUserInfoBean;

public class SubscribeWorkAdapter extends BaseQuickAdapter<ServiceUserInfoBean, BaseViewHolder> {

    public SubscribeWorkAdapter() {
        super(R.layout.item_subscribe_call_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceUserInfoBean data) {

        // The avatar view must be an ImageView.
        GlideUtils.intoCircle(holder.getView(R.id.img_icon), data.getHeaderImage());
        holder.setText(R.id.tv_title, data.getUserName());
        holder.setText(R.id.tv_content, data.getConsultName());
        holder.setText(R.id.tv_time, data.getBookingTime());
        holder.setText(R.id.tv_source,data.getTerraceName());


    }
}
