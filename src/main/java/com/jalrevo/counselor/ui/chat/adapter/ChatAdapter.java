/*
 * Renders a chat conversation in a RecyclerView from one in-memory list of ChatMsgBean. Each
 * message's direction and type pick one of three row layouts: plain text on the left, text on the
 * right, or a scale card on the right. onCreateViewHolder inflates the row and onBindViewHolder
 * fills in its time, avatar and content. The RecyclerView is captured when the adapter is
 * attached, so the append methods can then scroll to the newest message.
 */
package com.jalrevo.counselor.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.SizeUtils;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.ChatMsgBean;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.constants.SpConstants;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so the
     * three values must stay distinct.
     */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int SCALE = 3;
    /**
     * Stays null until the adapter is attached, and scrollToEnd does nothing while it is null.
     */
    private RecyclerView mRecycleView;
    /**
     * An empty string means no avatar is known yet, and binding then leaves the icon view
     * untouched.
     */
    private String UserHeaderimage = "";
    private String CounselorHeaderimage = "";

    public ChatAdapter(Context context) {
        this.context = context;
    }
    /**
     * Stores the other party's avatar URL and reads the counselor's icon from the counselor info
     * JSON in shared preferences, parsed with fastjson. Both values are read only at bind time, so
     * call this before messages are added for the first rows to get the avatars.
     */
    public void setUserHeaderimage(String headimage){
        this.UserHeaderimage =headimage;
        LoginBean.CounselorInfoBean bean =JSON.parseObject( SPUtils.getInstance().getString(SpConstants.SP_CONSELOR_INFO), LoginBean.CounselorInfoBean.class);
        CounselorHeaderimage = bean.getIcon();
    }

    private List<ChatMsgBean> mDatas = new ArrayList<>();

    /**
     * Appends the given messages, redraws the whole list and jumps to the last row.
     */
    public void setNewData(List<ChatMsgBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
        scrollToEnd();
    }

    /**
     * Puts messages before the current first row and does not scroll. For example, with 10 rows
     * and 5 inserted, the old row 0 moves to position 5.
     */
    public void insertDataSource(List<ChatMsgBean> datas) {
        mDatas.addAll(0, datas);
        notifyItemRangeInserted(0, datas.size());
    }

    /**
     * start is taken before addAll so the notified range covers exactly the new rows. With 10 rows
     * and 3 added, positions 10 to 12 are announced.
     */
    public void addDataSourceList(List<ChatMsgBean> datas) {
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
        scrollToEnd();
    }

    public void addDataSource(ChatMsgBean data) {
        mDatas.add(data);
        // After the add, getItemCount() - 1 is the index of the message just appended.
        notifyItemInserted(getItemCount() - 1);
        scrollToEnd();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecycleView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is one of the three codes that getItemViewType produces for this position.
        switch (viewType) {
            case LEFT:
                return new LeftTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_left_text, parent, false));
            case RIGHT:
                return new RightTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_right_text, parent, false));
            case SCALE:
                return new RightScaleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_scale, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMsgBean chatMsgBean = mDatas.get(position);
        if (holder instanceof LeftTextHolder) {
            // Avatar loading is skipped until setUserHeaderimage has supplied a non-empty URL.
            if(!UserHeaderimage.isEmpty()) {
                GlideUtils.intoCircle(((LeftTextHolder) holder).tvIcon, UserHeaderimage);
            }
            // A time label appears only for messages with a non-empty time. The GONE branch
            // matters because a recycled holder may still show the time of the row it bound
            // before.
            if (chatMsgBean.getTime() != null && !chatMsgBean.getTime().isEmpty()) {
                ((LeftTextHolder) holder).tvTime.setVisibility(View.VISIBLE);
                ((LeftTextHolder) holder).tvTime.setText(chatMsgBean.getTime());
            } else {

                ((LeftTextHolder) holder).tvTime.setVisibility(View.GONE);
            }
            ((LeftTextHolder) holder).tvMessage.setText(chatMsgBean.getMessage());
        } else if (holder instanceof RightTextHolder) {

            // Right-side rows use the counselor's icon read from preferences, not the other
            // party's avatar.
            if(!CounselorHeaderimage.isEmpty()) {
                GlideUtils.intoCircle(((RightTextHolder) holder).tvIcon,CounselorHeaderimage);
            }

            if (chatMsgBean.getTime() != null && !chatMsgBean.getTime().isEmpty()) {
                ((RightTextHolder) holder).tvTime.setVisibility(View.VISIBLE);
                ((RightTextHolder) holder).tvTime.setText(chatMsgBean.getTime());
            } else {
                ((RightTextHolder) holder).tvTime.setVisibility(View.GONE);
            }
            ((RightTextHolder) holder).tvMessage.setText(chatMsgBean.getMessage());
        } else if (holder instanceof RightScaleHolder) {

            if(!CounselorHeaderimage.isEmpty()) {
                GlideUtils.intoCircle(((RightScaleHolder) holder).tvIcon,CounselorHeaderimage);
            }

            if (chatMsgBean.getTime() != null && !chatMsgBean.getTime().isEmpty()) {
                ((RightScaleHolder) holder).tvTime.setVisibility(View.VISIBLE);
                ((RightScaleHolder) holder).tvTime.setText(chatMsgBean.getTime());
            } else {
                ((RightScaleHolder) holder).tvTime.setVisibility(View.GONE);
            }

            ((RightScaleHolder) holder).tvScaleTitle.setText(chatMsgBean.getScaleVo().getName());
            // The scale card shows its name and its image from getScaleVo(), with corners rounded
            // to 5dp converted to pixels for this screen.
            GlideUtils.intoRadius(((RightScaleHolder) holder).imgScale, chatMsgBean.getScaleVo().getUrl(), SizeUtils.dp2px(5.0F));
        }
    }


    // Direction 2 is the counselor's own side: text (type 0) or scale (type 5); all else is shown left.
    @Override
    public int getItemViewType(int position) {
        // For example, direction 2 with type 5 gives SCALE, direction 2 with type 3 gives LEFT,
        // and direction 1 with type 0 gives LEFT.
        if (mDatas.get(position).getDirection() == 2) {
            if (mDatas.get(position).getType() == 0) {
                return RIGHT;
            } else if(mDatas.get(position).getType() == 5) {
                return SCALE;
            }else{
                return LEFT;
            }
        } else {
            return LEFT;
        }
    }

     /**
      * Each holder looks up its child views once, when it is created, so binding only sets their
      * values. All three layouts share the ids tv_time and tv_icon.
      */
     static class LeftTextHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private ImageView tvIcon;
        private TextView tvMessage;

        public LeftTextHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIcon = itemView.findViewById(R.id.tv_icon);
            tvMessage = itemView.findViewById(R.id.tv_message);
        }
     }
    static class RightTextHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private ImageView tvIcon;
        private TextView tvMessage;

        public RightTextHolder(@NonNull View itemView) {
            super(itemView);
            tvTime =  itemView.findViewById(R.id.tv_time);
            tvIcon =  itemView.findViewById(R.id.tv_icon);
            tvMessage =  itemView.findViewById(R.id.tv_message);
        }
    }
    /**
     * Unlike the text rows, this holder has no message view, only the scale image and title beside
     * the time and icon.
     */
    static class RightScaleHolder extends RecyclerView.ViewHolder{
        private ImageView imgScale;
        private TextView tvScaleTitle;
        private TextView tvTime;
        private ImageView tvIcon;
        public RightScaleHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            imgScale = itemView.findViewById(R.id.img_scale);
            tvScaleTitle = itemView.findViewById(R.id.tv_scale_title);
            tvIcon = itemView.findViewById(R.id.tv_icon);
        }
    }


    /**
     * Brings the last row's top edge to the start of the list. The cast assumes the RecyclerView
     * uses a LinearLayoutManager.
     */
    public  void scrollToEnd() {
        if (mRecycleView != null) {
            ((LinearLayoutManager) mRecycleView.getLayoutManager()).scrollToPositionWithOffset(getItemCount() - 1, 0);
        }
    }

}
