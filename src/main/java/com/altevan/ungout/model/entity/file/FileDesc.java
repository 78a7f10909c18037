package com.altevan.ungout.model.entity.file;

/**
 * Description text shown under a health file detail list.
 */
public class FileDesc {
    private String desc;

    /**
     * The text is stored as given, and a null stays null.
     */
    public FileDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
