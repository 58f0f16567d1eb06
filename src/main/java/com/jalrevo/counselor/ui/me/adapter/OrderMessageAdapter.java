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

    /**
     * Shows the rows of this order as confirmed: status "2" and a grey "已确认" button. The rows are
     * looked up when the reply comes, as a refresh may have moved them since the tap.
     */
    public void setConfirmed(String outTradeNo) {
        for (int i = 0; i < getData().size(); i++) {
            if (outTradeNo.equals(getData().get(i).getOutTradeNo())) {
                getData().get(i).setStatus("2");
                getData().get(i).setBtnTitle("已确认");
                getData().get(i).setBtnBgColor("#999999");
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Shows the row of this notice as read, wherever it stands when the reply comes.
     */
    public void setReaded(int id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                getData().get(i).setIsResponed(1);
                notifyItemChanged(i);
            }
        }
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
