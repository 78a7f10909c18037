package com.altevan.ungout.model.entity.file;

/**
 * Title/content row of the patient data screen; content is edited in place.
 */
public class FileData {
    private String title;
    private String content;

    /**
     * title is fixed at construction; only content changes when edited in place.
     */
    public FileData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
