/*
 * Flat bean for one recipe entry with no key annotations; it is Serializable, so it can go through
 * Java serialization.
 */
package com.altevan.ungout.model.entity.baike;

import java.io.Serializable;

/**
 * 食谱: one recipe of a listing (id, name, short info and image path).
 */
public class Recipe implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is a String as sent by the server; compare it with equals, not ==.
     */
    private String id;
    private String name;
    private String info;
    private String imgPath;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
