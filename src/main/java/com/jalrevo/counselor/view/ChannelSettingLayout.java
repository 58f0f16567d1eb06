/*
 * Builds one platform row from a MeInfoBean.IsTerrace item by inflating view_channel_setting into
 * itself and filling its three text views. The texts are set once here, so a row shows the item as
 * it was at construction.
 */
package com.jalrevo.counselor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.ui.login.activity.RegisterActivity;

/**
 * One platform row of 平台设置: name, description and the registered state. A platform that is
 * not approved (Registered != 3) offers 去认证, which opens the register page for that platform.
 */
public class ChannelSettingLayout extends LinearLayout {

    public ChannelSettingLayout(final Context context, final MeInfoBean.IsTerrace item) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_channel_setting, this, true);
        TextView tvTerrace = findViewById(R.id.tv_terrace);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvState = findViewById(R.id.tv_state);

        tvTerrace.setText(item.getTerrace());
        tvContent.setText(item.getContent());
        // Only the value 3 counts as approved; that row gets grey text and no click handler. Every
        // other value, including 0 or a negative one, gets the blue prompt.
        if (item.getRegistered() == 3) {
            tvState.setText("已认证");
            tvState.setTextColor(Color.parseColor("#999999"));
        } else {
            tvState.setText("去认证");
            tvState.setTextColor(Color.parseColor("#3896F3"));
            tvState.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The terrace id goes under the extra key "ID". It is read from the item when
                    // the row is tapped, not when the row is built.
                    context.startActivity(new Intent(context, RegisterActivity.class)
                            .putExtra("ID", item.getTerraceId()));
                }
            });
        }
    }
}
