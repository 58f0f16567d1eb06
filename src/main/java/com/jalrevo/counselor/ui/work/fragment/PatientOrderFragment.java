/*
 * Shows a paged list of order notices for one user and counselor, and lets the counselor confirm
 * an order or open its detail. Each load sends listType 3 with PageIndex and 10 rows through
 * PatientDetailPresenter, and patientCaseList reads the notice page from the reply. Row taps go
 * through two other presenters: one confirms the order, the other marks the notice read. Their
 * success callbacks update the matching adapter rows, and a successful read also posts a
 * MessageEvent on EventBus. PageIndex is shared by load-more, refresh, the reply handler and the
 * loading callbacks.
 */
package com.jalrevo.counselor.ui.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.library.basemodule.util.ToastUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseFragment;
import com.jalrevo.counselor.bean.MessageNoticeInfoBean;
import com.jalrevo.counselor.bean.PatientCaseBean;
import com.jalrevo.counselor.bean.PatientDetailBean;
import com.jalrevo.counselor.bean.SystemNoticeItemBean;
import com.jalrevo.counselor.event.MessageEvent;
import com.jalrevo.counselor.mvp.contract.PatientDetailContract;
import com.jalrevo.counselor.mvp.contract.ReadedSystemNoticeContract;
import com.jalrevo.counselor.mvp.contract.SystemNoticeInfoContract;
import com.jalrevo.counselor.mvp.presenter.PatientDetailPresenter;
import com.jalrevo.counselor.mvp.presenter.ReadedSystemNoticePresenter;
import com.jalrevo.counselor.mvp.presenter.SystemNoticeInfoPresenter;
import com.jalrevo.counselor.ui.me.activity.OrderDetailActivity;
import com.jalrevo.counselor.ui.me.adapter.OrderMessageAdapter;
import com.jalrevo.counselor.view.SWRefreshLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约信息
 */
public class PatientOrderFragment extends BaseFragment implements ReadedSystemNoticeContract.View, SystemNoticeInfoContract.View, PatientDetailContract.View {

    private String userId = "";
    private String counselorId = "";
    /**
     * Rows per request: 10 here, against 20 in the case list.
     */
    private int PageSize = 10;
    private int PageIndex = 1;
    private int NoticeTypeId;
    private RecyclerView list;
    private OrderMessageAdapter orderMessageAdapter;
    private SWRefreshLayout refreshLayout;

