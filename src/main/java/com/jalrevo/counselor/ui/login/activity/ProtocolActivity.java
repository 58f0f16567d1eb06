/*
 * Displays the user agreement and the privacy policy, both fetched from the server. Through the
 * BaseActivity hooks, initView binds the views and sets the fixed title, initData creates a
 * presenter bound to this view and asks for both texts, and setListener makes the back arrow close
 * the page. When the request succeeds, protocolAndPrivacySuccess puts each text into its own view;
 * until then both views stay as the layout defines them.
 */
package com.jalrevo.counselor.ui.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.ProtocolPrivacyBean;
import com.jalrevo.counselor.mvp.contract.ProtocolAndPrivacyContract;
import com.jalrevo.counselor.mvp.presenter.ProtocolAndPrivacyPresenter;

/**
 * 用户协议与隐私政策. Takes no extras; both texts come from the server.
 */
public class ProtocolActivity extends BaseActivity implements ProtocolAndPrivacyContract.View {
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvProtocol;
    private TextView tvPrivacy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        tvProtocol = findViewById(R.id.tv_protocol);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvTitle.setText("用户协议与隐私政策");
    }

    @Override
    protected void initData() {
        // The presenter exists only in this local variable; it reaches the page through the view
        // interface and context, both passed as this.
        ProtocolAndPrivacyPresenter protocolAndPrivacyPresenter = new ProtocolAndPrivacyPresenter(this, this);
        protocolAndPrivacyPresenter.getProtocolAndPrivacy();
    }

    @Override
    protected void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void protocolAndPrivacySuccess(ProtocolPrivacyBean protocolPrivacyBean) {
        // Both texts are set as plain text from the one response, the agreement first and then the
        // privacy policy.
        tvProtocol.setText(protocolPrivacyBean.getProtocol());
        tvPrivacy.setText(protocolPrivacyBean.getPrivacy());
    }
}
