/*
 * Shows order records as tabbed pages: an OrderPagerAdapter fills a ViewPager, and the TabLayout
 * takes its tabs and selection from that pager. All setup happens in initView, and the data,
 * listener and click methods do nothing.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.ui.me.adapter.OrderPagerAdapter;

/**
 * 订单记录
 */
public class OrderRecordActivity extends BaseActivity implements View.OnClickListener {

    //标签栏
    private TabLayout tabs;
    //viewpager
    private ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_record;
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.tabs);
        viewPager =  findViewById(R.id.view_pager);
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager());
        // The adapter is set before setupWithViewPager so the tabs can be built from its pages.
        viewPager.setAdapter(pagerAdapter);
        //预加载page
        viewPager.setOffscreenPageLimit(4);
        //关联viewpager
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

}
