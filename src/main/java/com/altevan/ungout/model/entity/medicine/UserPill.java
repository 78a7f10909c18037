package com.altevan.ungout.model.entity.medicine;

/**
 * Gson model of a pill of a reminder or of the user's pill history: name, picture URL and dose.
 */
public class UserPill {

    private String name;
    private String imgUrl;
    /** Dose as text, e.g. "1.5". */
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Parse this as a decimal. Integer.parseInt fails on a dose like "1.5".
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
