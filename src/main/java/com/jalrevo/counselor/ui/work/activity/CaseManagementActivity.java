/*
 * Lists the counselor's cases (ucStatus 1) in pages of 20 and keeps them filtered by the search
 * box text and by a date range picked on a two-date month calendar. A pull, the search key,
 * closing the calendar panel, a changed date pair and a CaseManagementRefreshEvent from EventBus
 * all reset PageIndex to 1 and call netCaseList. Load-more raises PageIndex instead, and
 * userCaseBasicSuccess uses it to choose between replacing and appending. The create button asks
 * CaseSelectOrderPresenter for the phone's orders, then opens CreateCaseDialog with them. The
 * drafts button opens CaseDraftsActivity.
 */
package com.jalrevo.counselor.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.library.basemodule.util.KeyboardUtils;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.bean.SelectOrderBean;
import com.jalrevo.counselor.bean.UserCaseBasicBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.event.CaseManagementRefreshEvent;
import com.jalrevo.counselor.mvp.contract.CaseManagementContract;
import com.jalrevo.counselor.mvp.contract.CaseSelectOrderContract;
import com.jalrevo.counselor.mvp.presenter.CaseManagementPresenter;
import com.jalrevo.counselor.mvp.presenter.CaseSelectOrderPresenter;
import com.jalrevo.counselor.ui.work.adapter.CaseManagementAdapter;
import com.jalrevo.counselor.ui.work.dialog.CreateCaseDialog;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.enumeration.MultipleCountModel;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.LigaturePainter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class CaseManagementActivity extends BaseActivity implements View.OnClickListener, CaseSelectOrderContract.View, CaseManagementContract.View {

    private ImageView imgBack;
    private TextView tvTitle;
    private LinearLayout llSearch;
    private ImageView imgBtnCalendar;
    private RecyclerView listCaseManagement;
    private CaseManagementAdapter caseManagementAdapter;
    private SwipeRefreshLayout refreshLayout;
    private String phone;
    private CaseSelectOrderPresenter caseSelectOrderPresenter;
    private ImageView imgBtnCreateCase;
    private ImageView imgBtnDrafts;
    private EditText editSearch;
    private LinearLayout llChooseData;
    private ImageView imgLastContent;
    private TextView tvSelectedDate;
    private ImageView imgNextPager;
    private MonthCalendar monthCalendar;
    private String counselorId;
    private CaseManagementPresenter caseManagementPresenter;
    /**
     * 1-based page of the current request. A value above 1 means a load-more, which appends and is
     * rolled back on error.
     */
    private int PageIndex = 1;
    /**
     * An empty beginTime and endTime mean no date filter. Otherwise they hold the earlier and
     * later checked days as text.
     */
    private String beginTime = "";
    private String endTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy, so refresh events are only handled while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        llSearch = findViewById(R.id.ll_search);
        imgBtnCalendar = findViewById(R.id.img_btn_calendar);
        imgBtnCalendar.setOnClickListener(this);
        listCaseManagement = findViewById(R.id.list_case_management);
        listCaseManagement.setLayoutManager(new LinearLayoutManager(this));
        caseManagementAdapter = new CaseManagementAdapter(this);
        listCaseManagement.setAdapter(caseManagementAdapter);
        caseManagementAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PageIndex++;
                netCaseList();
            }
        });
        caseManagementAdapter.setEmptyView(R.layout.empty_case_management);
        imgBtnCreateCase = findViewById(R.id.img_btn_create_case);
        imgBtnCreateCase.setOnClickListener(this);
        imgBtnDrafts = findViewById(R.id.img_btn_drafts);
        imgBtnDrafts.setOnClickListener(this);
        editSearch = findViewById(R.id.edit_search);
        llChooseData = findViewById(R.id.ll_choose_data);
        imgLastContent = findViewById(R.id.img_last_content);
        imgLastContent.setOnClickListener(this);
        tvSelectedDate = findViewById(R.id.tv_selected_date);
        imgNextPager = findViewById(R.id.img_next_pager);
        imgNextPager.setOnClickListener(this);
        monthCalendar = findViewById(R.id.monthCalendar);
        // Multiple-check mode with a limit of two lets the user mark the start and end of a range.
        // The ligature painter draws the marks.
        monthCalendar.setCheckMode(CheckModel.MULTIPLE);
        monthCalendar.setCalendarPainter(new LigaturePainter(this));
        monthCalendar.setMultipleCount(2, MultipleCountModel.FULL_CLEAR);
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initData() {
        phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        String counselorInfo = SPUtils.getInstance().getString(SpConstants.SP_CONSELOR_INFO);
        LoginBean.CounselorInfoBean counselorInfoBean = JSON.parseObject(counselorInfo, LoginBean.CounselorInfoBean.class);
        counselorId = counselorInfoBean.getConselorId();
        caseSelectOrderPresenter = new CaseSelectOrderPresenter(this, mActivity);
        caseManagementPresenter = new CaseManagementPresenter(this, mActivity);
        netCaseList();
    }

    private void netCaseList() {
        // Every fetch hides the calendar panel. The search text is read again on each call, so a
        // load-more uses whatever the box holds at that moment, even if it was never submitted.
        llChooseData.setVisibility(View.INVISIBLE);
        HashMap<String, Object> dictionary = new HashMap<>();
        dictionary.put("beginTime", beginTime);
        dictionary.put("endTime", endTime);
        dictionary.put("ucName", editSearch.getText().toString());
        dictionary.put("page", PageIndex);
        dictionary.put("rows", 20);
        // Status 1 selects saved cases. The drafts screen asks for 0.
        dictionary.put("ucStatus", 1);
        dictionary.put("counselorId", counselorId);
        caseManagementPresenter.getUserCaseBasic(dictionary);
    }

    @Override
    protected void setListener() {
        imgBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                netCaseList();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Typing alone changes nothing until
                // the next fetch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    PageIndex = 1;
                    netCaseList();
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the reload.
                return false;
            }
        });
        monthCalendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> localDateList, List<LocalDate> totalCheckedDateList, DateChangeBehavior dateChangeBehavior) {
                // Labels the panel with the shown year and month, whichever date change caused the
                // callback.
                tvSelectedDate.setText(year + "年" + month + "月");
                LocalDate maxDate;
                LocalDate minDate;
                // A range exists only while exactly two days are checked. The two are ordered by
                // isAfter, so checking the later day first still puts the earlier day in
                // beginTime.
                if (totalCheckedDateList.size() == 2) {
                    if (totalCheckedDateList.get(0).isAfter(totalCheckedDateList.get(1))) {
                        maxDate = totalCheckedDateList.get(0);
                        minDate = totalCheckedDateList.get(1);
                    } else {
                        maxDate = totalCheckedDateList.get(1);
                        minDate = totalCheckedDateList.get(0);
                    }
                    // Logs whether each bound matches the stored one. This is the same comparison
                    // the next line uses.
                    Log.d("test", "onCalendarChange: " + (beginTime.equals(String.valueOf(minDate))) + "--" + (endTime.equals(String.valueOf(maxDate))));
                    // Fetches only when at least one bound differs from the stored text. A
                    // repeated callback for the same pair, such as a page swipe, does not refetch.
                    if (!(beginTime.equals(String.valueOf(minDate))) || !(endTime.equals(String.valueOf(maxDate)))) {
                        beginTime = String.valueOf(minDate);
                        endTime = String.valueOf(maxDate);
                        PageIndex = 1;
                        llChooseData.setVisibility(View.INVISIBLE);
                        netCaseList();
                    }
                } else {
                    // With zero or one day checked, the filter is cleared but nothing is fetched.
                    // The next reload, for example closing the panel, returns unfiltered results.
                    beginTime = "";
                    endTime = "";
                }
            }
        });
        llChooseData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press on the panel toggles it like the calendar button. Hiding it reloads page
                // 1 with whatever range is then stored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (llChooseData.getVisibility() == View.VISIBLE) {
                        llChooseData.setVisibility(View.INVISIBLE);
                        PageIndex = 1;
                        netCaseList();
                    } else {
                        llChooseData.setVisibility(View.VISIBLE);
                    }
                }
                // Returning true consumes every touch that reaches the panel, so it does not pass
                // through to views behind it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_btn_calendar:
                // Opening the panel only shows it. Closing it is what applies the current date
                // range, through a page-1 reload.
                if (llChooseData.getVisibility() == View.VISIBLE) {
                    llChooseData.setVisibility(View.INVISIBLE);
                    PageIndex = 1;
                    netCaseList();
                } else {
                    llChooseData.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_btn_create_case:
                // Only asks for the order list. The dialog opens later, in OrderListSuccess.
                caseSelectOrderPresenter.getOrderList(phone);
                break;
            case R.id.img_btn_drafts:
                startActivity(new Intent(this, CaseDraftsActivity.class));
                break;
            case R.id.img_last_content:
                // Both arrows page the calendar by month. The listener then updates the year-month
                // label.
                monthCalendar.toLastPager();
                break;
            case R.id.img_next_pager:
                monthCalendar.toNextPager();
                break;
        }
    }

    @Override
    public void OrderListSuccess(SelectOrderBean selectOrderBean) {
        // Builds the creation dialog from the orders returned for the stored phone number.
        new CreateCaseDialog(this, selectOrderBean.getData()).show();
    }

    @Override
    public void userCaseBasicSuccess(UserCaseBasicBean userCaseBasicBean) {
        // This class does not override hideLoading, so on page 1 this callback is where the
        // spinner stops and load-more is turned back on. The page then replaces the list.
        if (PageIndex == 1) {
            refreshLayout.setRefreshing(false);
            caseManagementAdapter.getLoadMoreModule().setEnableLoadMore(true);
            caseManagementAdapter.setList(userCaseBasicBean.getData().getRecords());
        } else {
            // A later page with no records ends load-more. A non-empty page is appended and the
            // footer is reset for the next scroll.
            if (userCaseBasicBean.getData().getRecords().size() == 0) {
                caseManagementAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                caseManagementAdapter.addData(userCaseBasicBean.getData().getRecords());
                caseManagementAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void userCaseBasicError(int code, String msg) {
        // Toasts the message, so a failed search or date range is not taken for its result. Undoes
        // the load-more increment so the same page is retried next time, and shows the footer's
        // retry state. Never goes below 1. A failed page 1 stops the spinner.
        loadFailure(code, msg, "");
        if (PageIndex > 1) {
            PageIndex--;
            caseManagementAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            refreshLayout.setRefreshing(false);
            caseManagementAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoading() {
        // Only page-1 loads show the pull spinner. Load-more waits until page 1 has answered.
        if (PageIndex == 1) {
            refreshLayout.setRefreshing(true);
            caseManagementAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @Override
    public void deleteCaseDraftsSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMain(CaseManagementRefreshEvent event) {
        PageIndex = 1;
        netCaseList();
    }
}
