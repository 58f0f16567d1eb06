/*
 * Shows the counselor's crisis records as a paged list of 20 rows fetched through
 * CrisisManagementPresenter. The page field drives the flow. initData and pull-to-refresh set it
 * to 1 and netData sends it, and the reply replaces the list when it is 1 and is appended
 * otherwise. Load-more raises it before fetching. The pull spinner is shown and hidden only for
 * page-1 requests, while later pages report through the adapter's load-more footer.
 */
package com.jalrevo.counselor.ui.work.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.CrisisManagementBean;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.CrisisManagementContract;
import com.jalrevo.counselor.mvp.presenter.CrisisManagementPresenter;
import com.jalrevo.counselor.ui.work.adapter.CrisisManagementAdapter;
import com.jalrevo.counselor.view.SWRefreshLayout;

import java.util.HashMap;

public class CrisisManagementActivity extends BaseActivity implements CrisisManagementContract.View {

    private RecyclerView list;
    private CrisisManagementAdapter crisisManagementAdapter;
    private SWRefreshLayout refreshLayout;
    private CrisisManagementPresenter crisisManagementPresenter;
    private String counselorId;
    /**
     * Starts at Java's default of 0 and becomes 1 in initData before the first fetch.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crisis_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        crisisManagementAdapter = new CrisisManagementAdapter();
        list.setAdapter(crisisManagementAdapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts over at page 1, so the reply replaces any rows appended by
                // load-more.
                page = 1;
                netData();
            }
        });
        crisisManagementAdapter.setEmptyView(R.layout.empty_crisis_management);
        crisisManagementAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the fetch, so the success callback appends the reply.
                page++;
                netData();
            }
        });
    }

    @Override
    protected void initData() {
        String counselorInfo = SPUtils.getInstance().getString(SpConstants.SP_CONSELOR_INFO);
        LoginBean.CounselorInfoBean counselorInfoBean = JSON.parseObject(counselorInfo, LoginBean.CounselorInfoBean.class);
        counselorId = counselorInfoBean.getConselorId();
        // Must be set before netData, otherwise the first request would ask for page 0.
        page = 1;
        crisisManagementPresenter = new CrisisManagementPresenter(this, this);
        netData();
    }

    private void netData() {
        // counselorId from the stored counselor info is the only filter. page and rows page the
        // results.
        HashMap<String, Object> dictionary = new HashMap<>();
        dictionary.put("counselorId", counselorId);
        dictionary.put("page", page);
        dictionary.put("rows", 20);
        crisisManagementPresenter.CrisisManagementList(dictionary);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showLoading() {
        // Later pages skip the spinner, because the load-more footer already shows their progress.
        if (page == 1) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Matches showLoading, so a load-more does not stop a spinner it never started.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void CrisisManagementListSuccess(CrisisManagementBean crisisManagementBean) {
        // Page 1 replaces the list, and an empty list brings up the empty view. A later page with
        // no records ends load-more, and otherwise the rows are appended and the footer resets for
        // the next scroll.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            crisisManagementAdapter.setList(crisisManagementBean.getData().getRecords());
        } else {
            if (crisisManagementBean.getData().getRecords().size() == 0) {
                crisisManagementAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                crisisManagementAdapter.addData(crisisManagementBean.getData().getRecords());
                crisisManagementAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void CrisisReferSuccess(BaseEntity baseEntity) {

    }
}
