/*
 * Runs the profile tab. Each onResume, and each time the fragment is unhidden, it asks MePresenter
 * for the counselor's info using the phone number read from SPUtils. MeInfoSuccess stores the
 * result in meInfoBean and fills the name, avatar, qualification and income figures. It also
 * caches counselorInfo as JSON and hands the menu rows to MeTabAdapter. Menu rows and the
 * withdraw, detail and share buttons open other activities, several passing meInfoBean along.
 * isShowLoading lets only the request started in the first onResume after onCreate reach the base
 * loading UI.
 */
package com.jalrevo.counselor.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseFragment;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.bean.MineListBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.MeContract;
import com.jalrevo.counselor.mvp.presenter.MePresenter;
import com.jalrevo.counselor.ui.me.activity.ApplyWithDrawActivity;
import com.jalrevo.counselor.ui.me.activity.InComeDetailActivity;
import com.jalrevo.counselor.ui.me.activity.MeInfoActivity;
import com.jalrevo.counselor.ui.me.activity.OrderRecordActivity;
import com.jalrevo.counselor.ui.me.activity.SettingActivity;
import com.jalrevo.counselor.ui.me.activity.ShareActivity;
import com.jalrevo.counselor.ui.me.activity.SystemMessageActivity;
import com.jalrevo.counselor.ui.me.activity.WithDrawRecordActivity;
import com.jalrevo.counselor.ui.me.activity.WorkPlanActivity;
import com.jalrevo.counselor.ui.me.activity.WorkStateActivity;
import com.jalrevo.counselor.ui.me.adapter.MeTabAdapter;

import java.io.Serializable;

public class MeFragment extends BaseFragment implements View.OnClickListener, MeContract.View {
    private ImageView imgIcon;
    private TextView tvName;
    private TextView tvProfession;
    private ConstraintLayout clMoney;
    private LinearLayout llMeTab;
    private TextView tvMoneyMonth;
    private TextView tvWithdrawMoney;
    private TextView tvFrozenMoney;
    private TextView tvAllMoney;
    private TextView tvBtnWithdrawDetail;
    private TextView tvBtnWithdraw;
    private ImageView imgBtnShare;
    private RecyclerView listMeTab;
    /**
     * Null until the first MeInfoSuccess; the three buttons in onClick return early while it is
     * null.
     */
    private MeInfoBean meInfoBean;
    private MeTabAdapter meTabAdapter;
    private MePresenter mePresenter;
    private String Phone;


    public MeFragment() {
        // Required empty public constructor
    }

    /**
     * True from onCreate until the end of the first onResume, and false for every later refresh.
     */
    private boolean isShowLoading = true;

    /**
     * Both parameters are ignored and a plain instance is returned.
     */
    public static MeFragment newInstance(String param1, String param2) {
        return new MeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowLoading = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        Phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        // Created after the views are bound. onResume runs after onViewCreated, so initData finds
        // the presenter and Phone set when called from there.
        mePresenter = new MePresenter(this, getActivity());
    }

    private void initData() {
        mePresenter.MeInfoData(Phone);
    }

    private void initView(View view) {
        imgIcon = view.findViewById(R.id.img_icon);
        tvName = view.findViewById(R.id.tv_name);
        tvProfession = view.findViewById(R.id.tv_profession);
        tvMoneyMonth = view.findViewById(R.id.tv_money_month);
        tvWithdrawMoney = view.findViewById(R.id.tv_withdraw_money);
        tvFrozenMoney = view.findViewById(R.id.tv_frozen_money);
        tvAllMoney = view.findViewById(R.id.tv_all_money);
        tvBtnWithdrawDetail = view.findViewById(R.id.tv_btn_withdraw_detail);
        tvBtnWithdrawDetail.setOnClickListener(this);
        tvBtnWithdraw = view.findViewById(R.id.tv_btn_withdraw);
        tvBtnWithdraw.setOnClickListener(this);
        imgBtnShare = view.findViewById(R.id.img_btn_share);
        imgBtnShare.setOnClickListener(this);
        llMeTab = view.findViewById(R.id.ll_me_tab);
        clMoney = view.findViewById(R.id.cl_money);
        listMeTab = view.findViewById(R.id.list_me_tab);
        // Vertical scrolling is turned off for this list, so it does not handle drag gestures
        // itself.
        listMeTab.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        meTabAdapter = new MeTabAdapter(getContext());
        listMeTab.setAdapter(meTabAdapter);
        setListener();

    }

