/*
 * Fills one withdrawal detail row from a WithdrawInfoBean by inflating view_with_draw_item into
 * itself.
 */
package com.jalrevo.counselor.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.WithDrawRecordBean;

/**
 * One row of 提现记录详情: Title with its Annotation, and the Content in ContentSize (sp) and
 * ContentColor when sent.
 */
public class WithDrawItemLayout extends LinearLayout {

    public WithDrawItemLayout(Context context, WithDrawRecordBean.WithdrawRecordListBean.RecordInfoBean.WithdrawInfoBean bean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_with_draw_item, this, true);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvAnnotation = findViewById(R.id.tv_annotation);
        TextView tvContent = findViewById(R.id.tv_content);

        tvTitle.setText(bean.getTitle());
        // A null or empty annotation is hidden with GONE, so the title row closes up.
        if (bean.getAnnotation() == null || bean.getAnnotation().isEmpty()) {
            tvAnnotation.setVisibility(View.GONE);
        } else {
            tvAnnotation.setText(bean.getAnnotation());
        }
        tvContent.setText(bean.getContent());
        // Zero or less keeps the layout size; the value is read as sp.
        if (bean.getContentSize() > 0) {
            tvContent.setTextSize((float) bean.getContentSize());
        }
        // Null or empty keeps the layout colour. Any other text must parse with Color.parseColor,
        // which throws IllegalArgumentException otherwise.
        if (bean.getContentColor() != null && !bean.getContentColor().isEmpty()) {
            tvContent.setTextColor(Color.parseColor(bean.getContentColor()));
        }
    }
}
