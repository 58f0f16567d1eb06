/*
 * Loads the scheduling plan for the duty ids in the "DutyIds" extra and lets the user confirm it.
 * ConfirmSchedulingSuccess stores the day list and confirm flag and hands both to
 * SchedulingSectionAdapter, shown in a 7-column grid. The confirm button appears only when the
 * flag is "0". Each slot tap edits the reason text and rescans the list, showing the reason field
 * when any slot has status "1". The button sends the list with the reason, and on success a
 * centred toast is shown and the screen closes.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodule.util.ToastUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.ConfirmSchedulingBean;
import com.jalrevo.counselor.bean.ConfirmSchedulingMainBean;
import com.jalrevo.counselor.mvp.contract.ConfirmSchedulingContract;
import com.jalrevo.counselor.mvp.presenter.ConfirmSchedulingPresenter;
import com.jalrevo.counselor.ui.me.adapter.SchedulingSectionAdapter;
import com.jalrevo.counselor.ui.me.adapter.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

public class SchedulingPlanActivity extends BaseActivity implements ConfirmSchedulingContract.View, View.OnClickListener {
    //设置表单
    private RecyclerView listWorkTime;
    private SchedulingSectionAdapter sectionAdapter;
    private LinearLayout llReasonTitle;
    private EditText editReason;
    private TextView tvBtnAffirm;
    private ConfirmSchedulingPresenter confirmSchedulingPresenter;
    private ArrayList<Integer> DutyIds;
    /**
     * Confirm flag from the server. With "0" the confirm button is shown, and with any other value
     * it is hidden.
     */
    private String IsConfirm;
    /**
     * Days and their slots, set only in ConfirmSchedulingSuccess and read by both the tap handler
     * and the confirm button.
     */
    private List<ConfirmSchedulingBean> list;
    /**
     * True when any slot in list has status "1". It is recomputed on every tap and decides whether
     * an empty reason blocks confirming.
     */
    private boolean isShowEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scheduling_plan;
    }

    @Override
    protected void initView() {
        listWorkTime = findViewById(R.id.list_work_time);
        sectionAdapter = new SchedulingSectionAdapter(this);
        // Each grid row has 7 spans, and SectionedSpanSizeLookup, built from the adapter and this
        // manager, gives each item's span size.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,7);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(sectionAdapter,gridLayoutManager));
        listWorkTime.setLayoutManager(gridLayoutManager);
        llReasonTitle = findViewById(R.id.ll_reason_title);
        editReason = findViewById(R.id.edit_reason);
        tvBtnAffirm = findViewById(R.id.tv_btn_affirm);
        tvBtnAffirm.setOnClickListener(this);
        listWorkTime.setAdapter(sectionAdapter);
    }

    @Override
    protected void initData() {
        DutyIds = getIntent().getIntegerArrayListExtra("DutyIds");
        confirmSchedulingPresenter = new ConfirmSchedulingPresenter(SchedulingPlanActivity.this, this);
        // Requested at once. The result arrives in ConfirmSchedulingSuccess.
        confirmSchedulingPresenter.getConfirmScheduling(DutyIds);
    }


    @Override
    protected void setListener() {
        sectionAdapter.setOnItemClickListener((date, status, position) -> {
            // The reason is built from slot labels. Starting empty, tapping A with status 1 gives
            // "取消A,", then B gives "取消A,B,", then any other status on A gives "取消B,". A non-1 tap on
            // empty text leaves just "取消".
            StringBuilder stringBuilder=new StringBuilder(editReason.getText().toString());
            if (stringBuilder.toString().isEmpty()){
                stringBuilder.append("取消");
            }
            if (status==1){
                stringBuilder.append(date+",");
                editReason.setText(stringBuilder);
            }else {
                editReason.setText(stringBuilder.toString().replaceAll(date+",",""));
            }
            // The whole list is rescanned after each tap, and the outer loop stops once a "1" is
            // found. For example, with days whose slot statuses are [0,0] and [0,1], the first day
            // leaves false and the second sets true.
            isShowEdit=false;
            for (ConfirmSchedulingBean bean:list){
                if (isShowEdit){
                    break;
                }
                for (int i=0;i <bean.getConfirmSchedulingTimes().size();i++){
                    if (bean.getConfirmSchedulingTimes().get(i).getStatus().equals("1")) {
                        isShowEdit=true;
                        break;
                    }else {
                        isShowEdit=false;
                    }
                }
            }
            // Both branches set the same button text, but only the no-edit branch clears the
            // reason, so old text is not sent once no slot has status "1".
            if (isShowEdit){
                llReasonTitle.setVisibility(View.VISIBLE);
                editReason.setVisibility(View.VISIBLE);
                tvBtnAffirm.setText("确认排班计划");
            }else {
                editReason.getText().clear();
                llReasonTitle.setVisibility(View.GONE);
                editReason.setVisibility(View.GONE);
                tvBtnAffirm.setText("确认排班计划");
            }
        });
    }

    @Override
    public void ConfirmSchedulingSuccess(ConfirmSchedulingMainBean data) {
        list=data.getData().getConfirmScheduling();
        IsConfirm=data.getData().getIsConfirm();
        sectionAdapter.setList(list, IsConfirm);
        // The button is shown only for an unconfirmed plan, and reads the same text the tap
        // handler sets.
        if (data.getData().getIsConfirm().equals("0")){
            tvBtnAffirm.setVisibility(View.VISIBLE);
            tvBtnAffirm.setText("确认排班计划");
        }else {
            tvBtnAffirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void ModifyConfirmSchedulingSuccess(String msg) {
        showToast(msg);
        // The screen closes right after a successful change.
        finish();
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_btn_affirm:
                // A reason is required only when isShowEdit is true. With no slot at "1", the plan
                // is sent with an empty reason.
                if (isShowEdit&&editReason.getText().toString().isEmpty()){
                    ToastUtils.showShort("请输入修改原因");
                    return;
                }
                // Sends list as this screen holds it, together with the current reason text.
                confirmSchedulingPresenter.ModifyConfirmScheduling(list, editReason.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Shows msg centred on screen, using the toast_work_plan layout in place of the default toast
     * view.
     */
    private void showToast(String msg){
        Toast toast=new Toast(this);
        toast.setGravity(Gravity.CENTER,0,0);
        View view = LayoutInflater.from(this).inflate(R.layout.toast_work_plan, null);
        TextView tvContent=view.findViewById(R.id.tv_content);
        tvContent.setText(msg);
        toast.setView(view);
        toast.show();
    }
}
