/*
 * Bottom-sheet dialog that shares a single bitmap to WeChat or WeChat Moments through ShareUtils,
 * or closes on the close button. The views are looked up in onCreate after super.onCreate, because
 * findViewById only finds them once the dialog_share layout from getLayoutId is in place. The
 * bitmap is recycled on dismiss only when setOnDismissListener has been called.
 */
package com.jalrevo.counselor.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.basemodule.dialog.BaseBottomDialog;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends BaseBottomDialog {

    private LinearLayout llWeixin;
    private LinearLayout llWeixinCircle;
    private TextView tvClose;
    private ShareUtils shareUtils;
    /**
     * This is the activity handed to ShareUtils as the share host; the context goes to the base
     * dialog.
     */
    private Activity activity;
    /**
     * Both share buttons use this bitmap. It becomes null after the dismiss wrapper recycles it.
     */
    private Bitmap bitmap;

    public ShareDialog(Context context, Activity activity, Bitmap bitmap) {
        super(context);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * There is nothing to load here, because all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    private void initView() {
        shareUtils = new ShareUtils();
        llWeixin = findViewById(R.id.ll_weixin);
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing leaves the dialog open, so the same bitmap can be sent to both targets
                // in turn.
                shareUtils.shareImage(activity, bitmap, SHARE_MEDIA.WEIXIN);
            }
        });
        llWeixinCircle = findViewById(R.id.ll_weixin_circle);
        llWeixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.shareImage(activity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Once the dialog is dismissed, after the caller's listener, the bitmap is recycled and the
     * reference dropped, so the caller must not reuse that bitmap afterwards.
     */
    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // Even a null listener installs this wrapper, which is the only place the bitmap is
        // recycled.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The caller's callback runs first, while the bitmap is still usable.
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
                // Because the field is nulled after recycling, a second dismiss cannot recycle it
                // again.
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        });
    }
}
