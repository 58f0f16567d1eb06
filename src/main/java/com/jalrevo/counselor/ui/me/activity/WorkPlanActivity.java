/*
 * Shows a counselor's work plan for a chosen date: a collapsible calendar, a day summary, a grid
 * of time slots and a list of users who booked. Each calendar date change stores the date in
 * selectLocalDate and fires three presenter requests: day info and reservations for that day, and
 * the scheduling table for its month. The presenter answers through the WorkPlanContract.View
 * callbacks, which fill the views, and the day-info response is kept so the notice icon can open
 * NoticeMessageActivity later. Taps in the slot grid report a list, the confirm button shows only
 * while that list is non-empty, and confirming sends the adapter's slot list back through
 * modifyPublishDuty.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.jalrevo.counselor.ui.chat.activity.ChatActivity;
import com.jalrevo.counselor.ui.me.adapter.SectionedSpanSizeLookup;
import com.jalrevo.counselor.ui.me.adapter.SubscribeWorkAdapter;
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
 * Serves as the View of WorkPlanContract; the presenter is built with this instance and calls the
 * *Success methods when its requests finish.
 */
public class WorkPlanActivity extends BaseActivity implements View.OnClickListener, WorkPlanContract.View {
    private ImageView imgLastContent, imgNextPager, imgAffirm;
    private TextView tvSelectedDate, tvBtnAffirm, tvWorkDay, tvWorkDayTitle, tvUnits, tvSubscribeTitle;
    private Miui10Calendar calendar;
    private LinearLayout llWorkDayInfo, llMainEmpty;
    /**
     * The date the calendar last reported; it starts as today in initData and is the key for every
     * request in initNet.
     */
    private LocalDate selectLocalDate;
    private WorkPlanPresenter workPlanPresenter;
    private RecyclerView listWorkTime;
    private RecyclerView listSubscribeTime;

