/*
 * Shows a paged list of consult orders for one status, filtered by a month picked in a year-month
 * picker that starts at the current date. Every fetch goes through initData with Phone, Status,
 * PageIndex, PageSize and time. Pull-to-refresh and a new month reset PageIndex to 1, and
 * load-more increments it. OrderDetailSuccess replaces the list for page 1 and appends for later
 * pages, while loadFailure steps PageIndex back for later pages. PageIndex also decides whether
 * showLoading and hideLoading drive the refresh spinner.
 */
package com.jalrevo.counselor.ui.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseFragment;
import com.jalrevo.counselor.bean.ConsultOrderBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.ConsultOrderContract;
import com.jalrevo.counselor.mvp.presenter.ConsultOrderPresenter;
import com.jalrevo.counselor.ui.me.adapter.OrderAdapter;
import com.jalrevo.counselor.utils.DateUtil;
import com.jalrevo.counselor.view.SWRefreshLayout;

import java.util.Date;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment implements View.OnClickListener, ConsultOrderContract.View {
    private RecyclerView listRecord;
    private String Phone;
    private int Status;
    /**
     * 1-based number of the page last requested; page 1 means a fresh list.
     */
    private int PageIndex = 1;
    private SWRefreshLayout refreshLayout;
    private LinearLayout llBtnTime;
    private TextView tvTime;
    private OrderAdapter orderAdapter;
    private int PageSize = 10;
    private ConsultOrderPresenter consultOrderPresenter;
    /**
     * Date string from DateUtil.getTime sent to the presenter, while tvTime shows the getTimeCn
     * form of the same date.
     */
    private String time;


    /**
     * onCreate reads "Status" from the arguments, so the fragment must be created here. Without
     * arguments, getArguments returns null and onCreate throws.
     */
    public static OrderListFragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("Status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter, phone and status are set in onCreate, before onViewCreated makes the first
        // request.
        consultOrderPresenter = new ConsultOrderPresenter(this, getActivity());
        Phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        Status = getArguments().getInt("Status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Each new view starts again at page 1 and today's date, so an earlier month choice is not
        // kept.
        PageIndex = 1;
        Date date = new Date();
        time = DateUtil.getTime(date);
        tvTime.setText(DateUtil.getTimeCn(date));
        initData();
    }

    private void initView(View view) {
        llBtnTime = view.findViewById(R.id.ll_btn_time);
        tvTime = view.findViewById(R.id.tv_time);
        llBtnTime.setOnClickListener(this);
        listRecord = view.findViewById(R.id.list_record);
        listRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderAdapter();
        listRecord.setAdapter(orderAdapter);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                initData();
            }
        });
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 2 has loaded, load-more requests page 3; if that fails,
                // loadFailure sets PageIndex back to 2.
                PageIndex++;
                initData();
            }
        });
        // Shown by the adapter when its list is empty, including after page 1 returns no orders.
        orderAdapter.setEmptyView(R.layout.layout_empty_order);

    }

    private void initData() {
        consultOrderPresenter.getOrderDetail(Phone, Status, PageIndex, PageSize,time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_time://展示月历
                new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvTime.setText(DateUtil.getTimeCn(date));
                        time = DateUtil.getTime(date);
                        PageIndex = 1;
                        initData();
                    }
                }).setType(new boolean[]{true,true,false,false,false,false}).build().show();
                break;
            default:
                break;

        }
    }

    @Override
    public void OrderDetailSuccess(ConsultOrderBean data) {
        // Page 1 replaces the whole list, which clears earlier pages after a refresh or a month
        // change.
        if (PageIndex == 1) {
            orderAdapter.setList(data.getConsultOrderList());
        } else {
            // An empty later page ends load-more for this list. A non-empty one, even shorter than
            // PageSize, is appended and leaves load-more active. Example: a page of 3 orders is
            // added, and only the next, empty page stops further loading.
            if (data.getConsultOrderList().size() == 0) {
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                orderAdapter.addData(data.getConsultOrderList());
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }

    }

    @Override
    public void loadFailure(int Code, String Message, String requestName) {
        // A page-1 failure leaves PageIndex at 1 and the shown list unchanged.
        if (PageIndex != 1) {
            PageIndex--;
            orderAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        // Only page-1 requests drive the pull-to-refresh spinner; later pages leave it alone.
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
