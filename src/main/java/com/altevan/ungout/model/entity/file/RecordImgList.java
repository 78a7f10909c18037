package com.altevan.ungout.model.entity.file;

import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Images of a health record being edited.
 */
public class RecordImgList {
    private List<Image> list;

    /**
     * Starts with no images.
     */
    public RecordImgList() {
        this.list = new ArrayList<>();
    }

    /**
     * The list is kept by reference. Passing null makes getList return null instead of an empty
     * list.
     */
    public RecordImgList(List<Image> list) {
        this.list = list;
    }

    public List<Image> getList() {
        return list;
    }
}
