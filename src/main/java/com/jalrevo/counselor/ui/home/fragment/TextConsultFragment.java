/*
 * Shows the counselor's text consultation conversations and polls the server every five seconds
 * while the fragment is resumed. onResume posts a self-repeating task that asks
 * TextConsulRecordPresenter for records by the phone number stored in SPUtils.
 * getTextConsulRecordSuccess then replaces the adapter's rows and toggles the empty view. A tapped
 * row opens ChatActivity, or, when a SendScaleEvent was set, first shows SendScaleDialog and sends
 * the scale before opening the chat. A swipe offers removal, which removeTimMsgSuccess completes.
 * initView must run before onResume, because the task uses the presenter created in initData.
 */
package com.jalrevo.counselor.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.RecodeListBean;
import com.jalrevo.counselor.bean.TextConsultRecordBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.event.SendScaleEvent;
import com.jalrevo.counselor.mvp.contract.InsertImMsgContract;
import com.jalrevo.counselor.mvp.contract.TextConsulRecordContract;
import com.jalrevo.counselor.mvp.presenter.InsertImMsgPresenter;
import com.jalrevo.counselor.mvp.presenter.TextConsulRecordPresenter;
import com.jalrevo.counselor.ui.chat.activity.ChatActivity;
import com.jalrevo.counselor.ui.home.adapter.ConversationConsultAdapter;
import com.jalrevo.counselor.ui.work.dialog.SendScaleDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextConsultFragment extends Fragment implements TextConsulRecordContract.View, InsertImMsgContract.View {

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the poll task
     * runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * A pending scale to send. It applies only to the next row tap, because the tap handler clears
     * it after showing the dialog.
     */
    private SendScaleEvent sendScaleData;

    public void setSendScaleData(SendScaleEvent sendScaleData) {
        // A null argument means taps open the chat directly; a non-null one makes the next tap
        // offer to send this scale.
        if (sendScaleData == null) {
            this.sendScaleData = null;
        } else {
            this.sendScaleData = sendScaleData;
        }
    }

    private SwipeRecyclerView listConsult;
    private LinearLayout llEmptyList;
    private ConversationConsultAdapter adapter;
    private View viewEmpty;
    /**
     * Null until initData; the swipe menu checks it before reading rows.
     */
    private List<RecodeListBean> listData;
    private TextConsulRecordPresenter textConsulRecordPresenter;
    /**
     * Read once in initData, so each poll uses the number stored when the view was created.
     */
    private String phone;
    /**
     * Holds the row whose removal awaits a reply. A second removal before the first reply
     * overwrites it.
     */
    private RecodeListBean removeData;

    public static TextConsultFragment newInstance() {
        return new TextConsultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_consult, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        listConsult = view.findViewById(R.id.list_consult);
        listConsult.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ConversationConsultAdapter(getActivity());
        adapter.setOnItemClickListener(new ConversationConsultAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(RecodeListBean consultBean) {
                // Checked when the tap happens, so a scale set after the list was built still
                // applies.
                if (sendScaleData == null) {
                    // The record travels under the "User" extra, which compiles only if
                    // RecodeListBean is Serializable or Parcelable.
                    startActivity(new Intent(getActivity(), ChatActivity.class)
                            .putExtra("User", consultBean));
                } else {
                    SendScaleDialog sendScaleDialog = new SendScaleDialog(getActivity(),
                            sendScaleData, consultBean.getUserPhone());
                    sendScaleDialog.setOnConfirmListener(new SendScaleDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String receiver, String sender, SendScaleEvent sendScaleData) {
                            // A separate presenter with its own view is built per confirm so its
                            // success callback can open the chat for this row. The fragment's own
                            // InsertImMsgContract callbacks are not used here.
                            InsertImMsgPresenter insertImMsgPresenter = new InsertImMsgPresenter(new InsertImMsgContract.View() {
                                @Override
                                public void sendScaleMsgSuccess() {
                                    startActivity(new Intent(getActivity(), ChatActivity.class)
                                            .putExtra("User", consultBean));
                                }

                                @Override
                                public void showLoading() {

                                }

                                @Override
                                public void hideLoading() {

                                }

                                @Override
                                public void loadFailure(int code, String toastMessage, String requestName) {
                                    Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
                                }
                            }, getActivity());
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("sender", sender);
                            map.put("receiver", receiver);
                            // The whole event is serialized to JSON with fastjson and sent as the
                            // attachment, next to the sender and receiver the dialog supplied.
                            map.put("msgAttch", JSON.toJSONString(sendScaleData));
                            insertImMsgPresenter.sendScaleMsg(map);
                            // The dialog closes as soon as the request is issued. The reply
                            // arrives later: success opens the chat, and failure shows the
                            // server's message as a toast.
                            sendScaleDialog.dismiss();
                        }
                    });
                    sendScaleDialog.show();
                    // The dialog got the event through its constructor and passes it back through
                    // onConfirm, so clearing the field here does not affect the pending send. The
                    // next tap opens the chat even if this dialog is closed without confirming.
                    sendScaleData = null;
                }
            }
        });
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The menu creator runs per row position, so the item is rebuilt for each row it
                // may appear on.
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.selector_red)
                        .setText("移除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Only conversations without voice consultations can be removed
                if (listData != null && adapter.getDatas().get(position).getVoiceCount() == 0) {
                    rightMenu.addMenuItem(deleteItem);
                }
            }
        };
        // SwipeRecyclerView expects the menu creator and menu click listener to be set before
        // setAdapter.
        listConsult.setSwipeMenuCreator(mSwipeMenuCreator);
        listConsult.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The row is remembered so removeTimMsgSuccess can drop it. The row stays
                // visible until the server confirms.
                RecodeListBean data = adapter.getDatas().get(adapterPosition);
                removeData = data;
                // The server identifies the conversation by user phone, counselor phone and
                // terrace id.
                textConsulRecordPresenter.removeTimMsg(data.getUserPhone(), data.getCounselorPhone(), data.getTerraceId());
            }
        });
        listConsult.setAdapter(adapter);
        viewEmpty = view.findViewById(R.id.layout_empty);
        // Runs last, so the presenter and phone exist before onResume starts polling.
        initData();
    }

    private void initData() {
        listData = new ArrayList<>();
        phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        textConsulRecordPresenter = new TextConsulRecordPresenter(this, getActivity());
    }

    /**
     * Reposting before the request keeps a 5000 ms cadence from the start of each run, whatever
     * the reply time. The chain ends only when removeCallbacks drops the pending post.
     */
    private Runnable task = new Runnable() {
        public void run() {
            handler.postDelayed(this, 5000);//设置延迟时间，此处是5秒
            textConsulRecordPresenter.TextConsulRecord(phone);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // post runs the task on the next loop pass, so the list refreshes right away on each
        // resume. onPause removes it, so only one chain runs.
        handler.post(task);
    }

    @Override
    public void getTextConsulRecordSuccess(TextConsultRecordBean textConsultRecordBean) {
        // A null bean or an empty list shows the empty view. getMsgList must not return null, or
        // size() throws.
        if (textConsultRecordBean == null || textConsultRecordBean.getMsgList().size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            listData.clear();
            // Passing the cleared list empties the adapter, because setDataProvider copies
            // elements into its own list.
            adapter.setDataProvider(listData);
        } else {
            viewEmpty.setVisibility(View.GONE);
            adapter.setDataProvider(textConsultRecordBean.getMsgList());
            // listData keeps the server's list, while the adapter holds its own copy, which the
            // swipe menu reads.
            listData = textConsultRecordBean.getMsgList();
        }
    }

    @Override
    public void removeTimMsgSuccess() {
        // The row is looked up in the current rows, because a poll may have replaced the list
        // between the remove request and this reply; then the next poll drops it.
        int removePosition = adapter.getDatas().indexOf(removeData);
        // indexOf returns -1 when no current row equals removeData, for example after a poll
        // replaced the rows with new objects.
        if (removePosition >= 0) {
            adapter.getDatas().remove(removePosition);
            // Removing a single row with notifyItemRemoved animates only that row rather than
            // rebinding the whole list.
            adapter.notifyItemRemoved(removePosition);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Failures are ignored, and the poll keeps running and retries five seconds later.
     */
    @Override
    public void loadFailure(int code, String toastMessage, String requestName) {

    }

    @Override
    public void sendScaleMsgSuccess() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not in the foreground; onResume restarts it.
        handler.removeCallbacks(task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any post still queued so the task cannot run after the fragment is gone.
        handler.removeCallbacks(task);
    }

}
