/*
 * Carries display strings for one booked user, such as the name, header image, booking time,
 * terrace and consult name, plus a RecodeListBean under JumpToConsultParam. It is plain accessors
 * with no annotations and no Serializable marker.
 */
package com.jalrevo.counselor.bean;

public class ServiceUserInfoBean {

    private String UserName;
    private String HeaderImage;
    private String BookingTime;
    private String TerraceName;
    private String ConsultName;
    /**
     * A nested RecodeListBean object rather than a string. It stays null unless it is set, so
     * readers must check for null before using it.
     */
    private RecodeListBean JumpToConsultParam;

    public RecodeListBean getJumpToConsultParam() {
        return JumpToConsultParam;
    }

    public void setJumpToConsultParam(RecodeListBean jumpToConsultParam) {
        JumpToConsultParam = jumpToConsultParam;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public String getBookingTime() {
        return BookingTime;
    }

    public void setBookingTime(String bookingTime) {
        BookingTime = bookingTime;
    }

    public String getTerraceName() {
        return TerraceName;
    }

    public void setTerraceName(String terraceName) {
        TerraceName = terraceName;
    }

    public String getConsultName() {
        return ConsultName;
    }

    public void setConsultName(String consultName) {
        ConsultName = consultName;
    }
}
