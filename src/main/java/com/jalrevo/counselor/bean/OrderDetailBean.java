/*
 * Wraps an order-detail result whose single data object is a ConsultOrderListBean, read and
 * replaced through getData and setData without checks.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

/**
 * 订单详情
 */
public class OrderDetailBean extends BaseEntity {

    /**
     * data : {"OrderInfoEx":{"Content":"已结束","Title":"咨询状态","Color":"#F8B41A","Size":3},"OrderInfo":[{"Title":"订单号","Content":"DDD202001011234"},{"Title":"订单类型","Content":"文字"},{"Title":"支付方式","Content":"微信支付"},{"Title":"支付时间","Content":"2020-0101-12:12"},{"Title":"提交咨询时间","Content":"2020-0101-12:12"},{"Title":"确认接单时间","Content":"2020-0101-12:12"},{"Title":"订单完成时间","Content":"2020-0101-12:12"},{"Title":"处理时长","Content":"处理时长"},{"Title":"退款时间","Content":"2022-20-22 12:22"}]}
     */

    private ConsultOrderListBean data;

    /**
     * Returns null until data is set, so callers check it before reading the order fields.
     */
    public ConsultOrderListBean getData() {
        return data;
    }

    public void setData(ConsultOrderListBean data) {
        this.data = data;
    }

}
