/*
 * Lists one visitor's assessment sessions, with pull-to-refresh and load-more paging. newInstance
 * packs userId and counselorId into the arguments. onViewCreated reads them, builds the views and
 * the presenter, and then requests page 1. Refresh resets page to 1 and load-more advances it;
 * both re-send the same request through initData. patientCaseList fills or extends the adapter
 * from data.sessionPage.records. The field page is shared by the request, the result callback and
 * the loading callbacks, and it decides how each of them behaves.
 */
package com.jalrevo.counselor.ui.work.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseFragment;
import com.jalrevo.counselor.bean.PatientCaseBean;
import com.jalrevo.counselor.bean.PatientDetailBean;
import com.jalrevo.counselor.mvp.contract.PatientDetailContract;
import com.jalrevo.counselor.mvp.presenter.PatientDetailPresenter;
import com.jalrevo.counselor.ui.work.adapter.PatientTestReportAdapter;
import com.jalrevo.counselor.view.SWRefreshLayout;

import java.util.HashMap;

/**
 * 测评报告
 */
public class PatientTestReportFragment extends BaseFragment implements PatientDetailContract.View {

    /**
     * These "" defaults are overwritten in onViewCreated; Bundle.getString returns null for a
     * missing key.
     */
    private String userId = "";
    private String counselorId = "";
    /**
     * Pages are 1-based. Page 1 means a fresh load that replaces the list and drives the refresh
     * spinner.
     */
    private int page = 1;
    /**
     * Sent as rows with every request, whatever the page.
     */
    private final int ROWS = 20;

    public static PatientTestReportFragment newInstance(String userId, String counselorId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("counselorId", counselorId);
        PatientTestReportFragment fragment = new PatientTestReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments come from newInstance, which always sets both keys.
        userId = getArguments().getString("userId");
        counselorId = getArguments().getString("counselorId");

        initView(view);

        // The presenter must exist before initData runs, because initData calls it directly.
        patientDetailPresenter = new PatientDetailPresenter(this, getActivity());

        initData();
    }

    private void initData() {
        HashMap<String, Object> getMap = new HashMap<>();
        getMap.put("userId", userId);
        getMap.put("counselorId", counselorId);
        // The current page goes out with each request; after two load-mores page is 3.
        getMap.put("page", page);
        getMap.put("rows", ROWS);
        // listType 2: the assessment sessions page of the same request.
        getMap.put("listType", 2);

        patientDetailPresenter.getPatientCaseList(getMap);
    }

    private RecyclerView list;
    private PatientTestReportAdapter patientTestReportAdapter;
    private SWRefreshLayout refreshLayout;

    private void initView(View view) {
        list = view.findViewById(R.id.list);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        patientTestReportAdapter = new PatientTestReportAdapter();
        patientTestReportAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, so initData asks for the next page, for
                // example 2 after 1.
                page++;
                initData();
            }
        });
        list.setAdapter(patientTestReportAdapter);
        patientTestReportAdapter.setEmptyView(R.layout.empty_case_management);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the response replaces the list and the refresh spinner is
                // driven.
                page = 1;
                initData();
            }
        });
    }

    private PatientDetailPresenter patientDetailPresenter;

    @Override
    public void patientDetailSuccess(PatientDetailBean patientDetailBean) {

    }

    @Override
    public void patientCaseList(PatientCaseBean patientCaseBean) {
        // Paging ends only on an empty page.
        if (page == 1) {
            // Page 1 replaces whatever is shown. An empty result leaves the adapter empty, so the
            // empty view set in initView appears.
            patientTestReportAdapter.setList(patientCaseBean.getData().getSessionPage().getRecords());
        } else {
            // With 45 sessions, pages 1 to 3 return 20, 20 and 5 records, and page 4 returns none,
            // which triggers loadMoreEnd. A short but non-empty page still allows another request.
            if (patientCaseBean.getData().getSessionPage().getRecords().size() == 0) {
                patientTestReportAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                patientTestReportAdapter.addData(patientCaseBean.getData().getSessionPage().getRecords());
                // Marks this load as done so that reaching the end of the list can fire onLoadMore
                // again.
                patientTestReportAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoading() {
        // Later pages rely on the adapter's load-more module, so only a page-1 request touches the
        // refresh spinner.
        if (page == 1) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        }
    }
}
