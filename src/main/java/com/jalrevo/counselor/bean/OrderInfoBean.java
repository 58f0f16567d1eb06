/*
 * One display row of an order's details. Every row has a Title and Content pair. The status-style
 * block in the sample also uses Annotation, Color, Size, AnnotationColor and AnnotationSize.
 */
package com.jalrevo.counselor.bean;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {
    /**
     * OrderInfo : [{"Title":"订单号","Content":"DDD202001011234"},{"Title":"订单类型","Content":"文字"},{"Title":"支付方式","Content":"微信支付"},{"Title":"支付时间","Content":"2020-0101-12:12"},{"Title":"提交咨询时间","Content":"2020-0101-12:12"},{"Title":"确认接单时间","Content":"2020-0101-12:12"},{"Title":"订单完成时间","Content":"2020-0101-12:12"},{"Title":"处理时长","Content":"处理时长"},{"Title":"退款时间","Content":"2022-20-22 12:22"}]
     * OrderInfoEx : {"Annotation":"预计30分钟后自动结束","Title":"训练中","Content":"4分钟38秒","Color":"#333333","AnnotationColor":"#F8B41A","Size":3,"AnnotationSize":3}
     */

    /**
     * Title : 订单号
     * Content : DDD202001011234
     */

    private String Title;
    /**
     * In the samples, plain rows such as the order-number row carry only Title and Content. For
     * those rows Annotation and both colors stay null and both sizes stay 0.
     */
    private String Annotation;
    private String Content;
    /**
     * Colors are kept as hex text such as "#F8B41A"; turning them into a color value is left to
     * the caller.
     */
    private String Color;
    /**
     * Size is a double while AnnotationSize is a float. Both read 3 in the sample, and neither
     * carries a unit here.
     */
    private double Size;
    private String AnnotationColor;
    private float AnnotationSize;

    public String getAnnotationColor() {
        return AnnotationColor;
    }

    public void setAnnotationColor(String annotationColor) {
        AnnotationColor = annotationColor;
    }

    public float getAnnotationSize() {
        return AnnotationSize;
    }

    public void setAnnotationSize(float annotationSize) {
        AnnotationSize = annotationSize;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAnnotation() {
        return Annotation;
    }

    public void setAnnotation(String Annotation) {
        this.Annotation = Annotation;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

    public double getSize() {
        return Size;
    }

    public void setSize(double Size) {
        this.Size = Size;
    }
}
