/*
 * Runs a one-to-one chat between the signed-in counselor and one user. The user arrives as a
 * serialized RecodeListBean extra and the counselor's phone comes from shared preferences; both
 * phones and the user's terrace id go with every presenter call. The first history page fills the
 * list and starts a handler task that polls for new messages every 5 seconds, and pulling at the
 * top loads older pages. The input bar switches between the soft keyboard and an emoji panel, and
 * moreShowState carries a pending emoji tap across the keyboard's hide event.
 */
package com.jalrevo.counselor.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodule.impl.ScrollBoundaryDeciderAdapter;
import com.library.basemodule.listener.SoftKeyBoardListener;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.ChatMsgBean;
import com.jalrevo.counselor.bean.MsgRecordBean;
import com.jalrevo.counselor.bean.MsgRecordHistoryBean;
import com.jalrevo.counselor.bean.MsgRecordSendBean;
import com.jalrevo.counselor.bean.RecodeListBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.ChatContract;
import com.jalrevo.counselor.mvp.presenter.ChatPresenter;
import com.jalrevo.counselor.ui.chat.adapter.ChatAdapter;
import com.jalrevo.counselor.ui.chat.fragment.FaceFragment;
import com.jalrevo.counselor.utils.BadgeUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ChatActivity extends BaseActivity implements View.OnClickListener, ChatContract.View {
    private ImageView imgBack;
    private ConstraintLayout clTitle;
    private TextView tvTitle;
    private ConstraintLayout clUserInfo;
    private ImageView imgIcon;
    private TextView tvName;
    private TextView tvSource;
    private ImageView imgCallPhone;
    private ImageView imgConsult;
    private TextView tvCallNum;
    private TextView tvConsultNum;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listMessage;
    private EditText editChat;
    private ImageView imgBtnSend;
    private TextView msgTotalUnread;
    private ClassicsFooter footer;
    private RecodeListBean userBean;
    /**
     * Partner is the user's phone and SelfPhone the counselor's, both set in initData; presenter
     * calls take them in that order.
     */
    private String Partner, SelfPhone;
    private ChatPresenter chatPresenter;
    private ChatAdapter chatAdapter;
    /**
     * History page last asked for: 1 is the first page, and each load-more asks for the next one.
     */
    private int PageIndex = 1;
    private ImageView imgBtnEmoji;
    protected View mInputMoreView;//底部布局
    private FaceFragment mFaceFragment;
    private FragmentManager mFragmentManager;
    private boolean isKeyBoardShow;//软键盘是否显示
    private int moreShowState;// 0默认，1点击了表情按钮
    /**
     * Created with the activity on the main thread, so the polling task runs there and can touch
     * views.
     */
    private Handler handler = new Handler();
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself before polling, so it repeats every 5 s until
            // removeCallbacks(task) runs in onStop or onDestroy.
            handler.postDelayed(this, 5000);//设置延迟时间，此处是5秒
            chatPresenter.MsgRecord(Partner, SelfPhone, userBean.getTerraceId());
        }
    };
    private TextView tvUserDetail;
    private TextView tvPhone;
    private ImageView imgSex;
    private TextView tvVoiceType;

    @Override
    protected void initView() {
        tvUserDetail = findViewById(R.id.tv_user_detail);
        tvUserDetail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // setFlags replaces every paint flag with just the underline flag.
        tvUserDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserDetail.setOnClickListener(this);

        clTitle = findViewById(R.id.cl_title);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mInputMoreView = findViewById(R.id.more_groups);
        tvTitle = findViewById(R.id.tv_title);
        clUserInfo = findViewById(R.id.cl_user_info);
        imgIcon = findViewById(R.id.img_icon);
        tvName = findViewById(R.id.tv_name);
        tvSource = findViewById(R.id.tv_source);
        imgCallPhone = findViewById(R.id.img_call_phone);
        imgConsult = findViewById(R.id.img_consult);
        tvCallNum = findViewById(R.id.tv_call_num);
        tvConsultNum = findViewById(R.id.tv_consult_num);
        refreshLayout = findViewById(R.id.refresh_layout);
        listMessage = findViewById(R.id.list_message);
        footer = findViewById(R.id.footer);
        editChat = findViewById(R.id.edit_chat);
        imgBtnEmoji = findViewById(R.id.img_btn_emoji);
        imgBtnEmoji.setOnClickListener(this);

        imgBtnSend = findViewById(R.id.img_btn_send);
        imgBtnSend.setOnClickListener(this);
        footer = findViewById(R.id.footer);
        // The arrow is flipped so it still points the right way inside the upside-down layout set
        // below.
        footer.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // Drawing the refresh layout upside down moves its load-more footer to the top of the
        // screen, so older history is pulled in from above. The list is flipped once more further
        // down so its rows read upright.
        refreshLayout.getLayout().setScaleY(-1);
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                // Load-more reuses the pull-to-refresh boundary test, since in the flipped layout
                // the footer sits at the list's top edge.
                return super.canRefresh(content);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });

        listMessage.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(this);
        listMessage.setAdapter(chatAdapter);
        // Undoes the parent's flip for the rows themselves.
        listMessage.setScaleY(-1);
        msgTotalUnread = findViewById(R.id.msg_total_unread);

        // Both are null on a new activity; showFaceViewGroup repeats the same checks before it
        // uses them.
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (mFaceFragment == null) {
            mFaceFragment = new FaceFragment();
        }

        tvPhone = findViewById(R.id.tv_phone);
        imgSex = findViewById(R.id.img_sex);
        tvVoiceType = findViewById(R.id.tv_voice_type);
    }


    @Override
    protected void initData() {
        SelfPhone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        // A RecodeListBean under the "User" extra is required: everything below and every
        // presenter call reads userBean.
        userBean = (RecodeListBean) getIntent().getSerializableExtra("User");
        Partner = userBean.getUserPhone();
        chatAdapter.setUserHeaderimage(userBean.getUserHeaderimage());
        tvTitle.setText(userBean.getUserNickname());
        GlideUtils.intoCircle(imgIcon, userBean.getUserHeaderimage());
        tvName.setText(userBean.getUserNickname());
        tvPhone.setText(userBean.getUserPhone());

        // Sex id 1 and 2 pick an icon; any other value hides it with INVISIBLE, which keeps its
        // space in the layout.
        switch (userBean.getUserSexId()) {
            case 1:
                imgSex.setImageResource(R.mipmap.ic_male);
                break;
            case 2:
                imgSex.setImageResource(R.mipmap.ic_female);
                break;
            default:
                imgSex.setVisibility(View.INVISIBLE);
                break;
        }

        // The voice-type tag shows only when its text is non-empty. Its colour string, when given,
        // goes through Color.parseColor, so it must be in a form that method accepts, such as
        // "#RRGGBB".
        if(userBean.getVoiceTypeStr()!=null&&!userBean.getVoiceTypeStr().isEmpty()){
            tvVoiceType.setText(userBean.getVoiceTypeStr());
            if(userBean.getVoiceTypeColor()!=null&&!userBean.getVoiceTypeColor().isEmpty()){
                tvVoiceType.setTextColor(Color.parseColor(userBean.getVoiceTypeColor()));
            }
        }else{
            tvVoiceType.setVisibility(View.GONE);
        }
        netData();
    }


    private void netData() {
        // History restarts from page 1. The presenter is also created here, and sending, load-more
        // and the polling task all use it.
        PageIndex = 1;
        chatPresenter = new ChatPresenter(this, this);
        chatPresenter.MsgRecordHistory(PageIndex, Partner, SelfPhone, userBean.getTerraceId());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void setListener() {
        softKeyboardListener();
        //监听EditText的输入内容，为空的情况不允许点击提交按钮
        imgBtnSend.setSelected(false);
        imgBtnSend.setClickable(false);
        editChat.addTextChangedListener(new TextWatcher() {
            //editText内容发生改变之前的回调
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //定义输入完成后的额外操作
            @Override
            public void afterTextChanged(Editable s) {
                if (editChat.getText().toString().length() > 0) {
                    imgBtnSend.setSelected(true);
                    imgBtnSend.setClickable(true);
                } else {
                    imgBtnSend.setSelected(false);
                    imgBtnSend.setClickable(false);
                }
            }
        });


        listMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press dismisses the keyboard and the panel; returning false leaves the
                // touch to the list so it still scrolls.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftInput();
                    mInputMoreView.setVisibility(View.GONE);
                    moreShowState = 0;
                }
                return false;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_emoji:
                // With the keyboard up, the panel waits: moreShowState 1 asks keyBoardHide to open
                // it once the keyboard has gone. Without a keyboard the panel opens at once.
                if (isKeyBoardShow) {
                    hideSoftInput();
                    moreShowState = 1;
                } else {
                    hideSoftInput();
                    showFaceViewGroup();
                }
                break;
            case R.id.img_btn_send:
                // The new message is added to the list only in MsgSendSuccess. Clearing the box
                // right away also disables the send button through the text watcher.
                chatPresenter.SendMsg(editChat.getText().toString(), Partner, SelfPhone, userBean.getTerraceId());
                editChat.getText().clear();
                break;
            case R.id.tv_user_detail:
                // PatientDetailActivity reads these two extras under the same names.
                startActivity(new Intent(mContext, PatientDetailActivity.class)
                        .putExtra("userId",userBean.getUserId())
                        .putExtra("userPhone",userBean.getUserPhone()));
                break;
        }
    }

    private void loadMoreData() {
        // Advanced before the request; loadFailure steps it back if that page fails.
        PageIndex += 1;
        chatPresenter.MsgRecordHistory(PageIndex, Partner, SelfPhone, userBean.getTerraceId());
    }

    @Override
    public void MsgRecordHistorySuccess(MsgRecordHistoryBean result) {
        // Page 1 replaces the list and starts polling; later pages are older history added through
        // insertDataSource. An empty page turns load-more off, so a user with 2 pages of history
        // sees the no-more footer after page 3 comes back empty.
        if (PageIndex == 1) {
            chatAdapter.setNewData(result.getMsgList());
            getRecordNet();
        } else {
            chatAdapter.insertDataSource(result.getMsgList());
        }
        if (result.getMsgList().size() == 0) {
            footer.setNoMoreData(true);
            refreshLayout.setEnableLoadMore(false);
        }
        // Runs on every result so the footer leaves its loading state, whatever the page held.
        refreshLayout.finishLoadMore();
    }


    @Override
    public void MsgRecordSuccess(MsgRecordBean result) {
        // New messages from a poll are appended only when there are any. statusCount is the unread
        // total as text: empty hides the label and sets the app badge to 0, while "3" shows 3 and
        // sets the badge to 3.
        if (result.getMsgList() != null && result.getMsgList().size() != 0) {
            chatAdapter.addDataSourceList(result.getMsgList());
        }
        if (result.getStatusCount().isEmpty()) {
            msgTotalUnread.setVisibility(View.GONE);
        } else {
            msgTotalUnread.setVisibility(View.VISIBLE);
            msgTotalUnread.setText(result.getStatusCount());
        }

        if (result.getStatusCount().isEmpty()) {
            BadgeUtils.setCount(0, this);
        } else {
            BadgeUtils.setCount(Integer.parseInt(result.getStatusCount()), this);
        }
    }

    @Override
    public void MsgSendSuccess(MsgRecordSendBean result, ChatMsgBean chatMsgBean) {
        // chatMsgBean carries the message just sent; null adds nothing.
        if (chatMsgBean != null) {
            chatAdapter.addDataSource(chatMsgBean);
        }
    }


    @Override
    public void loadFailure(int errorcode, String err, String requestName) {
        super.loadFailure(errorcode, err, requestName);
        // A failed history page is asked for again by the next load-more. Polling starts even
        // when the first page failed.
        if (requestName.equals("svr/MsgRecordReq2")) {
            // For example, a failed page 3 sets PageIndex back to 2. A failed page 1 sets it to 0,
            // and when page 1 is asked for again it replaces the list and restarts polling.
            PageIndex--;
            refreshLayout.finishLoadMore(false);
            if (PageIndex == 0) {
                getRecordNet();
            }
        }
    }


    private void getRecordNet() {
        // Runs the task at once; from then on it reposts itself every 5 s. A chain already queued
        // is dropped first, so only one runs.
        handler.removeCallbacks(task);
        // The task posted here is the same field that onStop and onDestroy remove.
        handler.post(task);
    }

    /**
     * 显示表情选择的viewGroup
     */
    private void showFaceViewGroup() {
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (mFaceFragment == null) {
            mFaceFragment = new FaceFragment();
        }
        // Focus stays in the input so emoji land at its cursor even while the keyboard is hidden.
        editChat.requestFocus();
        mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // A synthetic Delete press and release makes the box erase before the cursor just
                // as the keyboard's backspace would.
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                editChat.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                editChat.onKeyUp(KeyEvent.KEYCODE_DEL, up);
            }

            @Override
            public void onEmojiClick(String emoji) {
                // The selection is a point span, so after the insert the cursor sits past the
                // emoji. setText then rewrites the box and moves the cursor, so the saved position
                // is set again. For example, cursor 1 and a 2-char emoji give position 3.
                int index = editChat.getSelectionStart();
                Editable editable = editChat.getText();
                editable.insert(index, emoji);
                int editSelection = editChat.getSelectionStart();
                editChat.setText(editable.toString());
                editChat.setSelection(editSelection);
            }
        });
        mInputMoreView.setVisibility(View.VISIBLE);
        // commitNow puts the panel in place before the list scrolls to its end; replace swaps in
        // the same FaceFragment instance each time.
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mFaceFragment).commitNow();
        chatAdapter.scrollToEnd();
    }


    /**
     * 软键盘显示与隐藏的监听
     */
    private void softKeyboardListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The keyboard and the emoji panel don't show together: showing the keyboard
                // closes the panel and keeps the latest message in view.
                isKeyBoardShow = true;
                mInputMoreView.setVisibility(View.GONE);
                chatAdapter.scrollToEnd();
            }

            @Override
            public void keyBoardHide(int height) {
                isKeyBoardShow = false;

                // A pending emoji tap opens the panel only now that the keyboard is down;
                // resetting the state means a later hide on its own opens nothing.
                if (moreShowState == 1) {
                    showFaceViewGroup();
                }
                moreShowState = 0;
            }
        });
    }

    /**
     * 输入框隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editChat.getWindowToken(), 0);
        // The box is left without focus; showFaceViewGroup asks for focus again when the panel
        // opens.
        editChat.clearFocus();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling chain so no poll runs after the activity is gone.
        handler.removeCallbacks(task);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling pauses while the screen is hidden; onRestart starts it again.
        handler.removeCallbacks(task);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Polling resumes on return, after onStop removed it.
        getRecordNet();
    }

}
