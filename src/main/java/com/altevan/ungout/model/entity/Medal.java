/*
 * Holds one medal image URL; with only a getter and no constructor argument, deserialization must
 * fill it.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 用户勋章
 */
public class Medal implements Serializable {

    private static final long serialVersionUID = 1L;

    private String medalImgUrl;

    public String getMedalImgUrl() {
        return medalImgUrl;
    }

}
