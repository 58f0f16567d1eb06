package com.jalrevo.counselor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.BadgeNumBean;
import com.jalrevo.counselor.bean.UpdateAppBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.event.SendScaleEvent;
import com.jalrevo.counselor.mvp.contract.HomeContract;
import com.jalrevo.counselor.mvp.presenter.HomePresenter;
import com.jalrevo.counselor.ui.home.adapter.SectionsPagerAdapter;
import com.jalrevo.counselor.ui.home.fragment.TextConsultFragment;
import com.jalrevo.counselor.ui.login.activity.LoginActivity;
import com.jalrevo.counselor.ui.login.activity.PrivacyPolicyHintActivity;
import com.jalrevo.counselor.ui.me.fragment.MeFragment;
import com.jalrevo.counselor.ui.work.fragment.WorkBenchFragment;
import com.jalrevo.counselor.utils.BadgeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: the launcher. Without privacy consent it goes to the hint page, without a token to login;
 * otherwise it hosts the three tabs 咨询 / 工作台 / 我的.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, HomeContract.View {
    private static final int TAB_CONSULT = 0;
    private static final int TAB_WORK = 1;
    private static final int TAB_ME = 2;

    /**
     * The screen to go to instead of the tabs, or null when the tabs are shown.
     */
    private Class<?> routeTo;

    // 咨询: a plain part of this layout, TabLayout + ViewPager over the consult pages
    private LinearLayout llConsult;
    private TabLayout tabs;
    private ViewPager viewPager;
    private SectionsPagerAdapter sectionsPagerAdapter;

    // bottom bar
    private LinearLayout llTabConsult;
    private LinearLayout llTabWork;
    private LinearLayout llTabMe;
    private TextView tvTabConsult;
    private TextView tvTabWork;
    private TextView tvTabMe;
    private TextView tvBadgeConsult;
    private TextView tvBadgeMe;

    // 工作台 and 我的 are fragments in fl_content, switched with show/hide
    private WorkBenchFragment workBenchFragment;
    private MeFragment meFragment;
    private int currentTab = -1;

    private HomePresenter homePresenter;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Decide the route before the base class builds the screen.
        if (!SPUtils.getInstance().getBoolean(SpConstants.SP_KEY_IS_PRIVACY_POLICY)) {
            routeTo = PrivacyPolicyHintActivity.class;
        } else if (SPUtils.getInstance().getString(SpConstants.SP_KEY_USER_TOKEN, "").isEmpty()) {
            routeTo = LoginActivity.class;
        }
        super.onCreate(savedInstanceState);
        if (routeTo != null) {
            startActivity(new Intent(this, routeTo));
            finish();
            return;
        }
        // Unregistered in onDestroy. A picked scale (from the 量表管理 page) comes in here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        if (routeTo != null) {
            return;
        }
        llConsult = findViewById(R.id.ll_consult);
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);
        tabs.setupWithViewPager(viewPager);

        llTabConsult = findViewById(R.id.ll_tab_consult);
        llTabWork = findViewById(R.id.ll_tab_work);
        llTabMe = findViewById(R.id.ll_tab_me);
        tvTabConsult = findViewById(R.id.tv_tab_consult);
        tvTabWork = findViewById(R.id.tv_tab_work);
        tvTabMe = findViewById(R.id.tv_tab_me);
        tvBadgeConsult = findViewById(R.id.tv_badge_consult);
        tvBadgeMe = findViewById(R.id.tv_badge_me);

        // After a recreation the fragment manager gives the tab fragments back under their tags.
        FragmentManager fm = getSupportFragmentManager();
        workBenchFragment = (WorkBenchFragment) fm.findFragmentByTag("work");
        meFragment = (MeFragment) fm.findFragmentByTag("me");
    }

    @Override
    protected void initData() {
        if (routeTo != null) {
            return;
        }
        phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        homePresenter = new HomePresenter(this, this);
        switchTab(TAB_CONSULT);
    }

    @Override
    protected void setListener() {
        if (routeTo != null) {
            return;
        }
        llTabConsult.setOnClickListener(this);
        llTabWork.setOnClickListener(this);
        llTabMe.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (routeTo == null) {
            // 底部角标
            homePresenter.getBadgeNum(phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_consult:
                switchTab(TAB_CONSULT);
                break;
            case R.id.ll_tab_work:
                switchTab(TAB_WORK);
                break;
            case R.id.ll_tab_me:
                switchTab(TAB_ME);
                break;
        }
    }

    /**
     * Shows one tab. The fragments are added the first time their tab is picked and are only
     * shown or hidden after that, so MeFragment reloads through onHiddenChanged.
     */
    private void switchTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (workBenchFragment != null && tab != TAB_WORK) {
            transaction.hide(workBenchFragment);
        }
        if (meFragment != null && tab != TAB_ME) {
            transaction.hide(meFragment);
        }
        if (tab == TAB_WORK) {
            if (workBenchFragment == null) {
                workBenchFragment = new WorkBenchFragment();
                transaction.add(R.id.fl_content, workBenchFragment, "work");
            } else {
                transaction.show(workBenchFragment);
            }
        } else if (tab == TAB_ME) {
            if (meFragment == null) {
                meFragment = MeFragment.newInstance("", "");
                transaction.add(R.id.fl_content, meFragment, "me");
            } else {
                transaction.show(meFragment);
            }
        }
        // Also called from an event while another screen is on top.
        transaction.commitAllowingStateLoss();

        llConsult.setVisibility(tab == TAB_CONSULT ? View.VISIBLE : View.GONE);
        tvTabConsult.setTextColor(Color.parseColor(tab == TAB_CONSULT ? "#3896F3" : "#999999"));
        tvTabWork.setTextColor(Color.parseColor(tab == TAB_WORK ? "#3896F3" : "#999999"));
        tvTabMe.setTextColor(Color.parseColor(tab == TAB_ME ? "#3896F3" : "#999999"));
    }

    /**
     * A scale picked on the 量表管理 page: back to 咨询, where the next tapped conversation is
     * offered the scale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMain(SendScaleEvent event) {
        switchTab(TAB_CONSULT);
        viewPager.setCurrentItem(0);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TextConsultFragment) {
                ((TextConsultFragment) fragment).setSendScaleData(event);
            }
        }
    }

    @Override
    public void BadgeNumSuccess(BadgeNumBean bean) {
        // 咨询: unread conversations; hidden at 0
        if (bean.getFootCount() > 0) {
            tvBadgeConsult.setVisibility(View.VISIBLE);
            tvBadgeConsult.setText(String.valueOf(bean.getFootCount()));
        } else {
            tvBadgeConsult.setVisibility(View.GONE);
        }
        // 我的: unread notices; hidden when empty or "0"
        if (bean.getNoticeStatusCount() == null || bean.getNoticeStatusCount().isEmpty()
                || bean.getNoticeStatusCount().equals("0")) {
            tvBadgeMe.setVisibility(View.GONE);
        } else {
            tvBadgeMe.setVisibility(View.VISIBLE);
            tvBadgeMe.setText(bean.getNoticeStatusCount());
        }
        // Launcher icon: the total unread count, as in the chat page
        if (bean.getStatusCount() == null || bean.getStatusCount().isEmpty()) {
            BadgeUtils.setCount(0, this);
        } else {
            BadgeUtils.setCount(Integer.parseInt(bean.getStatusCount()), this);
        }
    }

    @Override
    public void updateAppSuccess(UpdateAppBean bean) {
        // The update check runs on the login page.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
