package com.altevan.ungout.model.entity.file;

import java.util.List;

/**
 * Sign-in status codes of a health note day.
 */
public class NoteStatus {
    private List<String> status;

    /**
     * The list is kept by reference, and a null list stays null.
     */
    public NoteStatus(List<String> status) {
        this.status = status;
    }

    public List<String> getStatus() {
        return status;
    }

}
