/*
 * Shows visibility options, each with a title and a description. A tick marks the option whose
 * isSelected is 1. Every row except the last shows a bottom divider.
 */
package com.jalrevo.counselor.ui.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.CaseVisibilityBean;

public class CaseVisibilityAdapter extends BaseQuickAdapter<CaseVisibilityBean.DataBean, BaseViewHolder> {

    public CaseVisibilityAdapter() {
        super(R.layout.item_case_visibility);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseVisibilityBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDesc());
        // Only isSelected 1 shows the tick; any other value hides it.
        if (item.getIsSelected() == 1) {
            holder.setVisible(R.id.img_btn_visibility, true);
        } else {
            holder.setVisible(R.id.img_btn_visibility, false);
        }
        // The last item has no bottom divider
        if(getItemPosition(item) == getItemCount() - 1) {
            holder.setVisible(R.id.v_bottom, false);
        } else {
            // Shows the divider again on holders recycled from a former last row.
            holder.setVisible(R.id.v_bottom, true);
        }
    }
}
