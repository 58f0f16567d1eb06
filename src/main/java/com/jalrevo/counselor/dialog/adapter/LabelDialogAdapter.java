/*
 * Grid adapter that shows each LabelItemBean title in an item_label cell, renders isSelected == 1
 * as the selected state, and keeps a list of selected beans. Taps toggle both that list and each
 * bean's flag.
 */
package com.jalrevo.counselor.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.LabelItemBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LabelDialogAdapter extends BaseQuickAdapter<LabelItemBean, BaseViewHolder> {
    private List<LabelItemBean> seletectLabelList = new ArrayList<>();

    @Override
    public void setList(Collection<? extends LabelItemBean> list) {
        super.setList(list);
        // Each call builds a new list, so a list handed out earlier stops receiving changes; for
        // example, items flagged 1, 0, 1 yield the first and third.
        seletectLabelList = new ArrayList<>();
        for (LabelItemBean item : list) {
            if (item.getIsSelected() == 1) {
                seletectLabelList.add(item);
            }
        }
    }

    public List<LabelItemBean> getSeletectLabelList() {
        return seletectLabelList;
    }

    public LabelDialogAdapter() {
        super(R.layout.item_label);
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelItemBean item) {
        holder.setText(R.id.tv_label, item.getTitle());
        TextView textView = holder.getView(R.id.tv_label);
        if (item.getIsSelected() == 1) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting itemView's selected state also sets it on the child views, including
                // this TextView, so the next tap reads the toggled state.
                if (textView.isSelected()) {
                    seletectLabelList.remove(item);
                    holder.itemView.setSelected(false);
                    // The bean's flag is updated too, so a cell rebound after scrolling shows the
                    // same state.
                    item.setIsSelected(0);
                } else {
                    seletectLabelList.add(item);
                    holder.itemView.setSelected(true);
                    item.setIsSelected(1);
                }
            }
        });
    }
}
