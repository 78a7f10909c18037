package com.altevan.ungout.pic;

/**
 * One picked picture: the file and the file its small copy is shown from.
 */
public class PictureItem {

    /**
     * Both fields start null and are set directly; nothing here checks them.
     */
    public String path;

    public String thumbPath;
}
