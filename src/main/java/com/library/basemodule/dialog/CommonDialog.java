/*
 * Builds a confirm dialog in code, with no layout file. panel sets a white rounded panel holding
 * the message and a divider as the content, and the constructor adds a row of cancel and confirm
 * buttons under it. panel, button and dp are package-level helpers that HintDialog reuses for the
 * same look. The setters return the dialog, so a caller can chain them and then call show.
 */
package com.library.basemodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.basemodule.listener.OnConfirmClickListener;

/**
 * 通用确认弹窗: a message with cancel and confirm buttons. Either button closes the dialog; the
 * confirm button calls the listener first.
 */
public class CommonDialog extends Dialog {

    private final TextView tvMessage;
    private final TextView tvCancel;
    private final TextView tvConfirm;
    private OnConfirmClickListener onConfirmClickListener;

    public CommonDialog(Context context) {
        super(context);
        // This must come before panel, which calls setContentView; Android rejects
        // requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        tvMessage = new TextView(context);
        LinearLayout root = panel(this, tvMessage);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = button(context, "取消", "#999999");
        tvConfirm = button(context, "确定", "#3896F3");
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1px divider. Each
        // button is 48dp tall.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss and receives this dialog, so it can still read
                // it. With no listener, confirm just closes the dialog.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(CommonDialog.this, v);
                }
                dismiss();
            }
        });
    }

    public CommonDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public CommonDialog setCancel(String cancel) {
        tvCancel.setText(cancel);
        return this;
    }

    public CommonDialog setConfirm(String confirm) {
        tvConfirm.setText(confirm);
        return this;
    }

    /**
     * Replaces any earlier listener; null leaves confirm as a plain close.
     */
    public CommonDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    /**
     * Sets the dialog's white rounded panel as its content: the message, then a line; the caller adds
     * its buttons below.
     */
    static LinearLayout panel(Dialog dialog, TextView message) {
        Context context = dialog.getContext();
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 270dp is a minimum only; a long message may widen the panel.
        root.setMinimumWidth(dp(context, 270));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);

        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // pad / 2 is integer division. At density 2.0, pad is 40px, so the top and bottom padding
        // are 60px and the sides 40px.
        message.setPadding(pad, pad + pad / 2, pad, pad + pad / 2);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // Clears the window's own background so only the panel's rounded white shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return root;
    }

    static TextView button(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 48dp at density 2.75 gives 132 + 0.5 = 132.5, which the
        // cast turns into 132.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
