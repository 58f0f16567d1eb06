/*
 * Settings screen that sends row taps to other screens, clears the app cache after a confirm
 * dialog, shows account-removal instructions and logs the user out. Every row except the account
 * row goes through the one onClick switch; the account row has its own anonymous listener. The
 * MeInfoBean passed in under the "data" extra is only forwarded to the channel screen. Logout
 * takes two steps: the confirm dialog builds a LogoutPresenter, and that presenter's success
 * callback, LogoutSuccess, hands off to AppManager.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.basemodule.dialog.CommonDialog;
import com.library.basemodule.dialog.HintDialog;
import com.library.basemodule.listener.OnConfirmClickListener;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.manager.AppManager;
import com.jalrevo.counselor.mvp.contract.LogoutContract;
import com.jalrevo.counselor.mvp.presenter.LogoutPresenter;
import com.jalrevo.counselor.ui.login.activity.ProtocolActivity;
import com.jalrevo.counselor.utils.CacheUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener, LogoutContract.View {
    private LinearLayout llBtnChannel;
    private TextView tvLogout;
    private LinearLayout llBtnCache;
    private TextView tvCache;
    private LinearLayout llBtnOpinion;
    private LinearLayout llAboutUs;
    private LinearLayout llProtocaol;
    private LinearLayout llClearAccount;
    /**
     * Profile taken from the "data" extra and only passed on to ChannelSettingActivity;
     * getSerializableExtra gives null when the caller set no such extra.
     */
    private MeInfoBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        llBtnChannel = findViewById(R.id.ll_btn_channel);
        tvLogout = findViewById(R.id.tv_logout);
        llBtnCache = findViewById(R.id.ll_btn_cache);
        tvCache = findViewById(R.id.tv_cache);
        llBtnOpinion = findViewById(R.id.ll_btn_opinion);
        llAboutUs = findViewById(R.id.ll_about_us);

        // Any exception from the size lookup is printed, and the label keeps the text its layout
        // gives it.
        try {
            tvCache.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        llProtocaol = findViewById(R.id.ll_protocaol);
        // The protocol row is wired here rather than in setListener, but it still lands in the
        // shared onClick switch.
        llProtocaol.setOnClickListener(this);

        llClearAccount = findViewById(R.id.ll_clear_account);
        // This row only shows an informational HintDialog; it sends no request and changes no
        // state.
        llClearAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog hintDialog = new HintDialog(SettingActivity.this);
                hintDialog.setMessage("如需注销账户,请您发送账户信息至account@mail.example与我们联系\n详见隐私政策说明");
                hintDialog.show();
            }
        });

    }

    @Override
    protected void initData() {
        data = (MeInfoBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void setListener() {
        // These views are assigned in initView, so initView must have run before this method or
        // each call throws NullPointerException.
        llBtnChannel.setOnClickListener(this);
        llBtnCache.setOnClickListener(this);
        llBtnOpinion.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; a view whose id is not listed does nothing.
        switch (v.getId()) {
            case R.id.ll_btn_channel:
                // 渠道配置
                startActivity(new Intent(this, ChannelSettingActivity.class).putExtra("data", data));
                break;
            case R.id.ll_btn_cache:
                // 清除缓存
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setMessage("确定要清空缓存?")
                        .setCancel("取消")
                        .setConfirm("确定")
                        .setOnConfirmClickListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(Dialog dialog, View view) {
                                // mContext is used here because "this" inside the listener is the
                                // listener. The size is read again after clearing so the label
                                // shows what is left, not the old figure.
                                CacheUtil.clearAllCache(mContext);
                                try {
                                    tvCache.setText(CacheUtil.getTotalCacheSize(mContext));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                commonDialog.show();
                break;
            case R.id.ll_btn_opinion:
                // 意见反馈
                startActivity(new Intent(this, CoupleBackActivity.class));
                break;
            case R.id.ll_about_us:
                // 关于我们
                startActivity(new Intent(this, ContactUSActivity.class));
                break;
            case R.id.ll_protocaol:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.tv_logout:
                // 退出登录
                CommonDialog commonDialogLogout = new CommonDialog(this);
                commonDialogLogout.setMessage("确定要退出登录?")
                        .setCancel("取消")
                        .setConfirm("确定")
                        .setOnConfirmClickListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(Dialog dialog, View view) {
                                // The phone number comes from the same SpConstants.SP_KEY_PHONE key that the
                                // withdraw record screen reads. A new presenter is made on every
                                // confirm.
                                new LogoutPresenter(SettingActivity.this, SettingActivity.this).Logout(SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE));
                            }
                        });
                commonDialogLogout.show();
                break;
        }

    }

    @Override
    public void LogoutSuccess() {
        // LogoutContract callback; any sign-out work after a successful request is done by
        // AppManager.Logout, not in this screen.
        AppManager.getAppManager().Logout();
    }
}
