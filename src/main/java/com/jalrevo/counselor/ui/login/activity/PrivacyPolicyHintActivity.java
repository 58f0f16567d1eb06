/*
 * Shows the privacy-policy prompt with a linked phrase inside the body text, and records the
 * user's choice. Tapping the link opens ProtocolActivity. Agreeing stores SP_KEY_IS_PRIVACY_POLICY
 * as true and swaps this screen for LoginActivity. Disagreeing only closes this screen and stores
 * nothing, so the flag stays unset.
 */
package com.jalrevo.counselor.ui.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.constants.SpConstants;

public class PrivacyPolicyHintActivity extends BaseActivity implements View.OnClickListener {
 private TextView tvContent;
 private TextView tvDisagree;
 private TextView tvAgree;
 

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy_hint;
    }

    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvDisagree = findViewById(R.id.tv_disagree);
        tvAgree = findViewById(R.id.tv_agree);
        SpannableString spannableString = new SpannableString("我们非常重视您的个人信息和隐私保护。我们将按照法律法规的要求，采取必要的保护措施确保您个人信息的安全。在为您服务之前，请仔细阅读《用户协议、隐私政策》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n\n" +
                "\n" +
                "如果您同意此政策，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。");
        // The clickable span covers characters 65 to 73, and the color span covers 64 to 74, one
        // character wider on each side. Both offsets are fixed to this exact string, so any change
        // to the text shifts which characters are linked and colored.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity,ProtocolActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default draw state is applied first, then an underline is forced on the
                // linked text.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, 65, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3896F3")), 64, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the text would
        // look linked but not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        tvDisagree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                // The flag is written before LoginActivity starts, and finish() keeps this prompt
                // out of the back stack.
                SPUtils.getInstance().put(SpConstants.SP_KEY_IS_PRIVACY_POLICY,true);
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
            case R.id.tv_disagree:
                // Disagreeing writes nothing, so the agreement flag keeps whatever value it had
                // before.
                finish();
                break;
        }
    }
}
