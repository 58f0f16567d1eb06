/*
 * Builds one ChannelSettingLayout row per channel in the MeInfoBean passed as "data", appending
 * them to the ll_channel container in list order.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.widget.LinearLayout;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.view.ChannelSettingLayout;

/**
 * 平台设置
 */
public class ChannelSettingActivity extends BaseActivity {
    private MeInfoBean   data;
    private LinearLayout llChannel;

    @Override
    protected void initView() {
        llChannel = findViewById(R.id.ll_channel);
    }

    @Override
    protected void initData() {
        data=(MeInfoBean)getIntent().getSerializableExtra("data");
        for (MeInfoBean.IsTerrace item:data.getTerraceList()
        ) {
           // Each row gets its own channel item; the container grows with the list and shows
           // nothing for an empty one.
           llChannel.addView(new ChannelSettingLayout(this,item));
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_setting;
    }
}
