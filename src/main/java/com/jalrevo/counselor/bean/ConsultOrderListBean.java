/*
 * Holds the display data for one consult order row: annotation text with its color and size,
 * consult type, duration, status and price presentation, source, date, a ucName, a copy string and
 * a list of order info entries. Every value is a plain string except the list, and the class
 * implements Serializable.
 */
package com.jalrevo.counselor.bean;

import java.io.Serializable;
import java.util.List;

public class ConsultOrderListBean implements Serializable{

    private String Annotation;
    private String AnnotationColor;//批注颜色
    /**
     * AnnotationSize is a String, not a number, so whoever renders it must parse it and handle
     * null or non-numeric text.
     */
    private String AnnotationSize;//批注大小

    private String ConsultType;
    private String Duration;
    private String StatusTitle;//状态title
    private String StatusColor;//状态颜色
    /**
     * PriceTitle and PriceColor hold only display text and color; no numeric price is stored in
     * this class.
     */
    private String PriceTitle;//价格title
    private String PriceColor;//价格颜色

    private String Source;//来源
    /**
     * The field named Date is a String and does not clash with java.util.Date, which this file
     * does not import.
     */
    private String Date;

    private String ucName;
    private String Copy;

    /**
     * Serializing this object also serializes this list and each OrderInfoBean in it, so both must
     * be serializable or writeObject fails at run time.
     */
    private List<OrderInfoBean> OrderInfo;

    public String getCopy() {
        return Copy;
    }

    public void setCopy(String Copy) {
        this.Copy = Copy;
    }

    public String getUcName() {
        return ucName;
    }

    public void setUcName(String ucName) {
        this.ucName = ucName;
    }

    public String getAnnotation() {
        return Annotation;
    }

    public void setAnnotation(String Annotation) {
        this.Annotation = Annotation;
    }

    public String getAnnotationColor() {
        return AnnotationColor;
    }

    public void setAnnotationColor(String AnnotationColor) {
        this.AnnotationColor = AnnotationColor;
    }

    public String getAnnotationSize() {
        return AnnotationSize;
    }

    public void setAnnotationSize(String AnnotationSize) {
        this.AnnotationSize = AnnotationSize;
    }

    public String getConsultType() {
        return ConsultType;
    }

    public void setConsultType(String ConsultType) {
        this.ConsultType = ConsultType;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public String getStatusTitle() {
        return StatusTitle;
    }

    public void setStatusTitle(String StatusTitle) {
        this.StatusTitle = StatusTitle;
    }

    public String getStatusColor() {
        return StatusColor;
    }

    public void setStatusColor(String StatusColor) {
        this.StatusColor = StatusColor;
    }

    public String getPriceTitle() {
        return PriceTitle;
    }

    public void setPriceTitle(String PriceTitle) {
        this.PriceTitle = PriceTitle;
    }

    public String getPriceColor() {
        return PriceColor;
    }

    public void setPriceColor(String PriceColor) {
        this.PriceColor = PriceColor;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public List<OrderInfoBean> getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(List<OrderInfoBean> OrderInfo) {
        this.OrderInfo = OrderInfo;
    }


}
