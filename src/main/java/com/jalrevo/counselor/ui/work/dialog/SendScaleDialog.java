/*
 * Asks whether to send a scale to a receiver. It shows the scale's cover image and name from the
 * SendScaleEvent, and on confirm passes the receiver, the sender and that event to the listener
 * the caller set. The sender is the logged-in phone, read from preferences in onCreate, so it is
 * only filled once the dialog has been created.
 */
package com.jalrevo.counselor.ui.work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.event.SendScaleEvent;

/**
 * Description：发送量表弹窗
 */
public class SendScaleDialog extends AppCompatDialog {

    private SendScaleEvent data;
    private String receiver;
    private String sender;

    private ImageView imgCover;
    private TextView tvTitle;
    private TextView btnCancel, btnConfirm;
    /**
     * Optional. When it is not set, the confirm button does nothing.
     */
    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public SendScaleDialog(Context context, SendScaleEvent data, String receiver) {
        super(context);
        this.data = data;
        this.receiver = receiver;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_scale);

        // Read here rather than in the constructor, so it takes the stored phone at the time the
        // dialog is first created.
        sender = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);

        initView();
    }

    private void initView() {
        imgCover = findViewById(R.id.img_cover);
        GlideUtils.intoImage(imgCover, data.getUrl());

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(data.getName());

        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog. Closing it is left to the listener or the
                // cancel button.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(receiver, sender, data);
                }
            }
        });
    }

    /**
     * Receives the receiver and the sender as given, plus the event whose cover and name were
     * displayed.
     */
    public interface OnConfirmListener {
        void onConfirm(String receiver, String sender, SendScaleEvent data);
    }
}
