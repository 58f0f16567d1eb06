/*
 * Backs the "me" screen's menu list, one row per MineListBean with an icon, a name and an optional
 * badge. setData stores the MeInfoBean and runs DiffUtil with MeTabDiffCallback against the
 * current list before copying the new items into the adapter's own list. onBindViewHolder turns
 * each item's message into a number badge, a status text or nothing. It hides the divider on the
 * last row. Row taps go to the single listener set through setOnClickItemListener, if one is set.
 */
package com.jalrevo.counselor.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.bean.MineListBean;
import com.jalrevo.counselor.ui.me.callback.MeTabDiffCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeTabAdapter extends RecyclerView.Adapter<MeTabAdapter.ItemViewHolder> {

    private List<MineListBean> data;
    private Context context;
    private MeInfoBean bean;
    private onClickItemListener onClickItemListener;

    public void setOnClickItemListener(MeTabAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface onClickItemListener {
        void onClick(MineListBean bean);
    }

    public MeTabAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * The incoming list is copied into the adapter's own list, so later changes to the caller's
     * list are not seen here.
     */
    public void setData(List<MineListBean> data, MeInfoBean bean) {

        this.bean = bean;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MeTabDiffCallback(data, this.data));
        diffResult.dispatchUpdatesTo(this);

        this.data.clear();
        this.data.addAll(data);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_me_tab, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {


        GlideUtils.intoImage(holder.imgTab, data.get(position).getImg());
        holder.tvName.setText(data.get(position).getTitle());


        // getMessage must be non-null. An empty message hides both views. All digits, such as
        // "12", shows the unread-count badge. Anything else, such as "busy", shows the tvWorkState
        // text instead. The empty case is tested first because the pattern in isNumeric also
        // matches "".
        if (data.get(position).getMessage().isEmpty()) {
            holder.tvWorkState.setVisibility(View.GONE);
            holder.messageTotalUnread.setVisibility(View.GONE);
        } else if (isNumeric(data.get(position).getMessage())) {
            holder.messageTotalUnread.setVisibility(View.VISIBLE);
            holder.tvWorkState.setVisibility(View.GONE);
            holder.messageTotalUnread.setText(data.get(position).getMessage());
        } else {

            holder.messageTotalUnread.setVisibility(View.GONE);
            holder.tvWorkState.setVisibility(View.VISIBLE);
            holder.tvWorkState.setText(data.get(position).getMessage());
        }

        // Only the final row drops its divider. With 5 items, position 4 hides it.
        if (data.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The position is read when the tap happens, not when the row is bound, so a
                    // row that has moved since binding reports its current item.
                    onClickItemListener.onClick(data.get(holder.getAdapterPosition()));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgTab;
        private TextView tvName;
        private View divider;
        private TextView messageTotalUnread;
        private TextView tvWorkState;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view);
            imgTab = itemView.findViewById(R.id.img_tab);
            tvName = itemView.findViewById(R.id.tv_name);
            messageTotalUnread = itemView.findViewById(R.id.message_total_unread);
            tvWorkState = itemView.findViewById(R.id.tv_work_state);


        }
    }


    /**
     * 判断 只有是数字才会显示消息
     */

    private boolean isNumeric(String str) {
        // "[0-9]*" must match the whole string through matches(), so "12" passes and "1a" or "-3"
        // fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }
}
