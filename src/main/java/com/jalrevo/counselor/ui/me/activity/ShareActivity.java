/*
 * Business-card screen that shows the counselor's avatar, name and qualification from the
 * MeInfoBean extra and then asks CounselorCodePresenter for a QR code. When codeSuccess delivers
 * the code, the on-screen card gets the QR image and reseller line, and a second, off-screen copy
 * of the card is inflated from layout_share_counselor. Tapping share measures that copy at screen
 * width, draws it to a bitmap through the drawing cache and passes the bitmap to ShareDialog. The
 * bitmap is kept in a field so onDestroy can recycle it.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.library.basemodule.util.SizeUtils;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.BusinessQRBean;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.dialog.ShareDialog;
import com.jalrevo.counselor.mvp.contract.CounselorCodeContract;
import com.jalrevo.counselor.mvp.presenter.CounselorCodePresenter;

/**
 * 分享名片
 */

public class ShareActivity extends BaseActivity implements View.OnClickListener, CounselorCodeContract.View {
    private ImageView imgClose;
    private ImageView imgIcon;
    private TextView tvName;
    private TextView tvQualification;
    private ImageView imgBtnShare;
    private ImageView imgQrCode;
    private ConstraintLayout clShare;
    private MeInfoBean data;
    /**
     * Null until codeSuccess runs; initShareView reads it, so that method must only be called
     * after the QR response.
     */
    private BusinessQRBean mBusinessQRBean;
    private TextView tvReseller;
    private CounselorCodePresenter counselorCodePresenter;
    /**
     * Off-screen copy of the card, never attached to the window; it stays null until the QR
     * response arrives, and the share tap checks for that.
     */
    private View shareView;
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    protected void initView() {
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        imgIcon = findViewById(R.id.img_icon);
        tvName = findViewById(R.id.tv_name);
        tvQualification = findViewById(R.id.tv_qualification);
        imgBtnShare = findViewById(R.id.img_btn_share);
        imgBtnShare.setOnClickListener(this);
        imgQrCode = findViewById(R.id.img_qr_code);
        clShare = findViewById(R.id.cl_share);
        tvReseller = findViewById(R.id.tv_reseller);

    }

    @Override
    protected void initData() {
        // The extra is used without a null check, so callers must pass a MeInfoBean with counselor
        // info under "data".
        data = (MeInfoBean) getIntent().getSerializableExtra("data");
        GlideUtils.intoCircle(imgIcon, data.getCounselorInfo().getIcon());
        tvName.setText(data.getCounselorInfo().getName());
        tvQualification.setText(data.getCounselorInfo().getQualification());
        counselorCodePresenter = new CounselorCodePresenter(this, this);
        // Only starts the request by reseller id; the reply arrives later through codeSuccess.
        counselorCodePresenter.getCode(data.getCounselorInfo().getResellerId());
    }

    //加载分享的view
    private void initShareView() {
        // Inflated with a null parent, so no container gives it layout params; its size comes only
        // from the measure call in onClick.
        shareView = LayoutInflater.from(this).inflate(R.layout.layout_share_counselor, null);
        ImageView imgIcon = shareView.findViewById(R.id.img_icon);
        TextView tvName = shareView.findViewById(R.id.tv_name);
        TextView tvQualification = shareView.findViewById(R.id.tv_qualification);
        TextView tvReseller = shareView.findViewById(R.id.tv_reseller);
        GlideUtils.intoCircle(imgIcon, data.getCounselorInfo().getIcon());
        tvName.setText(data.getCounselorInfo().getName());
        tvQualification.setText(data.getCounselorInfo().getQualification());
        ImageView imgQrCode=shareView.findViewById(R.id.img_qr_code);
        GlideUtils.intoImage(imgQrCode,mBusinessQRBean.getData().getFullUrl());
        tvReseller.setText("扫描上方二维码，加入"+mBusinessQRBean.getData().getResellerName());
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_btn_share:
                // 分享名片；二维码信息未返回前分享视图尚未创建
                if (shareView == null) {
                    break;
                }
                shareView.setDrawingCacheEnabled(true);
                // A detached view has never been measured or laid out. The width is forced to the
                // screen width and the height is left UNSPECIFIED, so the card takes whatever
                // height its content needs before it is drawn.
                shareView.measure(View.MeasureSpec.makeMeasureSpec(SizeUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                shareView.buildDrawingCache();
                // Holds the latest bitmap so onDestroy can recycle it; each tap overwrites the
                // field.
                bitmap = shareView.getDrawingCache();
                ShareDialog shareDialog = new ShareDialog(this, mActivity,bitmap);
                shareDialog.show();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void codeSuccess(BusinessQRBean data) {
        // Stored before initShareView, which reads the QR URL and reseller name from it.
        mBusinessQRBean = data;
        GlideUtils.intoImage(imgQrCode, data.getData().getFullUrl());
        tvReseller.setText("扫描上方二维码，加入"+mBusinessQRBean.getData().getResellerName());
        // Each response inflates a new share view that replaces any earlier one.
        initShareView();
    }
}
