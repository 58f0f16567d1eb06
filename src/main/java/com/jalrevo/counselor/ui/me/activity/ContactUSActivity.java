package com.jalrevo.counselor.ui.me.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.AboutUsBean;
import com.jalrevo.counselor.mvp.contract.AboutUsContract;
import com.jalrevo.counselor.mvp.presenter.AboutUsPresenter;

/**
 * 关于我们
 */
public class ContactUSActivity extends BaseActivity implements AboutUsContract.View {
    private ImageView      imgQRCode;
    private TextView       tvAnnotation;
    private TextView       tvCopyright;
    private TextView       tvCopyrightNum;
    private LinearLayout   llContent;
    private AboutUsPresenter aboutUsPresenter;

    @Override
    protected void initView() {
        imgQRCode = findViewById(R.id.img_QRCode);
        tvAnnotation = findViewById(R.id.tv_annotation);
        tvCopyright = findViewById(R.id.tv_copyright);
        tvCopyrightNum = findViewById(R.id.tv_CopyrightNum);
        llContent = findViewById(R.id.ll_content);
    }

    @Override
    protected void initData() {
        aboutUsPresenter = new AboutUsPresenter(this, this);
        aboutUsPresenter.AboutUs();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_u_s;
    }

    @Override
    public void AboutUsSuccess(final AboutUsBean aboutUsBean) {
        GlideUtils.intoImage(imgQRCode, aboutUsBean.getQRCode());
        tvAnnotation.setText(aboutUsBean.getAnnotation());
        tvCopyright.setText(aboutUsBean.getCopyright());
        tvCopyrightNum.setText(aboutUsBean.getCopyrightNum());
        // Rows are appended, so a second successful callback would add them after the existing
        // ones.
        for (AboutUsBean.AboutUsContentBean item :aboutUsBean.getAboutUsContent()
             ) {

            // Inflated with the container as parent but not attached, so layout params come from
            // llContent while addView below attaches it.
            View convertView = LayoutInflater.from(this).inflate(R.layout.layout_contact_us,llContent,false);
            TextView tvTitle = convertView.findViewById(R.id.tv_title);
            TextView tvContent = convertView.findViewById(R.id.tv_Content);

            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getContent());
            // TextView.setTextSize(float) reads the value in sp.
            tvContent.setTextSize((float) item.getContentSize());
            // Colour is applied only for a non-empty string; Color.parseColor accepts forms such
            // as "#RRGGBB" and throws on text it cannot parse.
            if (!item.getContentColor().isEmpty()){
                tvContent.setTextColor(Color.parseColor(item.getContentColor()));
            }
            llContent.addView(convertView);
        }
    }
}
