package com.library.basemodule.entity;

import java.io.Serializable;

/**
 * 接口返回的公共部分。The envelope keys sit at the top level of every response, next to the
 * payload fields of the bean that extends this class, and Gson fills them by field name.
 */
public class BaseEntity implements Serializable {

    /**
     * 0 means the request succeeded; any other value is a failure described by ErrMsg.
     */
    private int ErrCode;

    /**
     * Human-readable text from the server. Shown on failure, and by some screens on success too.
     */
    private String ErrMsg;

    public boolean isOk() {
        return ErrCode == 0;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
