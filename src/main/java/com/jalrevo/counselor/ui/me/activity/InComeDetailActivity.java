/*
 * Shows the counselor's consult income for one month on one terrace. initView reads the
 * "TerraceList" extra and takes the first entry whose registered value is 3 as the default
 * terrace. It also collects the names of all such entries for a chooser, reads the phone number
 * from SharedPreferences and uses the current date as the query time. initData sends phone,
 * terrace id and time to the presenter, and InComeInfoSuccess fills the total and the list.
 * Choosing another terrace or month updates those fields and calls initData again to reload.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.library.basemodule.dialog.ListDialog;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.InComeInfoBean;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.InComeInfoContract;
import com.jalrevo.counselor.mvp.presenter.InComeInfoPresenter;
import com.jalrevo.counselor.ui.me.adapter.ConsultIncomeAdapter;
import com.jalrevo.counselor.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InComeDetailActivity extends BaseActivity implements InComeInfoContract.View, View.OnClickListener {

    private ConsultIncomeAdapter adapter;

    private InComeInfoPresenter inComeInfoPresenter;
    private RecyclerView listConsultInCome;
    private TextView tvAllIncome;
    private String Phone;
    private String Terrace;
    private String Time;
    private ListDialog listDialog;
    private LinearLayout llBtnTerrace;
    private TextView tvTerrace;
    private ImageView imgArrows;

    /**
     * Index of the last terrace picked in the dialog; it stays -1 until the first pick and is
     * passed back to the dialog as the current choice.
     */
    private int TerracePosition = -1;
    private List<MeInfoBean.IsTerrace> terraceList;
    /**
     * Names of only the entries with registered value 3, kept in list order; dialog positions
     * index this list, not terraceList.
     */
    private List<String> terraceChooseList;
    private LinearLayout llBtnTime;
    private TextView tvTime;

    @Override
    protected void initView() {
        inComeInfoPresenter = new InComeInfoPresenter(InComeDetailActivity.this, this);
        llBtnTerrace = findViewById(R.id.ll_btn_terrace);
        tvTerrace = findViewById(R.id.tv_terrace);
        imgArrows = findViewById(R.id.img_arrows);

        tvAllIncome = findViewById(R.id.tv_AllIncome);

        llBtnTime = findViewById(R.id.ll_btn_time);
        llBtnTime.setOnClickListener(this);

        listConsultInCome = findViewById(R.id.list_consult_in_come);
        listConsultInCome.setLayoutManager(new LinearLayoutManager(InComeDetailActivity.this));
        adapter = new ConsultIncomeAdapter(InComeDetailActivity.this);
        listConsultInCome.setAdapter(adapter);

        tvTime = findViewById(R.id.tv_time);

        terraceList = (List<MeInfoBean.IsTerrace>) getIntent().getSerializableExtra("TerraceList");
        // If no entry has registered value 3, Terrace stays null and tvTerrace keeps its layout
        // text.
        for (MeInfoBean.IsTerrace data : terraceList
             ) {
            if (data.getRegistered() == 3){
                Terrace = data.getTerraceId();
                tvTerrace.setText(data.getTerrace());
                break;
            }
        }
        terraceChooseList = new ArrayList<>();
        for (int i = 0; i < terraceList.size(); i++) {
            if (terraceList.get(i).getRegistered()==3){
                terraceChooseList.add(terraceList.get(i).getTerrace());
            }
        }
        // The terrace row is clickable, and shows its arrow, only when there is more than one
        // registered terrace to choose from.
        if (terraceChooseList.size()>1){
            llBtnTerrace.setOnClickListener(this);
            imgArrows.setVisibility(View.VISIBLE);
        }else {
            imgArrows.setVisibility(View.GONE);
        }

        Phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        Date date = new Date();
        // Time holds the DateUtil.getTime form sent to the server, while tvTime shows the
        // getTimeCn form; both come from the same Date, so they stay in step.
        Time = DateUtil.getTime(date);
        tvTime.setText(DateUtil.getTimeCn(date));
    }

    @Override
    protected void initData() {
        // This is also the reload path: both choosers call it after changing Terrace or Time.
        inComeInfoPresenter.InComeInfoReq(Phone,Terrace,Time);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_come_detail;
    }

    @Override
    public void InComeInfoSuccess(InComeInfoBean data) {
        tvAllIncome.setText(data.getAllIncome());
        // setNewData replaces the whole list, so each reload shows only the latest result.
        adapter.setNewData(data.getConsultIncomeInfo());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_btn_terrace:
                // A new dialog is built on each tap, with the registered names and the last chosen
                // index.
                listDialog = new ListDialog(this);
                listDialog.setOnDialogClick(new ListDialog.OnDialogClick() {
                    @Override
                    public void onClickItem(int position) {
                        // position indexes the registered-only list shown in the dialog
                        MeInfoBean.IsTerrace chosen = null;
                        int count = 0;
                        for (MeInfoBean.IsTerrace item : terraceList) {
                            // Because of short-circuit evaluation, count only advances on
                            // registered entries. For registered values [3,1,3] and position 1,
                            // the first entry makes count 1, the second is skipped, and the third
                            // matches, so the third entry is chosen.
                            if (item.getRegistered() == 3 && count++ == position) {
                                chosen = item;
                                break;
                            }
                        }
                        // A position with no matching registered entry is ignored, leaving the
                        // current terrace unchanged.
                        if (chosen == null) {
                            return;
                        }
                        TerracePosition = position;
                        Terrace =  chosen.getTerraceId();
                        tvTerrace.setText(chosen.getTerrace());
                        initData();
                    }
                });
                listDialog.show(terraceChooseList.toArray(new CharSequence[terraceChooseList.size()]),TerracePosition);
                break;
            case R.id.ll_btn_time:
                TimePickerView timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvTime.setText(DateUtil.getTimeCn(date));
                        Time = DateUtil.getTime(date);
                        initData();
                    }
                }).setType(new boolean[]{true, true, false, false, false, false}).build();
                timePicker.show();
                break;
            default:
                break;
        }
    }
}
