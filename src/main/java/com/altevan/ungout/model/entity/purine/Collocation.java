package com.altevan.ungout.model.entity.purine;

import java.io.Serializable;

/**
 * A food pairing (宜/忌) of the food detail: the paired item and why; fruit and fruitImg are
 * filled by the client with the food being shown.
 */
public class Collocation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 0 for a suitable pairing (宜), anything else for an unsuitable one (忌).
     */
    private int type;
    /**
     * Name of the paired item.
     */
    private String name;
    /**
     * Image of the paired item.
     */
    private String imgPath;
    /**
     * Why the pairing is suitable or not, as text from the server.
     */
    private String info;
    /**
     * Name of the food being shown; set by the client.
     */
    private String fruit;
    /**
     * Thumbnail of the food being shown; set by the client.
     */
    private String fruitImg;

    /**
     * Any value other than 0 means unsuitable. A missing "type" key leaves 0, so the pairing shows
     * as suitable.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFruit() {
        return fruit;
    }

    /**
     * fruit and fruitImg do not come from the response. Set them on each item after parsing, or
     * they stay null.
     */
    public void setFruit(String fruit) {
        this.fruit = fruit;
    }

    public String getFruitImg() {
        return fruitImg;
    }

    public void setFruitImg(String fruitImg) {
        this.fruitImg = fruitImg;
    }
}
