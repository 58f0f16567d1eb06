/*
 * Shows one order's details as rows added to a vertical container. The order comes either whole
 * from a serializable "data" extra, or is fetched by OrderDetailPresenter using the "outTradeNo"
 * extra. Both paths end in refreshData, which adds one OrderDetailItemLayout per order-info entry.
 * A copy icon is added only when outTradeNo is empty, which holds on the extra path because the
 * field keeps its initial value.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.library.basemodule.util.SizeUtils;
import com.library.basemodule.util.ToolsUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.ConsultOrderListBean;
import com.jalrevo.counselor.bean.OrderDetailBean;
import com.jalrevo.counselor.bean.OrderInfoBean;
import com.jalrevo.counselor.mvp.contract.OrderDetailContract;
import com.jalrevo.counselor.mvp.presenter.OrderDetailPresenter;
import com.jalrevo.counselor.view.OrderDetailItemLayout;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailContract.View {

    //页面展示
    private LinearLayout llContent;
    /**
     * Stays empty unless the order is fetched, and refreshData uses that emptiness to decide
     * whether to add the copy icon.
     */
    private String outTradeNo = "";
    /**
     * The order that refreshData reads, taken from the extra or from the fetch result.
     */
    private ConsultOrderListBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        llContent = findViewById(R.id.ll_content);
    }

    @Override
    protected void initData() {
        //设置数据
        if (getIntent().getSerializableExtra("data") != null) {
            data = (ConsultOrderListBean) getIntent().getSerializableExtra("data");
            refreshData();
        } else {
            outTradeNo = getIntent().getStringExtra("outTradeNo");
            OrderDetailPresenter orderDetailPresenter = new OrderDetailPresenter(this, this);
            orderDetailPresenter.getOrderDetail(outTradeNo);
        }
    }

    private void refreshData() {
        // Rows are appended and never removed, so each call adds a full set.
        for (OrderInfoBean bean : data.getOrderInfo()) {
            llContent.addView(new OrderDetailItemLayout(OrderDetailActivity.this, bean));
        }
        if (outTradeNo.isEmpty()) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.ic_copy);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.bottomMargin = SizeUtils.dp2px(8f);
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the order's getCopy() text and shows the given confirmation message.
                    ToolsUtils.copy(mContext, data.getCopy(), "已复制“订单编号”到剪贴板");
                }
            });
            llContent.addView(imageView);
        }
    }

    @Override
    protected void setListener() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void OrderDetailSuccess(OrderDetailBean data) {
        // Stores the fetched order in the field refreshData reads before drawing it.
        this.data = data.getData();
        refreshData();
    }

}
