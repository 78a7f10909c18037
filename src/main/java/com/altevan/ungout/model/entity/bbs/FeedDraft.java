/*
 * Holds an unsent post's title, content and picked images as one mutable value object. The
 * constructor sets all three fields, and setters can replace any of them later. The class
 * implements Serializable, so Java serialization of a draft succeeds only if the image list and
 * its Image elements are serializable too.
 */
package com.altevan.ungout.model.entity.bbs;

import com.donkingliang.imageselector.entry.Image;

import java.io.Serializable;
import java.util.List;

/**
 * Unsent post kept in SharedPreferences (as JSON): title, content and picked images.
 */
public class FeedDraft implements Serializable {

    /**
     * Fixed version id, so Java deserialization still accepts instances written before compatible
     * field changes; changing it makes earlier serialized drafts unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    /**
     * The constructor and setImages store the list reference as passed without copying it, so
     * later changes made by the caller show up in the draft.
     */
    private List<Image> images;

    public FeedDraft(String title, String content, List<Image> images) {
        this.title = title;
        this.content = content;
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
