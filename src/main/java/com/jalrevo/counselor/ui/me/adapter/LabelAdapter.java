/*
 * Shows each LabelItemBean as a single item_label_me row whose tv_label text is the bean's title.
 */
package com.jalrevo.counselor.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.LabelItemBean;

public class LabelAdapter extends BaseQuickAdapter<LabelItemBean, BaseViewHolder> {

    public LabelAdapter() {
        super(R.layout.item_label_me);
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelItemBean data) {

        holder.setText(R.id.tv_label, data.getTitle());


    }
}
