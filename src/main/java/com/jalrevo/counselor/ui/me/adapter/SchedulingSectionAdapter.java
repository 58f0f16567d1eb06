/*
 * Shows a schedule as sections, one per ConfirmSchedulingBean, each with a header of its title and
 * one cell per time slot. No section has a footer. setList hands over the data and the edit flag
 * together. Cells are styled by slot status "1" versus anything else. When editing is allowed, a
 * tap flips the status, reports the new state to the listener and redraws.
 * getPositionAdapterForSection turns a section index into its header's flat adapter position.
 */
package com.jalrevo.counselor.ui.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.ConfirmSchedulingBean;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班时间分组适配器
 */

public class SchedulingSectionAdapter extends SectionedRecyclerViewAdapter<SchedulingSectionAdapter.SectionViewHolder,
        SchedulingSectionAdapter.ItemViewHolder, RecyclerView.ViewHolder> {

    private List<ConfirmSchedulingBean> list;
    private Context context;
    private String IsConfirm;//0 可以编辑  否则不可以

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickItem(String date,int status ,int pos);
    }

    public SchedulingSectionAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so status flips made by taps change the caller's
     * beans too.
     */
    public void setList(List<ConfirmSchedulingBean> list, String IsConfirm) {
        this.list = list;
        this.IsConfirm = IsConfirm;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Each section's getConfirmSchedulingTimes list must be non-null.
        return list.get(section).getConfirmSchedulingTimes().size();
    }

    @Override
    protected SectionViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_time_head, parent, false));

    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Never called while hasFooterInSection returns false for every section, so no footer
        // holder is needed.
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_time, parent, false));
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(SectionViewHolder holder, int sectionPosition) {

        holder.tvTime.setText(list.get(sectionPosition).getTitle());

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int sectionPosition, int itemPosition) {

        ConfirmSchedulingBean.ConfirmSchedulingTimesBean data = list.get(sectionPosition).getConfirmSchedulingTimes().get(itemPosition);
        holder.tvTime.setText(data.getStartTime() + "\n" + data.getEndTime());
        // Only the exact string "1" gets the outlined drawable with dark text. Every other status,
        // such as "0", gets the filled drawable with white text.
        if (data.getStatus().equals("1")) {

            holder.tvTime.setBackgroundResource(R.drawable.shape_bcc3cf_line_5);
            holder.tvTime.setTextColor(Color.parseColor("#ff333333"));
        } else {
            holder.tvTime.setBackgroundResource(R.drawable.shape_3896f3_5);
            holder.tvTime.setTextColor(Color.parseColor("#ffffffff"));
        }


        // Click handling is attached only when IsConfirm is "0", and dropped from a recycled view
        // otherwise; IsConfirm must be non-null.
        if (IsConfirm.equals("0")) {//可编辑
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The tap flips the stored status and reports the new state: "1" becomes "0"
                    // and reports 0, while anything else becomes "1" and reports 1. The label
                    // joins title, start and end. For example, title "周一", start "09:00" and end
                    // "10:00" give "周一09:00-10:00". sectionPosition is the one captured at bind
                    // time.
                    if (data.getStatus().equals("1")) {
                        data.setStatus("0");
                        if (onItemClickListener != null) {
                            onItemClickListener.onClickItem(list.get(sectionPosition).getTitle()+""+data.getStartTime() + "-" + data.getEndTime(),0,sectionPosition);
                        }
                    } else {
                        data.setStatus("1");
                        if (onItemClickListener != null) {
                            onItemClickListener.onClickItem(list.get(sectionPosition).getTitle()+""+data.getStartTime() + "-" + data.getEndTime(),1,sectionPosition);
                        }
                    }
                    // Rebinding everything re-runs the status styling, so the tapped cell changes
                    // appearance.
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }

    }

    static class SectionViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTime;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }





    static class ItemViewHolder extends RecyclerView.ViewHolder {


        private TextView tvTime;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTime = itemView.findViewById(R.id.tv_time);

        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int sectionPosition) {
        // Nothing to set up here
    }


    /**
     * Each earlier section takes one header slot plus its items, and there are no footers. For
     * example, with sections of 3 and 2 items, section 2 starts at (3+1)+(2+1)=7. Section 0 is
     * always 0, which the loop would also yield.
     */
    public int getPositionAdapterForSection(int sectionPosition) {

        if (sectionPosition == 0) {
            return 0;
        }

        // items of every preceding section plus its header
        int pos = 0;
        for (int i = 0; i < sectionPosition; i++) {
            pos += getItemCountForSection(i) + 1;
        }
        return pos;
    }


}
