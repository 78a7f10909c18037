/*
 * Result holder for API calls; subclasses such as Version add their own fields on top of it.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 接口返回的结果消息：是否成功与提示文字
 */
public class Msg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No setter; the no-arg constructor leaves it false until deserialization sets it.
     */
    private boolean success;
    //结果描述
    private String msg;

    public Msg() {
    }

    public Msg(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
