/*
 * Forum topic entry with no key annotations; id and name can be changed later, while the banner
 * URL has no setter and comes only from parsing.
 */
package com.altevan.ungout.model.entity.bbs;

import java.io.Serializable;

/**
 * 话题: one forum topic with its banner image.
 */
public class BbsTopic implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String bannerUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

}
