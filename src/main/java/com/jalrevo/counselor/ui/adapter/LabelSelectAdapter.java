/*
 * Shows labels as selectable tags and keeps a running list of the ones picked. setList loads the
 * data and seeds that list from each bean's isSelected flag. convert paints each row's selected
 * state from the same flag, and a row click flips the flag and adds the bean to or removes it from
 * that list. getSeletectLabelList returns the live list itself, so callers see later taps too.
 */
package com.jalrevo.counselor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.LabelItemBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LabelSelectAdapter extends BaseQuickAdapter<LabelItemBean, BaseViewHolder> {

    //选中的标签
    private List<LabelItemBean> seletectLabelList = new ArrayList<>();

    /**
     * 设置数据
     */
    @Override
    public void setList(@Nullable Collection<? extends LabelItemBean> list) {
        super.setList(list);
        // Rebuild the selection from scratch so labels from a previous list don't stay selected.
        // It is filled from the beans whose flag is 1; a null list leaves it empty.
        seletectLabelList = new ArrayList<>();
        for (LabelItemBean bean : getData()) {
            if (bean.getIsSelected() == 1) {
                seletectLabelList.add(bean);
            }
        }

    }

    /**
     * 获取选中标签
     */
    public List<LabelItemBean> getSeletectLabelList() {
        return seletectLabelList;
    }

    public LabelSelectAdapter() {
        super(R.layout.item_lable_seletect);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, LabelItemBean data) {
        holder.setText(R.id.tv_label, data.getTitle());
        TextView textView = holder.getView(R.id.tv_label);
        if (data.getIsSelected() == 1) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
        // The listener is set again on every bind, so a recycled row always acts on the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用textview获取选中状态
                if (textView.isSelected()) {
                    // Selecting itemView also selects the TextView inside it, because a ViewGroup
                    // passes setSelected down to its children. That keeps the
                    // textView.isSelected() check above in step with the row.
                    seletectLabelList.remove(data);
                    holder.itemView.setSelected(false);
                    data.setIsSelected(0);
                } else {
                    seletectLabelList.add(data);
                    holder.itemView.setSelected(true);
                    data.setIsSelected(1);
                }
            }
        });
    }
}
