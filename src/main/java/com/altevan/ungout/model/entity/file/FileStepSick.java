/*
 * Holds one complication option of the health file wizard, with its id, text, checked state and
 * type.
 */
package com.altevan.ungout.model.entity.file;

/**
 * Selectable complication option of the health file wizard (type 1 = free-text option).
 */
public class FileStepSick {
    private int id;
    private String content;
    /**
     * Set initially by the constructor, then toggled through setCheck as the user picks options.
     */
    private boolean check;
    /**
     * Type code; for the free-text option (type 1), content can be replaced through setContent
     * with what the user typed.
     */
    private int type;

    public FileStepSick(int id, String content, boolean check, int type) {
        this.id = id;
        this.content = content;
        this.check = check;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getType() {
        return type;
    }
}
