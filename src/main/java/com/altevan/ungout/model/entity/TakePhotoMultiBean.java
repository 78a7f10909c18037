/*
 * List row for a photo picker grid. Each instance is either an add-image cell holding an ImageAdd
 * or a picked Image from the image selector library, with the row type given separately. The
 * constructor chosen by payload type fills one field and leaves the other null.
 */
package com.altevan.ungout.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altevan.ungout.model.entity.bbs.ImageAdd;
import com.donkingliang.imageselector.entry.Image;

/**
 * 多样式的样式id
 */
public class TakePhotoMultiBean implements MultiItemEntity {

    /**
     * Type codes returned by getItemType; nothing here ties a code to a payload, so callers must
     * pair them.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;

    private int itemType;
    private ImageAdd imageAdd;
    private Image image;

    public TakePhotoMultiBean(int itemType, ImageAdd imageAdd) {
        this.itemType = itemType;
        this.imageAdd = imageAdd;
    }

    public TakePhotoMultiBean(int itemType, Image image) {
        this.itemType = itemType;
        this.image = image;
    }

    public ImageAdd getImageAdd() {
        return imageAdd;
    }

    public void setImageAdd(ImageAdd imageAdd) {
        this.imageAdd = imageAdd;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
