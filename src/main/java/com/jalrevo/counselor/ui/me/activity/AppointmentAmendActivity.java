/*
 * Calendar screen for amending appointments. initData only sets today's date and the presenter;
 * requests start when the calendar reports a date change, and each change calls initNet for that
 * day's work info, reserve info and the month's schedule. Reserve info fills the sectioned
 * time-slot grid and toggles the empty view, and the schedule marks work and appointment days on
 * the calendar painter. The adapter's click callback shows the confirm button only while slots are
 * selected; confirming submits the adapter's list, and success hides the button again.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodule.util.ToastUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.MyWorkDayInfoBean;
import com.jalrevo.counselor.bean.ReserveBean;
import com.jalrevo.counselor.bean.SchedulingTableBean;
import com.jalrevo.counselor.bean.ServiceInfoTimeBean;
import com.jalrevo.counselor.bean.ServiceUserInfoBean;
import com.jalrevo.counselor.mvp.contract.WorkPlanContract;
import com.jalrevo.counselor.mvp.presenter.WorkPlanPresenter;
import com.jalrevo.counselor.ui.me.adapter.SectionedSpanSizeLookup;
import com.jalrevo.counselor.ui.me.adapter.WorkTimeSectionAdapter;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.InnerPainter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 日程安排修改预约
 */
public class AppointmentAmendActivity extends BaseActivity implements View.OnClickListener, WorkPlanContract.View {

    private       ImageView           imgLastContent;
    private       TextView            tvSelectedDate;
    private       ImageView           imgNextPager;
    private       Miui10Calendar      calendar;
    private       RecyclerView        listWorkTime;
    private       LinearLayout        llMainEmpty;
    private       WorkPlanPresenter   workPlanPresenter;
    /**
     * Date the requests and the header label use; updated by the calendar change listener.
     */
    private       LocalDate           selectLocalDate;
    private       MyWorkDayInfoBean   myWorkDayInfoBean;
    private       TextView tvBtnAffirm;
    private       WorkTimeSectionAdapter workTimeSectionAdapter;
    private       List<ServiceUserInfoBean> listServiceUser = new ArrayList<>();

    @Override
    protected void initView() {
        llMainEmpty = findViewById(R.id.ll_main_empty);
        imgLastContent = findViewById(R.id.img_last_content);
        imgLastContent.setOnClickListener(this);
        tvSelectedDate = findViewById(R.id.tv_selected_date);
        imgNextPager = findViewById(R.id.img_next_pager);
        imgNextPager.setOnClickListener(this);
        calendar = findViewById(R.id.calendar);
        listWorkTime = findViewById(R.id.list_work_time);
        workTimeSectionAdapter = new WorkTimeSectionAdapter();
        // Seven columns, with span sizes supplied by SectionedSpanSizeLookup over the same adapter
        // the list uses.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(workTimeSectionAdapter, layoutManager));
        listWorkTime.setLayoutManager(layoutManager);
        listWorkTime.setAdapter(workTimeSectionAdapter);
        tvBtnAffirm = findViewById(R.id.tv_btn_affirm);
    }

    @Override
    protected void initData() {
        selectLocalDate = LocalDate.now();
        workPlanPresenter = new WorkPlanPresenter(this, this);
    }

    private void initNet() {
        // Joda LocalDate.toString() gives the ISO year-month-day form, so these two requests are
        // per day.
        workPlanPresenter.getMyWorkDayInfo(selectLocalDate.toString());
        workPlanPresenter.getReserveInfo(selectLocalDate.toString());
        // The "yyyy-MM" pattern makes the schedule request cover the whole month of the selected
        // date.
        workPlanPresenter.getSchedulingTable(selectLocalDate.toString("yyyy-MM"));
    }

    @Override
    protected void setListener() {
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(final BaseCalendar baseCalendar, final int year, final int month, final LocalDate localDate, final DateChangeBehavior dateChangeBehavior) {
                // Stored before initNet so the three requests use the new date.
                selectLocalDate = localDate;
                if (calendar.getCalendarState() == CalendarState.WEEK) {
                    // Week mode labels by ISO week-year, which can differ from the calendar year:
                    // early January days may fall in the last week of the previous week-year.
                    tvSelectedDate.setText(localDate.getWeekyear() + " 第" + localDate.getWeekOfWeekyear() + "周");
                } else {
                    // Month mode uses the year and month passed to the callback, separated by two
                    // spaces.
                    tvSelectedDate.setText(year + "  " + month);
                }
                initNet();
            }
        });
        calendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(final CalendarState calendarState) {

                // Only relabels the header; no request is made because the selected date has not
                // changed.
                if (calendar.getCalendarState() == CalendarState.WEEK) {
                    tvSelectedDate.setText(selectLocalDate.getWeekyear() + " 第" + selectLocalDate.getWeekOfWeekyear() + "周");
                } else {
                    tvSelectedDate.setText(selectLocalDate.getYear() + "  " + selectLocalDate.getMonthOfYear());
                }
            }
        });
        tvBtnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Submits whatever selection the adapter currently holds.
                workPlanPresenter.modifyPublishDuty(workTimeSectionAdapter.getList());
            }
        });
        workTimeSectionAdapter.setOnItemClickListener(new WorkTimeSectionAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(final List<ServiceInfoTimeBean> list) {
                // An empty selection hides the button so nothing empty is submitted.
                if (list.size() == 0) {
                    tvBtnAffirm.setVisibility(View.INVISIBLE);
                } else {
                    tvBtnAffirm.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_last_content:
                calendar.toLastPager();
                break;
            case R.id.img_next_pager:
                calendar.toNextPager();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_amend;
    }

    @Override
    public void MyWorkDayInfoSuccess(final MyWorkDayInfoBean myWorkDayInfoBean) {
        this.myWorkDayInfoBean = myWorkDayInfoBean;
    }

    @Override
    public void ReserveInfoSuccess(final ReserveBean reserveBean) {
        // Replaces the grid contents with the selected day's service slots.
        workTimeSectionAdapter.setList(reserveBean.getData().getServiceInfo());
        listServiceUser.clear();
        // listServiceUser was just cleared, so the empty view depends only on the service info
        // list.
        if (reserveBean.getData().getServiceInfo().size() == 0 && listServiceUser.size() == 0) {
            llMainEmpty.setVisibility(View.VISIBLE);
        } else {
            llMainEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void SchedulingTableSuccess(final SchedulingTableBean schedulingTableBean) {

        // The cast requires the calendar's painter to be an InnerPainter.
        InnerPainter painter = (InnerPainter) calendar.getCalendarPainter();
        if (schedulingTableBean.getData().getWorkTimeList().size() > 0) {
            List<String> list = new ArrayList<>(schedulingTableBean.getData().getWorkTimeList());

             // Work days go in as the second list with an empty first list; an empty response
             // skips this, so earlier markers stay.
             painter.setLegalHolidayList(new ArrayList<String>(), list);

        }
        if (schedulingTableBean.getData().getAppointmentTimeList().size() > 0) {
            // Appointment days become point markers; as above, an empty list leaves existing
            // points unchanged.
            painter.setPointList(new ArrayList<>(schedulingTableBean.getData().getAppointmentTimeList()));

        }
    }

    @Override
    public void modifyPublishDutySuccess(final String msg) {
        ToastUtils.showShort(msg);
        // Hidden after a successful save until the user selects slots again.
        tvBtnAffirm.setVisibility(View.INVISIBLE);
    }
}
