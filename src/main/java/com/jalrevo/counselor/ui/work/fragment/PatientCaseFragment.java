/*
 * Shows a paged list of one user's cases for one counselor. Each load asks PatientDetailPresenter
 * for the current page, 20 rows and listType 1, and the reply arrives in patientCaseList. The page
 * counter is shared by load-more (which raises it), pull-to-refresh (which resets it to 1), the
 * loading callbacks and the failure handler. Each of these chooses what to do by whether page is
 * 1.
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
import com.jalrevo.counselor.ui.work.adapter.PatientCaseAdapter;
import com.jalrevo.counselor.view.SWRefreshLayout;

import java.util.HashMap;

/**
 * 个案管理
 */
public class PatientCaseFragment extends BaseFragment implements PatientDetailContract.View {

    private String userId = "";
    private String counselorId = "";
    /**
     * One-based number of the page being requested. Its value when the reply arrives decides
     * whether the rows replace the list or are appended.
     */
    private int page = 1;
    /**
     * Rows per request. The reply's size is not compared with it: a later page ends load-more only
     * when it comes back empty, so a short page still leaves load-more on.
     */
    private final int ROWS = 20;

    public static PatientCaseFragment newInstance(String userId, String counselorId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("counselorId", counselorId);
        PatientCaseFragment fragment = new PatientCaseFragment();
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

        // The arguments come from newInstance. A fragment created without arguments throws
        // NullPointerException here.
        userId = getArguments().getString("userId");
        counselorId = getArguments().getString("counselorId");

        initView(view);

        // The presenter is created after initView because its callbacks use the adapter and
        // refresh layout that initView builds.
        patientDetailPresenter = new PatientDetailPresenter(this, getActivity());

        initData();
    }

    private void initData() {
        HashMap<String, Object> getMap = new HashMap<>();
        getMap.put("userId", userId);
        getMap.put("counselorId", counselorId);
        getMap.put("page", page);
        getMap.put("rows", ROWS);
        // This fragment sends listType 1 and reads getUserCasePage from the reply. The order
        // fragment sends 3 and reads getSystemNoticePage.
        getMap.put("listType", 1);

        patientDetailPresenter.getPatientCaseList(getMap);
    }

    private RecyclerView list;
    private PatientCaseAdapter patientCaseAdapter;
    private SWRefreshLayout refreshLayout;

    private void initView(View view) {
        list = view.findViewById(R.id.list);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        patientCaseAdapter = new PatientCaseAdapter();
        patientCaseAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: once page 1 is shown, reaching the end sets page to 2 and sends the
                // request. If that request fails, loadFailure puts page back to 1, so the retry
                // asks for page 2 again.
                page++;
                initData();
            }
        });
        list.setAdapter(patientCaseAdapter);
        patientCaseAdapter.setEmptyView(R.layout.empty_case_management);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the list instead of adding to it.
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
        // Page 1 replaces the list even when it has no records, which brings up
        // empty_case_management.
        if (page == 1) {
            patientCaseAdapter.setList(patientCaseBean.getData().getUserCasePage().getRecords());
        } else {
            // An empty later page marks the end, so the adapter stops asking for more.
            if (patientCaseBean.getData().getUserCasePage().getRecords().size() == 0) {
                patientCaseAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                patientCaseAdapter.addData(patientCaseBean.getData().getUserCasePage().getRecords());
                patientCaseAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoading() {
        // Only first-page loads show the pull-to-refresh spinner. Load-more uses the adapter's own
        // footer, and waits until page 1 has answered.
        if (page == 1) {
            refreshLayout.setRefreshing(true);
            patientCaseAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @Override
    public void hideLoading() {
        // Undoes, for page-1 requests only, both changes made by showLoading.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            patientCaseAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void loadFailure(int code, String msg, String requestName) {
        // Page-1 failures get only the base handling, and the list keeps what it already showed.
        super.loadFailure(code, msg, requestName);
        // A failed later page drops back one page and shows the load-more retry state.
        if (page != 1) {
            page--;
            patientCaseAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
