package com.jalrevo.counselor.ui.me.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.SystemNoticeItemBean;

/**
 * Notice rows. Taps on the button and on the whole card are sent to the host's child-click
 * listener.
 */
public class OrderMessageAdapter extends BaseQuickAdapter<SystemNoticeItemBean, BaseViewHolder>
        implements LoadMoreModule {

    public OrderMessageAdapter() {
        super(R.layout.item_message_order);
        addChildClickViewIds(R.id.tv_btn_affirm_item, R.id.cl_main);

    }

    @Override
    protected void convert(BaseViewHolder holder, SystemNoticeItemBean data) {
        holder.setText(R.id.tv_title, data.getNoticeTitle());
        holder.setText(R.id.tv_content, data.getContent());

        // Only isResponed == 1 hides the new-message dot; every other value shows it.
        if (data.getIsResponed() == 1) {
            holder.setVisible(R.id.view_new_hint, false);
        } else {
            holder.setVisible(R.id.view_new_hint, true);
        }

        //检查是否显示边框箭头 还是 按钮

        if (data.getBtnTitle().isEmpty()) {
            holder.setVisible(R.id.img_arrow, true);
            holder.setVisible(R.id.tv_btn_affirm_item, false);
        } else {
            holder.setVisible(R.id.img_arrow, false);
            holder.setVisible(R.id.tv_btn_affirm_item, true);
            // The button background must be a GradientDrawable, and btnBgColor must parse whenever
            // btnTitle is non-empty. Mutated, so each row's button keeps its own colour.
            GradientDrawable gd = (GradientDrawable) holder.getView(R.id.tv_btn_affirm_item).getBackground().mutate();
            gd.setColor(Color.parseColor(data.getBtnBgColor()));

            holder.setText(R.id.tv_btn_affirm_item, data.getBtnTitle());
        }
    }
}
