/*
 * Fills one detail row from an OrderInfoBean by inflating view_order_detail_item into itself.
 * Style values the bean leaves null, empty or non-positive keep the layout's own defaults.
 */
package com.jalrevo.counselor.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.OrderInfoBean;

/**
 * One row of 订单详情: Title and Content, with an Annotation line below when there is one. Colours
 * and sizes (sp) are applied only when sent.
 */
public class OrderDetailItemLayout extends LinearLayout {

    public OrderDetailItemLayout(Context context, OrderInfoBean bean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_item, this, true);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvAnnotation = findViewById(R.id.tv_annotation);

        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
        // A null or empty colour keeps the layout colour. Any other text goes to Color.parseColor,
        // which takes forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // text it cannot read.
        if (bean.getColor() != null && !bean.getColor().isEmpty()) {
            tvContent.setTextColor(Color.parseColor(bean.getColor()));
        }
        // Zero or a negative size keeps the layout size. setTextSize(float) reads the value in sp,
        // so 14 gives 14sp.
        if (bean.getSize() > 0) {
            tvContent.setTextSize((float) bean.getSize());
        }

        // GONE rather than INVISIBLE, so an empty annotation takes no space. The annotation's
        // colour and size follow the same rules as the content's.
        if (bean.getAnnotation() == null || bean.getAnnotation().isEmpty()) {
            tvAnnotation.setVisibility(View.GONE);
        } else {
            tvAnnotation.setText(bean.getAnnotation());
            if (bean.getAnnotationColor() != null && !bean.getAnnotationColor().isEmpty()) {
                tvAnnotation.setTextColor(Color.parseColor(bean.getAnnotationColor()));
            }
            if (bean.getAnnotationSize() > 0) {
                tvAnnotation.setTextSize(bean.getAnnotationSize());
            }
        }
    }
}
