/*
 * Screen for requesting a withdrawal through a chosen payout channel, started with a MeInfoBean in
 * the "data" extra. initData picks a default channel, creates the presenter and asks for
 * withdrawal info for the stored phone and that channel. WithdrawDepositInfoSuccess shows the
 * amount and reminder and keeps the response, whose order ids the apply button sends. Tapping the
 * channel row opens ApplyWithDrawChannelActivity; its result replaces the channel and triggers a
 * fresh info request, as does each successful withdrawal.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.ToastUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.bean.WithDrawInfoBean;
import com.jalrevo.counselor.bean.WithDrawRecordBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.WithDrawContract;
import com.jalrevo.counselor.mvp.presenter.WithDrawPresenter;

/**
 * 申请提现
 */
public class ApplyWithDrawActivity extends BaseActivity implements View.OnClickListener, WithDrawContract.View {
    /**
     * Public so ApplyWithDrawChannelActivity can return it; onActivityResult only accepts a result
     * carrying this code.
     */
    public static final  int            RESULTCODE     = 257;
    /**
     * Request code used when opening the channel picker, checked again in onActivityResult.
     */
    private final        int            REQUESTCODE    = 256;
    private              LinearLayout   llBtnChannel;
    private              TextView       tvChannel;
    private              TextView       tvMoney;
    private              TextView       tvApply;
    private              MeInfoBean     data;
    private              WithDrawPresenter withDrawPresenter;
    /**
     * Read once from SPUtils in initData and reused for the info and withdraw requests.
     */
    private              String         Phone;
    /**
     * Id of the selected channel, sent with every info and withdraw request and handed to the
     * picker as "Terrace".
     */
    private              String         TerraceID;
    private TextView tvRemindContent;
    /**
     * Latest info response; null until the first WithdrawDepositInfoSuccess, which is why the
     * apply click checks it.
     */
    private WithDrawInfoBean bean;

    @Override
    protected void initView() {
        llBtnChannel = findViewById(R.id.ll_btn_channel);
        llBtnChannel.setOnClickListener(this);
        tvChannel = findViewById(R.id.tv_channel);
        tvMoney = findViewById(R.id.tv_money);
        tvApply = findViewById(R.id.tv_apply);
        tvApply.setOnClickListener(this);
        tvRemindContent = findViewById(R.id.tv_remind_content);

    }

    @Override
    protected void initData() {
        Phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        data = (MeInfoBean) getIntent().getSerializableExtra("data");

        // default to the first channel with registered state 3
        for (MeInfoBean.IsTerrace item : data.getTerraceList()
        ) {
            // The first channel with registered state 3 becomes the default. If none matches,
            // TerraceID stays null and the channel label keeps its layout text.
            if (item.getRegistered() == 3) {
                TerraceID = item.getTerraceId();
                tvChannel.setText(item.getTerrace());
                break;
            }
        }
        withDrawPresenter = new WithDrawPresenter(this, this);
        // Sent even when no channel matched, in which case the channel id is null.
        withDrawPresenter.WithdrawDepositInfo(Phone, TerraceID);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_channel:
                // Passes the full channel list and the current id so the picker can preselect it.
                startActivityForResult(new Intent(this, ApplyWithDrawChannelActivity.class).putExtra("data", data).putExtra("Terrace", TerraceID), REQUESTCODE);
                break;
            case R.id.tv_apply:
                // Order ids come from the latest info response stored in bean; none has come yet.
                if (bean == null) {
                    break;
                }
                withDrawPresenter.WithdrawDeposit(Phone, TerraceID, bean.getOrderIds());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_with_draw;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 256 from the launch here and 257 set by the picker on back or
        // title-bar image.
        if (requestCode == REQUESTCODE && resultCode == RESULTCODE) {
            TerraceID = data.getStringExtra("TerraceID");
            tvChannel.setText(data.getStringExtra("Terrace"));
            // The phone is read again from SPUtils here rather than from the field.
            withDrawPresenter.WithdrawDepositInfo(SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE), TerraceID);
        }
    }

    @Override
    public void withdrawRecordSuccess(WithDrawRecordBean bean) {

    }

    @Override
    public void WithdrawDepositInfoSuccess(WithDrawInfoBean bean) {
        tvMoney.setText(bean.getWithDrawMoney());
        // Kept so the next apply click submits this response's order ids.
        this.bean = bean;
        tvRemindContent.setText(bean.getRemindContent());
    }

    @Override
    public void WithdrawDepositSuccess(BaseEntity entity) {
        ToastUtils.showShort(entity.getErrMsg());
        // Re-fetches the info so the shown amount and stored order ids reflect the finished
        // withdrawal.
        withDrawPresenter.WithdrawDepositInfo(Phone, TerraceID);
    }
}
