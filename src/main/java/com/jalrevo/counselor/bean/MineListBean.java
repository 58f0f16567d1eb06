/*
 * One entry in the counselor's own list of extra items: an id, an icon address, a title and a
 * message. All four are Strings that stay null until set, and each accessor reads or writes one
 * field directly.
 */
package com.jalrevo.counselor.bean;

import java.io.Serializable;

public class MineListBean  implements Serializable {

    /**
     * 我的id
     */
    private String MineId;

    /**
     * 图标地址
     */
    private String Img;
    /**
     * 标签
     */
    private String Title;
    /**
     * Has no note of its own; it is stored as given, so a null or empty message is passed on
     * unchanged.
     */
    private String Message;

    public String getMineId() {
        return MineId;
    }

    public void setMineId(String mineId) {
        MineId = mineId;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
