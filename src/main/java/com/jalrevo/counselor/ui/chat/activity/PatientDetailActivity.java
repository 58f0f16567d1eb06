/*
 * Shows one patient's profile above a tabbed pager of detail pages. The user id and phone arrive
 * as intent extras and the counselor id comes from stored counselor info. The two ids build the
 * pager, while the phone drives a presenter request whose result fills the header in
 * patientDetailSuccess. The copy button copies the phone number from that result.
 */
package com.jalrevo.counselor.ui.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.ToolsUtils;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.bean.PatientCaseBean;
import com.jalrevo.counselor.bean.PatientDetailBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.PatientDetailContract;
import com.jalrevo.counselor.mvp.presenter.PatientDetailPresenter;
import com.jalrevo.counselor.ui.work.adapter.PatientDetailPager;

public class PatientDetailActivity extends BaseActivity implements View.OnClickListener, PatientDetailContract.View {


    private ImageView imgBack, imgCopy;
    private TextView tvTitle;
    private ConstraintLayout clUserInfo;
    private ImageView imgHead;
    private TextView tvName;
    private ImageView imgSex;
    private TextView tvAge;
    private TextView tvPhone;
    private TabLayout tabs;
    private ViewPager viewPager;
    private PatientDetailPager patientDetailPager;
    private View viewSex;
    private TextView tvContactName;
    private TextView tvContactPhone;
    private View viewAge;
    private String phone;
    private PatientDetailPresenter patientDetailPresenter;
    private String userId;
    private String userPhone;
    private String counselorId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Dark status-bar icons are set before the base class's onCreate runs.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_detail;
    }

    @Override
    protected void initView() {
        // ChatActivity's patient-detail link puts both extras.
        userId = getIntent().getStringExtra("userId");
        userPhone = getIntent().getStringExtra("userPhone");

        // The counselor info is stored as JSON under SpConstants.SP_CONSELOR_INFO. The counselor id from it
        // goes to the pager along with userId.
        LoginBean.CounselorInfoBean counselorInfoBean = JSON.parseObject(SPUtils.getInstance().getString(SpConstants.SP_CONSELOR_INFO), LoginBean.CounselorInfoBean.class);
        counselorId = counselorInfoBean.getConselorId();

        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        clUserInfo = findViewById(R.id.cl_user_info);
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        imgSex = findViewById(R.id.img_sex);
        tvAge = findViewById(R.id.tv_age);
        tvPhone = findViewById(R.id.tv_phone);

        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        // Keeps up to 3 pages on each side of the current one alive, so switching tabs doesn't
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // The pager gets the patient's userId and the counselor's id; the header below is filled
        // separately from the phone lookup.
        patientDetailPager=new PatientDetailPager(getSupportFragmentManager(),userId,counselorId);

        viewPager.setAdapter(patientDetailPager);
        // Tab count and titles come from the pager.
        tabs.setupWithViewPager(viewPager);

        viewSex = findViewById(R.id.view_sex);
        tvContactName = findViewById(R.id.tv_contactName);
        tvContactPhone = findViewById(R.id.tv_contactPhone);
        viewAge = findViewById(R.id.view_age);

        imgCopy = findViewById(R.id.img_copy);
        imgCopy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        patientDetailPresenter=new PatientDetailPresenter(this,mActivity);
        patientDetailPresenter.getPatientDetail(userPhone);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_copy:
                // phone is set only in patientDetailSuccess, so the copy uses the number from the
                // last loaded result.
                ToolsUtils.copy(mContext, phone, "已复制“号码”到剪贴板");
                break;
        }
    }

    @Override
    public void patientDetailSuccess(PatientDetailBean result) {
        GlideUtils.intoCircle(imgHead, result.getData().getHeaderImage());
        tvName.setText(result.getData().getName());
        tvAge.setText(result.getData().getAge());
        // An empty age leaves the age text blank and hides view_age with it.
        if (result.getData().getAge().isEmpty()) {
            viewAge.setVisibility(View.GONE);
        } else {
            viewAge.setVisibility(View.VISIBLE);
        }
        // Sex comes here as a string, "1" or "2". Any other value hides both the icon and view_sex
        // with GONE, removing their space.
        switch (result.getData().getSex()) {
            case "1":
                imgSex.setImageResource(R.mipmap.ic_male);
                break;
            case "2":
                imgSex.setImageResource(R.mipmap.ic_female);
                break;
            default:
                imgSex.setVisibility(View.GONE);
                viewSex.setVisibility(View.GONE);
                break;
        }
        tvPhone.setText(result.getData().getPhone());
        // Kept for the copy button.
        phone=result.getData().getPhone();
        tvContactName.setText(result.getData().getContactName());
        tvContactPhone.setText(result.getData().getContactPhone());

    }

    @Override
    public void patientCaseList(PatientCaseBean result) {
    }

    @Override
    protected void setListener() {

    }
}
