/*
 * Shows a one-button notice built with CommonDialog's panel, button and dp helpers, so it matches
 * the confirm dialog's look.
 */
package com.library.basemodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示弹窗: a message with one button that closes it.
 */
public class HintDialog extends Dialog {

    private final TextView tvMessage;

    public HintDialog(Context context) {
        super(context);
        // Called before CommonDialog.panel calls setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        tvMessage = new TextView(context);
        LinearLayout root = CommonDialog.panel(this, tvMessage);

        TextView tvOk = CommonDialog.button(context, "我知道了", "#3896F3");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The button spans the panel's width at 48dp tall, directly under the divider line.
        root.addView(tvOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommonDialog.dp(context, 48)));
    }

    /**
     * Unlike CommonDialog's setters, this returns nothing, so it cannot be chained.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
