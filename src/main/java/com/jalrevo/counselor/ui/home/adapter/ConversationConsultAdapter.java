/*
 * Shows conversation records as rows of a RecyclerView and reports a tapped row's record to a
 * listener. setDataProvider replaces the adapter's own list and redraws every row. getDatas hands
 * out that same list, so a caller that removes from it must send the matching notify call itself.
 * onCreateViewHolder inflates a row, and the holder finds its seven views once. onBindViewHolder
 * then fills those views from the record at that position each time a row is bound or recycled.
 */
package com.jalrevo.counselor.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.RecodeListBean;

import java.util.ArrayList;
import java.util.List;

public class ConversationConsultAdapter extends RecyclerView.Adapter<ConversationConsultAdapter.ConsultHolder> {

    /**
     * Starts empty, so the list shows no rows until the first setDataProvider call; every read and
     * count goes through this list.
     */
    private List<RecodeListBean> datas = new ArrayList<>();
    /**
     * May be null; taps are then ignored, because the click handler checks it when the tap
     * happens.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;

    public ConversationConsultAdapter(Context context) {
        this.context = context;
    }

    public List<RecodeListBean> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickItem(RecodeListBean consultBean);
    }

    /**
     * The argument must not be null, since addAll would throw. Clearing first makes the row count
     * equal the new list's size, and notifyDataSetChanged rebinds all visible rows because no
     * per-row change is computed.
     */
    public void setDataProvider(List<RecodeListBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ConsultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the row take the parent's layout params
        // while RecyclerView adds the view itself.
        return new ConsultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_consult, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConsultHolder holder, int position) {
        // position indexes datas directly, so it is valid only while datas matches what the
        // RecyclerView was last told about.
        RecodeListBean data = datas.get(position);
        // The avatar is loaded only when a URL is present; otherwise a recycled row's one is cleared.
        if (data.getUserHeaderimage() != null) {
            GlideUtils.intoCircle(holder.imgFaceUrl, data.getUserHeaderimage());
        } else {
            Glide.with(holder.imgFaceUrl).clear(holder.imgFaceUrl);
        }
        holder.tvName.setText(data.getUserNickname());
        holder.tvMessage.setText(data.getLastMsg());
        holder.tvTime.setText(data.getLastMsgTime());
        holder.tvSource.setText(data.getUserTerrace());
        // counselorStatus is used as the badge text, so it must not be null. An empty value hides
        // the badge, which also hides a badge left over from a recycled row.
        if (data.getCounselorStatus().isEmpty()) {
            holder.msgTotalUnread.setVisibility(View.GONE);
        } else {
            holder.msgTotalUnread.setVisibility(View.VISIBLE);
            holder.msgTotalUnread.setText(data.getCounselorStatus());
        }
        // A new listener is set on every bind and captures the record bound at that moment, so a
        // recycled row reports its current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(data);
                }
            }
        });
        // Color and size are applied when the record supplies them, else the layout's #3896F3 and
        // 12sp. The color string must be in a form Color.parseColor accepts, for example "#FF0000".
        // The size is passed to setTextSize(float), which treats it as sp.
        if (data.getVoiceTypeColor() != null && !data.getVoiceTypeColor().isEmpty()) {
            // A string parseColor does not recognize makes it throw IllegalArgumentException,
            // which fails this bind.
            holder.tvVoiceType.setTextColor(Color.parseColor(data.getVoiceTypeColor()));
        } else {
            holder.tvVoiceType.setTextColor(Color.parseColor("#3896F3"));
        }
        // A zero or negative value falls back to the default. For example, 14 gives 14sp and 0
        // gives 12sp.
        if (data.getVoiceTypeFont() > 0) {
            holder.tvVoiceType.setTextSize((float) data.getVoiceTypeFont());
        } else {
            holder.tvVoiceType.setTextSize(12);
        }
        holder.tvVoiceType.setText(data.getVoiceTypeStr());
    }

    @Override
    public int getItemCount() {
        // The count always follows datas, so it is 0 before the first setDataProvider call.
        return datas.size();
    }

    /**
     * Holds direct references to the row's views so each bind skips findViewById.
     */
    static class ConsultHolder extends RecyclerView.ViewHolder {

        private ImageView imgFaceUrl;
        private TextView tvName;
        private TextView tvMessage;
        private TextView tvTime;
        private TextView tvSource;
        private TextView msgTotalUnread;
        private TextView tvVoiceType;

        public ConsultHolder(@NonNull View itemView) {
            super(itemView);
            imgFaceUrl = itemView.findViewById(R.id.img_faceUrl);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSource = itemView.findViewById(R.id.tv_source);
            msgTotalUnread = itemView.findViewById(R.id.msg_total_unread);
            tvVoiceType = itemView.findViewById(R.id.tv_voice_type);
        }
    }
}