    private void setListener() {
        meTabAdapter.setOnClickItemListener(new MeTabAdapter.onClickItemListener() {
            @Override
            public void onClick(MineListBean mineListBean) {
                // mineId values "1" to "7" each open one screen, and any other id does nothing.
                // Only "3" and "5" pass meInfoBean, under the key "data".
                switch (mineListBean.getMineId()) {
                    case "1":
                        getContext().startActivity(new Intent(getContext(), OrderRecordActivity.class));
                        break;
                    case "2":
                        getContext().startActivity(new Intent(getContext(), WithDrawRecordActivity.class));
                        break;
                    case "3":
                        getContext().startActivity(new Intent(getContext(), MeInfoActivity.class).putExtra("data", meInfoBean));
                        break;
                    case "4":
                        getContext().startActivity(new Intent(getContext(), WorkStateActivity.class));
                        break;
                    case "5":
                        getContext().startActivity(new Intent(getContext(), SettingActivity.class).putExtra("data", meInfoBean));
                        break;
                    case "6":
                        getContext().startActivity(new Intent(getContext(), SystemMessageActivity.class));
                        break;
                    case "7":
                        getContext().startActivity(new Intent(getContext(), WorkPlanActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from another screen shows current figures. The
        // flag is cleared after the first request is started, so later resumes load without the
        // loading UI.
        initData();
        isShowLoading = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches only when the fragment becomes visible again, never when it is hidden, and
        // does so without the loading UI.
        if (!hidden) {
            isShowLoading = false;
            initData();
        }
    }

    @Override
    public void showLoading() {
        // Skips the base loading UI whenever isShowLoading is false, so only the first load shows
        // it.
        if (isShowLoading) {
            super.showLoading();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_withdraw:
                // Taps made before the first successful load are ignored.
                if (meInfoBean == null) {
                    return;
                }
                startActivity(new Intent(getContext(), ApplyWithDrawActivity.class).putExtra("data",
                        meInfoBean));
                break;
            case R.id.tv_btn_withdraw_detail:
                if (meInfoBean == null) {
                    return;
                }
                startActivity(new Intent(getContext(), InComeDetailActivity.class).putExtra(
                        "TerraceList", (Serializable) meInfoBean.getTerraceList()));
                break;
            case R.id.img_btn_share:
                if (meInfoBean == null) {
                    return;
                }
                startActivity(new Intent(getContext(), ShareActivity.class).putExtra("data",
                        meInfoBean));
                break;
            default:
                break;
        }
    }

    @Override
    public void MeInfoSuccess(MeInfoBean data) {
        meInfoBean = data;
        tvName.setText(data.getCounselorInfo().getName());
        GlideUtils.intoCircle(imgIcon, data.getCounselorInfo().getIcon());
        // Only the exact string "1" hides the income block; null or any other value shows it.
        if (data.getIsShowIncome() != null && data.getIsShowIncome().equals("1")) {
            clMoney.setVisibility(View.GONE);
        } else {
            clMoney.setVisibility(View.VISIBLE);
        }
        tvProfession.setText(data.getCounselorInfo().getQualification());
        tvMoneyMonth.setText(data.getIncome().getMonthIncome());
        tvWithdrawMoney.setText(data.getIncome().getWithdrawMoney());
        tvFrozenMoney.setText(data.getIncome().getFreezeMoney());
        tvAllMoney.setText(data.getIncome().getAllIncome());
        // The share button is shown only once data has arrived.
        imgBtnShare.setVisibility(View.VISIBLE);
        //存取辅导师信息
        SPUtils.getInstance().put(SpConstants.SP_CONSELOR_INFO, JSON.toJSONString(data.getCounselorInfo()));
        // Passes the menu rows together with meInfoBean last, after the counselor info has been
        // written to SPUtils.
        meTabAdapter.setData(data.getMineList(), meInfoBean);
    }

}
