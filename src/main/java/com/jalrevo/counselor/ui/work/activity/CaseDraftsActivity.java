/*
 * Shows the signed-in counselor's case drafts as a paged list, 20 rows per request, fetched
 * through CaseManagementPresenter. PageIndex is shared by every path. Pull-to-refresh, the
 * editor's return and the first load set it to 1, so the reply replaces the list. Load-more raises
 * it, so the reply is appended. The error path lowers it again. A delete is split across two
 * callbacks: the adapter's confirm stores the row position in deletePosition, and
 * deleteCaseDraftsSuccess removes that row locally without reloading.
 */
package com.jalrevo.counselor.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.CaseRecordsBean;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.bean.UserCaseBasicBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.CaseManagementContract;
import com.jalrevo.counselor.mvp.presenter.CaseManagementPresenter;
import com.jalrevo.counselor.ui.WebViewActivity;
import com.jalrevo.counselor.ui.work.adapter.CaseDraftsAdapter;
import com.jalrevo.counselor.view.SWRefreshLayout;

import java.util.HashMap;

public class CaseDraftsActivity extends BaseActivity implements CaseManagementContract.View {


    private RecyclerView listDrafts;
    private CaseDraftsAdapter caseDraftsAdapter;
    private SWRefreshLayout refreshLayout;
    private String counselorId;
    private CaseManagementPresenter caseManagementPresenter;
    /**
     * 1-based page of the request in flight. The success, error and loading callbacks all read it
     * to tell a first-page load from a load-more.
     */
    private int PageIndex = 1;
    /**
     * Row waiting for a delete to succeed. It is -1 when no delete is pending, because the success
     * callback carries no position.
     */
    private int deletePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_drafts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        listDrafts = findViewById(R.id.list_drafts);
        listDrafts.setLayoutManager(new LinearLayoutManager(this));
        caseDraftsAdapter = new CaseDraftsAdapter();
        listDrafts.setAdapter(caseDraftsAdapter);
        // The page is raised before the request is sent. userCaseBasicSuccess therefore sees a
        // value above 1 and appends instead of replacing.
        caseDraftsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PageIndex++;
                netCaseList();
            }
        });
        // Shown by the adapter when page 1 comes back with no records.
        caseDraftsAdapter.setEmptyView(R.layout.empty_drafts_management);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the list, so a pull also drops rows
                // loaded by earlier load-mores.
                PageIndex = 1;
                netCaseList();
            }
        });
    }

    /**
     * Sends beginTime and endTime as null, ucName as empty and ucStatus as 0, so the query has no
     * date or name filter. Only counselorId and paging narrow it. The presenter and counselorId
     * are set in initData, so they must exist before this runs.
     */
    private void netCaseList() {
        HashMap<String, Object> dictionary = new HashMap<>();
        dictionary.put("beginTime",null);
        dictionary.put("endTime",null);
        dictionary.put("ucName","");
        dictionary.put("page",PageIndex);
        dictionary.put("rows",20);
        dictionary.put("ucStatus",0);
        dictionary.put("counselorId",counselorId);
        caseManagementPresenter.getUserCaseBasic(dictionary);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Counselor info is stored as JSON under SpConstants.SP_CONSELOR_INFO. counselorId is taken from it
        // and goes into every list query.
        String counselorInfo = SPUtils.getInstance().getString(SpConstants.SP_CONSELOR_INFO);
        LoginBean.CounselorInfoBean counselorInfoBean = JSON.parseObject(counselorInfo, LoginBean.CounselorInfoBean.class);
        counselorId = counselorInfoBean.getConselorId();
        caseManagementPresenter = new CaseManagementPresenter(this,this);
        netCaseList();
    }

    @Override
    protected void setListener() {
        caseDraftsAdapter.setOnDeleteDrafts(new CaseDraftsAdapter.OnDeleteDrafts() {
            @Override
            public void onDeleteConfirmed(int draftId, int position) {
                // Kept for deleteCaseDraftsSuccess, which removes this row once the server
                // confirms.
                deletePosition = position;
                caseManagementPresenter.deleteCaseDrafts(draftId);
            }
        });
        caseDraftsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CaseRecordsBean item = caseDraftsAdapter.getItem(position);
                // Opens the draft's editing page in WebViewActivity, passing the record's ucId in
                // the query string. onActivityResult reloads page 1 when that screen reports back.
                WebViewActivity.newInstance("https://reports.example/reportpage/#/userCase/editingcase/basic?app=android&ucId="+item.getUcId()+"&origin=0","草稿箱",mActivity);
            }
        });
    }

    @Override
    public void userCaseBasicSuccess(UserCaseBasicBean userCaseBasicBean) {
        // Page 1 replaces the whole list, and an empty list brings up the empty view. A short
        // first page does not end load-more. Only a later page with zero records does that.
        if (PageIndex == 1) {
            caseDraftsAdapter.setList(userCaseBasicBean.getData().getRecords());
        } else {
            // Example: the load-more for page 3 returns no records, so the footer switches to its
            // end state and PageIndex stays at 3.
            if (userCaseBasicBean.getData().getRecords().size() == 0) {
                caseDraftsAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                caseDraftsAdapter.addData(userCaseBasicBean.getData().getRecords());
                caseDraftsAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void userCaseBasicError(int code, String msg) {
        // Undoes the load-more increment so the next load-more asks for the same page again, and
        // shows the footer's retry state. Never goes below 1.
        if (PageIndex>1){
            PageIndex--;
            caseDraftsAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        // Only first-page loads show the pull spinner. Load-more has its own footer, and waits
        // until page 1 has answered.
        if (PageIndex == 1) {
            refreshLayout.setRefreshing(true);
            caseDraftsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, this runs for every page. It always stops the spinner and turns
        // load-more back on.
        super.hideLoading();
        refreshLayout.setRefreshing(false);
        caseDraftsAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match WebViewActivity's constants. Any
        // other result leaves the list as it is.
        if (requestCode == WebViewActivity.REQUEST_CODE && resultCode == WebViewActivity.RESULT_CODE) {
            PageIndex = 1;
            netCaseList();
        }
    }

    @Override
    public void deleteCaseDraftsSuccess() {
        // Removes the row in place instead of refetching, then clears the pending position.
        caseDraftsAdapter.removeAt(deletePosition);
        deletePosition = -1;
    }
}
