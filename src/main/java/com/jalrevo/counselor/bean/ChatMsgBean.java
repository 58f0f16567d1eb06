/*
 * Describes one chat message: text, time, several int codes and an optional nested scale reference
 * with its own id, name and URL. Fields are plain with no checks, and the class does not extend
 * BaseEntity.
 */
package com.jalrevo.counselor.bean;

public class ChatMsgBean {

    /**
     * Type, Status, CanClick, Id and Direction are primitive ints, so a message built without them
     * reads 0 for each, which cannot be told apart from an explicit 0.
     */
    private int Type;
    private String Message;
    private int Status;
    private int CanClick;
    private int Id;
    private String Time;
    private int Direction;
    /**
     * Lowercase, unlike the other fields, and the only nested-bean member. It stays null unless
     * set.
     */
    private ScaleVoBean scaleVo;

    public ScaleVoBean getScaleVo() {
        return scaleVo;
    }

    public void setScaleVo(ScaleVoBean scaleVo) {
        this.scaleVo = scaleVo;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getCanClick() {
        return CanClick;
    }

    public void setCanClick(int CanClick) {
        this.CanClick = CanClick;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int Direction) {
        this.Direction = Direction;
    }

    /**
     * Static, so instances exist without an enclosing ChatMsgBean. Its scaleId is a String, even
     * though the message's Id is an int.
     */
    public static class ScaleVoBean {

        private String scaleId;
        private String name;
        private String url;

        public String getScaleId() {
            return scaleId;
        }

        public void setScaleId(String scaleId) {
            this.scaleId = scaleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
