/*
 * Shows an update prompt built from the UpdateAppBean passed in at construction. onCreate inflates
 * the layout, fills the version line and the notes, and wires both buttons. Cancel only dismisses.
 * Update hands the download address to whichever app handles ACTION_VIEW, then dismisses. The bean
 * is read only in onCreate and in the click handler, so it must be non-null by the time show()
 * creates the dialog.
 */
package com.jalrevo.counselor.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.UpdateAppBean;

/**
 * 版本更新: the new version and its notes; 立即更新 opens the download address outside the app.
 */
public class UpdateAppDialog extends AppCompatDialog {

    private UpdateAppBean bean;

    public UpdateAppDialog(Context context, UpdateAppBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);

        TextView tvVersion = findViewById(R.id.tv_version);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvUpdate = findViewById(R.id.tv_update);

        // Prefixes the version text: version "3" shows as 发现新版本：3.
        tvVersion.setText("发现新版本：" + bean.getVersion());
        tvContent.setText(bean.getUpdateContent());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles this address, startActivity throws
                // ActivityNotFoundException and the dialog is not dismissed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl()));
                // The dialog's context is a theme wrapper, not the Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                // The dialog closes as soon as the view request is sent; the download itself
                // happens in the other app.
                dismiss();
            }
        });
    }
}