    private WorkTimeSectionAdapter workTimeSectionAdapter;
    private SubscribeWorkAdapter subscribeWorkAdapter;
    /**
     * Buffer behind the subscribe list; ReserveInfoSuccess clears and refills it before handing it
     * to the adapter.
     */
    private List<ServiceUserInfoBean> listServiceUser = new ArrayList<>();
    /**
     * Last day-info response, null until the first MyWorkDayInfoSuccess; onClick reads its notice
     * entrance.
     */
    private MyWorkDayInfoBean myWorkDayInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_plan;
    }

    @Override
    protected void initView() {
        llMainEmpty = findViewById(R.id.ll_main_empty);

        tvWorkDay = findViewById(R.id.tv_work_day);
        tvWorkDayTitle = findViewById(R.id.tv_work_day_title);
        tvUnits = findViewById(R.id.tv_units);
        llWorkDayInfo = findViewById(R.id.ll_work_day_info);
        imgLastContent = findViewById(R.id.img_last_content);
        tvSelectedDate = findViewById(R.id.tv_selected_date);
        imgNextPager = findViewById(R.id.img_next_pager);
        imgLastContent.setOnClickListener(this);
        imgNextPager.setOnClickListener(this);
        calendar = findViewById(R.id.calendar);
        listWorkTime = findViewById(R.id.list_work_time);

        workTimeSectionAdapter = new WorkTimeSectionAdapter();
        // The grid has seven spans per row, and SectionedSpanSizeLookup takes each item's span
        // from the section adapter instead of one column per item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(workTimeSectionAdapter, gridLayoutManager));
        listWorkTime.setLayoutManager(gridLayoutManager);
        listWorkTime.setAdapter(workTimeSectionAdapter);

        tvSubscribeTitle = findViewById(R.id.tv_subscribe_title);
        listSubscribeTime = findViewById(R.id.list_subscribe_time);
        listSubscribeTime.setLayoutManager(new LinearLayoutManager(this));
        subscribeWorkAdapter = new SubscribeWorkAdapter();
        listSubscribeTime.setAdapter(subscribeWorkAdapter);

        imgAffirm = findViewById(R.id.img_affirm);
        imgAffirm.setOnClickListener(this);
        tvBtnAffirm = findViewById(R.id.tv_btn_affirm);
    }

    @Override
    protected void initData() {
        // No request is sent here; initNet runs only from the calendar change listener.
        selectLocalDate = LocalDate.now();
        workPlanPresenter = new WorkPlanPresenter(this, this);
    }

    /**
     * The three requests are independent and their callbacks may arrive in any order. Day info and
     * reservations take the full date in LocalDate's yyyy-MM-dd form, while the scheduling table
     * takes only yyyy-MM.
     */
    private void initNet() {
        workPlanPresenter.getMyWorkDayInfo(selectLocalDate.toString());
        workPlanPresenter.getReserveInfo(selectLocalDate.toString());
        workPlanPresenter.getSchedulingTable(selectLocalDate.toString("yyyy-MM"));
    }

    @Override
    protected void setListener() {
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // Stored before initNet so the requests use the newly chosen date.
                selectLocalDate = localDate;
                // In week mode the header uses Joda's week-year and week number, which can differ
                // from the calendar year: a first of January that falls in the last ISO week of
                // the previous year shows that previous week-year. Month mode shows the year and
                // month passed by the calendar.
                if (calendar.getCalendarState() == CalendarState.WEEK) {
                    tvSelectedDate.setText(localDate.getWeekyear() + " " + "第" + localDate.getWeekOfWeekyear() + "周");
                } else {
                    tvSelectedDate.setText(year + "  " + month);
                }

                // Every date change reloads all three data sets, so the month table is fetched
                // again even when the day moves within the same month.
                initNet();
            }

        });
        // Switching between week and month mode keeps the date and only rewrites the header from
        // selectLocalDate; no data is reloaded.
        calendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(CalendarState calendarState) {
                if (calendar.getCalendarState() == CalendarState.WEEK) {
                    tvSelectedDate.setText(selectLocalDate.getWeekyear() + " " + "第" + selectLocalDate.getWeekOfWeekyear() + "周");
                } else {
                    tvSelectedDate.setText(selectLocalDate.getYear() + "  " + selectLocalDate.getMonthOfYear());
                }
            }
        });

        subscribeWorkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's current list, which ReserveInfoSuccess
                // replaces on each reservation response.
                ServiceUserInfoBean item = subscribeWorkAdapter.getItem(position);
                startActivity(new Intent(WorkPlanActivity.this, ChatActivity.class)
                        .putExtra("User", item.getJumpToConsultParam()));
            }
        });

        tvBtnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the adapter's whole current slot list; the button is hidden again only
                // when modifyPublishDutySuccess runs.
                workPlanPresenter.modifyPublishDuty(workTimeSectionAdapter.getList());
            }
        });

        workTimeSectionAdapter.setOnItemClickListener(new WorkTimeSectionAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(List<ServiceInfoTimeBean> listInfo) {
                // INVISIBLE rather than GONE keeps the button's layout space, so the screen does
                // not shift as it toggles.
                if (listInfo.size() == 0) {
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
                // Only moves the calendar page; any data reload depends on the calendar's change
                // listener.
                calendar.toLastPager();
                break;
            case R.id.img_next_pager:
                calendar.toNextPager();
                break;
            case R.id.img_affirm:
                // Reads the notice entrance from the last day-info response, which
                // MyWorkDayInfoSuccess stores; none has come yet.
                if (myWorkDayInfoBean == null) {
                    break;
                }
                startActivity(new Intent(this, NoticeMessageActivity.class)
                        .putExtra("NoticeTypeId", myWorkDayInfoBean.getData().getNoticeEntrance().getNoticeTypeId())
                        .putExtra("title",myWorkDayInfoBean.getData().getNoticeEntrance().getNoticeTitle()));
                break;
        }
    }

    @Override
    public void MyWorkDayInfoSuccess(MyWorkDayInfoBean myWorkDayInfoBean) {
        this.myWorkDayInfoBean = myWorkDayInfoBean;

        tvWorkDay.setText(myWorkDayInfoBean.getData().getWorkDay().getContent());
        tvWorkDayTitle.setText(myWorkDayInfoBean.getData().getWorkDay().getTitle());
        tvUnits.setText(myWorkDayInfoBean.getData().getWorkDay().getUnits());

        // Cleared first so repeated responses do not stack rows; each entry inflates with
        // attachToRoot false and is then added explicitly.
        llWorkDayInfo.removeAllViews();
        for (MyWorkDayInfoBean.DataBean.WorkDayInfosBean bean : myWorkDayInfoBean.getData().getWorkDayInfos()) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_work_day_info, llWorkDayInfo, false);
            TextView title = view.findViewById(R.id.tv_title);
            TextView content = view.findViewById(R.id.tv_content);
            title.setText(bean.getTitle());
            content.setText(bean.getContent());
            llWorkDayInfo.addView(view);
        }
        // The value is compared as a string: "1" picks the ic_mesa background, and any other value
        // picks ic_mesa_un.
        if (myWorkDayInfoBean.getData().getNoticeEntrance().getIsUnread().equals("1")){
            imgAffirm.setBackgroundResource(R.mipmap.ic_mesa);
        }else {
            imgAffirm.setBackgroundResource(R.mipmap.ic_mesa_un);
        }
    }

    @Override
    public void ReserveInfoSuccess(ReserveBean bean) {
        // One reservation response replaces both the slot grid and the booked-user list.
        workTimeSectionAdapter.setList(bean.getData().getServiceInfo());

        // Cleared even when serviceUser is null, so a day without bookings shows an empty list
        // rather than the previous day's users.
        listServiceUser.clear();

        if (bean.getData().getServiceUser()!=null){
            tvSubscribeTitle.setVisibility(View.VISIBLE);
            tvSubscribeTitle.setText(bean.getData().getServiceUser().getTitle());
            if (bean.getData().getServiceUser().getServiceUserInfo()!=null){
                listServiceUser.addAll(bean.getData().getServiceUser().getServiceUserInfo());
            }
        }else {
            tvSubscribeTitle.setVisibility(View.GONE);
        }

        subscribeWorkAdapter.setList(listServiceUser);

        // The empty placeholder appears only when both lists are empty; for example, 0 slots with
        // 2 booked users keeps it hidden.
        if (bean.getData().getServiceInfo().size()==0&&listServiceUser.size()==0){
            llMainEmpty.setVisibility(View.VISIBLE);
        }else {
            llMainEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void SchedulingTableSuccess(SchedulingTableBean bean) {
        // Casts the calendar's painter to InnerPainter, which draws the marks set below.
        InnerPainter painter = (InnerPainter) calendar.getCalendarPainter();

        // Each list reaches the painter only when it has entries; an empty list leaves the painter
        // untouched.
        if (bean.getData().getWorkTimeList().size()>0){
            List workList = new ArrayList<>(bean.getData().getWorkTimeList());
            // The work days go in the second argument, with an empty list as the first.
            painter.setLegalHolidayList(new ArrayList<>(),workList);
        }
        if (bean.getData().getAppointmentTimeList().size()>0){
            List appointmentList = new ArrayList<>(bean.getData().getAppointmentTimeList());
            painter.setPointList(appointmentList);
        }
    }

    @Override
    public void modifyPublishDutySuccess(String message) {
        ToastUtils.showShort(message);
        tvBtnAffirm.setVisibility(View.INVISIBLE);
    }
}