    public static PatientOrderFragment newInstance(String userId, String counselorId) {
        PatientOrderFragment fragment = new PatientOrderFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("counselorId", counselorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the case fragment, missing arguments are tolerated here. Both ids then stay empty
        // strings and are sent as they are.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            counselorId = getArguments().getString("counselorId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patient_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        // initView must run first, because the presenters built in initData call back into the
        // adapter and refresh layout.
        initData();
    }

    private void initData() {
        // Pull-to-refresh also calls initData, so each refresh assigns three new presenters to
        // these fields before loading page 1.
        systemNoticeInfoPresenter = new SystemNoticeInfoPresenter(this, getActivity());
        readedSystemNoticePresenter = new ReadedSystemNoticePresenter(this, getActivity());
        patientDetailPresenter = new PatientDetailPresenter(this, getActivity());

        netData();
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);

        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        orderMessageAdapter = new OrderMessageAdapter();
        orderMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The raised PageIndex is sent by netData. patientCaseList then sees a value above
                // 1 and appends the rows.
                PageIndex = PageIndex + 1;
                netData();
            }
        });
        list.setAdapter(orderMessageAdapter);

        orderMessageAdapter.setEmptyView(R.layout.layout_empty_order);
        orderMessageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the confirm button and the row body are handled. Taps on any other child id
                // do nothing.
                if (view.getId() == R.id.tv_btn_affirm_item) {
                    // Only rows with status "1" send a confirm, and other statuses ignore the tap.
                    // A null status throws NullPointerException on this equals call.
                    if (orderMessageAdapter.getData().get(position).getStatus().equals("1")) {
                        // Sends the row's duty id, its order number and "1". The reply reaches
                        // VoiceNoticeConfirmSuccess with the order number, which is used to find
                        // the rows to update.
                        systemNoticeInfoPresenter.voiceNoticeConfirm(orderMessageAdapter.getData().get(position).getDutyId(), orderMessageAdapter.getData().get(position).getOutTradeNo(), "1");
                        // getIsResponed() == 0 marks an unread row. Confirming also marks it read,
                        // so both requests may be in flight at once; each reply finds its own row.
                        if (orderMessageAdapter.getData().get(position).getIsResponed() == 0) {
                            readedSystemNoticePresenter.readedSystemNotice(orderMessageAdapter.getData().get(position).getId());
                        }
                    }
                } else if (view.getId() == R.id.cl_main) {
                    // Tapping the row body marks an unread notice read and opens the detail right
                    // away, without waiting for the read reply.
                    if (orderMessageAdapter.getData().get(position).getIsResponed() == 0) {
                        readedSystemNoticePresenter.readedSystemNotice(orderMessageAdapter.getData().get(position).getId());
                    }
                    // OrderDetailActivity is given only the order number, under the key
                    // "outTradeNo".
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                            .putExtra("outTradeNo", orderMessageAdapter.getData().get(position).getOutTradeNo()));
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh resets to page 1 and, through initData, rebuilds the presenters
                // before loading.
                PageIndex = 1;
                initData();
            }
        });
    }

    private void netData() {
        HashMap<String, Object> getMap = new HashMap<>();
        getMap.put("userId", userId);
        getMap.put("counselorId", counselorId);
        getMap.put("page", PageIndex);
        getMap.put("rows", PageSize);
        // listType 3 goes with reading getSystemNoticePage in patientCaseList.
        getMap.put("listType", 3);

        patientDetailPresenter.getPatientCaseList(getMap);
    }

    private ReadedSystemNoticePresenter readedSystemNoticePresenter;

    @Override
    public void readedSystemNoticeSuccess(int messageNoticeId) {//标记已读后更新UI
        // Mirrors the server change locally. Setting isResponed to 1 keeps later taps from sending
        // another read request. The row is looked up now: a refresh may have moved it since the tap.
        orderMessageAdapter.setReaded(messageNoticeId);

        // The event carries no payload, so subscribers learn only that some read state changed,
        // not which notice.
        EventBus.getDefault().post(new MessageEvent());
    }

    private SystemNoticeInfoPresenter systemNoticeInfoPresenter;

    @Override
    public void SystemNoticeInfoSuccess(MessageNoticeInfoBean messageNoticeInfoBean) {

    }

    @Override
    public void VoiceNoticeConfirmSuccess(String msg, String outTradeNo) {
        // After status becomes "2", the status "1" check blocks a second confirm on this order's
        // rows. The grey "已确认" button shows the confirmed state.
        orderMessageAdapter.setConfirmed(outTradeNo);

        // The server's message is shown after the rows have been updated.
        ToastUtils.showShort(msg);
    }

    private PatientDetailPresenter patientDetailPresenter;

    @Override
    public void patientDetailSuccess(PatientDetailBean patientDetailBean) {

    }

    @Override
    public void patientCaseList(PatientCaseBean patientCaseBean) {
        // Page 1 replaces the list, which shows layout_empty_order when there are no records.
        if (PageIndex == 1) {
            orderMessageAdapter.setList(patientCaseBean.getData().getSystemNoticePage().getRecords());
        } else {
            // An empty later page ends load-more. A non-empty page is appended and lets the next
            // load-more run.
            if (patientCaseBean.getData().getSystemNoticePage().getRecords().size() == 0) {
                orderMessageAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                orderMessageAdapter.addData(patientCaseBean.getData().getSystemNoticePage().getRecords());
                orderMessageAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoading() {
        // Only page-1 loads drive the spinner. Load-more is not disabled during them here, unlike
        // in the case list, and later pages rely on the adapter's footer.
        if (PageIndex == 1) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (PageIndex == 1) {
            refreshLayout.setRefreshing(false);
        }
    }
}
