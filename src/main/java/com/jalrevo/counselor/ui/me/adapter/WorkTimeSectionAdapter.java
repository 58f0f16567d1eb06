/*
 * Shows a list of work-time slots grouped into sections. Each ServiceInfoBean in list becomes a
 * header showing its title. Each ServiceInfoTimeBean inside it becomes a row showing its start and
 * end time on two lines, styled by its status string. Tapping a row whose canBeModify is "1"
 * switches its status between "0" and "-1" and toggles the slot in selectList. The adapter then
 * hands selectList to the listener and redraws every row. selectList is private and only changed
 * by those taps, so setList never resets it.
 */
package com.jalrevo.counselor.ui.me.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.ServiceInfoBean;
import com.jalrevo.counselor.bean.ServiceInfoTimeBean;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkTimeSectionAdapter
        extends SectionedRecyclerViewAdapter<WorkTimeSectionAdapter.SectionViewHolder, WorkTimeSectionAdapter.ItemViewHolder, RecyclerView.ViewHolder> {

    private List<ServiceInfoBean> list = new ArrayList<>();
    /**
     * Slots the user has toggled; each accepted tap adds the slot if absent or removes it if
     * present, so a second tap on the same slot takes it back out.
     */
    private List<ServiceInfoTimeBean> selectList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<ServiceInfoBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object rather than a copy and redraws everything; selectList is left
     * as it was, so entries from an earlier list stay in it.
     */
    public void setList(List<ServiceInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return list.get(section).getServiceInfoTime().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected SectionViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_time_head,
                parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null because hasFooterInSection is false for every section, so no footer row
        // exists to be created or bound.
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_time, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(SectionViewHolder holder, int section) {
        holder.tvTime.setText(list.get(section).getTitle());
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        ServiceInfoTimeBean data = list.get(section).getServiceInfoTime().get(position);

        holder.tvTime.setText(data.getStartTime() + "\n" + data.getEndTime());

        // "1" gets a yellow fill with white text, "0" a blue fill with white text, and "-1" a grey
        // outline with dark text. Any other value sets nothing, so a recycled view keeps the style
        // of whatever slot it showed before.
        switch (data.getMyStatus()) {
            case "1":
                holder.tvTime.setBackgroundResource(R.drawable.shape_yellow_5);
                holder.tvTime.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case "0":
                holder.tvTime.setBackgroundResource(R.drawable.shape_3896f3_5);
                holder.tvTime.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case "-1":
                holder.tvTime.setBackgroundResource(R.drawable.shape_bcc3cf_line_5);
                holder.tvTime.setTextColor(Color.parseColor("#ff333333"));

                // A "-1" slot with canBeModify "0" gets a solid grey fill and white text,
                // overriding the outline set just above.
                if (data.getCanBeModify().equals("0")) {
                    holder.tvTime.setBackgroundResource(R.drawable.shape_bdc1cd_5);
                    holder.tvTime.setTextColor(Color.parseColor("#ffffffff"));
                }

                break;
            default:
                break;
        }

        // A fresh listener is attached on every bind and captures this bind's data, so a recycled
        // view always acts on the slot it currently shows.
        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "1" allows changes. A modifiable slot with status "1" matches neither
                // branch below, so tapping it only triggers a redraw.
                if(!data.getCanBeModify().equals("1")){
                    return;
                }

                // Example: a "0" slot tapped becomes "-1" and is added to selectList; tapped
                // again, it goes back to "0" and is removed.
                if(data.getMyStatus().equals("0")){
                    data.setMyStatus("-1");

                    if(selectList.contains(data)){
                        selectList.remove(data);
                    }else {
                        selectList.add(data);
                    }
                    if(onItemClickListener!=null){
                        onItemClickListener.onClickItem(selectList);
                    }
                }else if(data.getMyStatus().equals("-1")){
                    data.setMyStatus("0");
                    if(selectList.contains(data)){
                        selectList.remove(data);
                    }else {
                        selectList.add(data);
                    }
                    if(onItemClickListener!=null){
                        onItemClickListener.onClickItem(selectList);
                    }
                }

                // Redraws all rows so the switch in onBindItemViewHolder applies the style for the
                // new status.
                notifyDataSetChanged();
            }
        });


    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;

        public SectionViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Receives the adapter's own selectList object, the same list that later taps keep changing.
     */
    public interface OnItemClickListener{
        void onClickItem(List<ServiceInfoTimeBean> selectList);
    }
}
