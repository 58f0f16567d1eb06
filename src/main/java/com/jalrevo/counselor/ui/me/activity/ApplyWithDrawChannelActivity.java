/*
 * Lets the user pick a payout channel from the MeInfoBean in "data", with one radio button per
 * channel in the list. The id passed as "Terrace" preselects the matching button, and each
 * button's check listener records that channel's id and name. Leaving through the back key or the
 * title-bar image returns both values with ApplyWithDrawActivity.RESULTCODE, so the caller
 * refreshes its channel every time this screen closes.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.library.basemodule.util.SizeUtils;
import com.library.basemodule.widget.TitleBarLayout;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.MeInfoBean;

/**
 * 申请提现
 */
public class ApplyWithDrawChannelActivity extends BaseActivity {
    private MeInfoBean   data;
    private RadioGroup   rgChannel;
    /**
     * Starts as the id passed in and is replaced by the id of whichever button becomes checked.
     */
    private String       TerraceID;
    /**
     * Name of the checked channel; null until some button is checked.
     */
    private String       Terrace;
    private TitleBarLayout titleBar;

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnImageClickListener(new TitleBarLayout.OnImageClickListener() {
            @Override
            public void onImageClick(final View v) {
                Intent intent = new Intent();
                intent.putExtra("TerraceID", TerraceID);
                intent.putExtra("Terrace", Terrace);

                // Uses the caller's result code so its check in onActivityResult passes.
                setResult(ApplyWithDrawActivity.RESULTCODE, intent);
                finish();
            }
        });
        rgChannel = findViewById(R.id.rg_channel);
    }

    @Override
    protected void initData() {
        data = (MeInfoBean) getIntent().getSerializableExtra("data");
        TerraceID = getIntent().getStringExtra("Terrace");

        for (MeInfoBean.IsTerrace isTerrace : data.getTerraceList()
        ) {
            RadioButton radioButton = new RadioButton(this);
            // Full width with weight 1 inside the vertical group.
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The radio indicator is drawn on the right as a compound drawable, and the default
            // left button is removed on the next line.
            radioButton.setCompoundDrawables(null, null, makeDrawable(R.drawable.btn_radio_main), null);
            radioButton.setButtonDrawable(null);
            radioButton.setPadding(SizeUtils.dp2px(14),SizeUtils.dp2px(23),SizeUtils.dp2px(10),SizeUtils.dp2px(23));
            radioButton.setText(isTerrace.getTerrace());
            // Attached before setChecked below, so the preselecting call fires it and fills
            // Terrace as well as TerraceID.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                    if (isChecked){
                        TerraceID = isTerrace.getTerraceId();
                        Terrace = isTerrace.getTerrace();
                    }
                }
            });
            rgChannel.addView(radioButton);
            // With a null TerraceID nothing matches, no button is preselected, and Terrace stays
            // null until the user taps one.
            if (isTerrace.getTerraceId().equals(TerraceID)){
                radioButton.setChecked(true);
            }else {
                radioButton.setChecked(false);
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_with_draw_channel;
    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent();
        intent.putExtra("TerraceID", TerraceID);
        intent.putExtra("Terrace", Terrace);

        // setResult must come before super.onBackPressed, which finishes the activity.
        setResult(ApplyWithDrawActivity.RESULTCODE, intent);
        super.onBackPressed();
    }

    private Drawable makeDrawable(int resId) {
        Drawable drawable = getApplicationContext().getResources().getDrawable(resId);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
        // minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        return drawable;
    }
}
