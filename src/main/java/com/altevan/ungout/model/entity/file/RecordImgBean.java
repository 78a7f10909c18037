/*
 * Wraps either a selected Image or an ImageAdd with a view-type code. Through getItemType, a
 * multi-item adapter can lay out the two kinds of cell differently.
 */
package com.altevan.ungout.model.entity.file;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altevan.ungout.model.entity.bbs.ImageAdd;
import com.donkingliang.imageselector.entry.Image;

public class RecordImgBean implements MultiItemEntity {

    /**
     * TYPE1 and TYPE2 are the codes passed as Itemtype. Nothing ties a code to the constructor
     * that was used.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    private ImageAdd imageAdd;
    private Image image;
    private int Itemtype;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
    public ImageAdd getImageAdd() {
        return imageAdd;
    }

    public void setImageAdd(ImageAdd imageAdd) {
        this.imageAdd = imageAdd;
    }

    @Override
    public int getItemType() {
        return Itemtype;
    }

    /**
     * Fills only image and leaves imageAdd null.
     */
    public RecordImgBean(Image image, int Itemtype)
    {
        this.image = image;
        this.Itemtype = Itemtype;
    }

    /**
     * Fills only imageAdd and leaves image null.
     */
    public RecordImgBean(ImageAdd image, int Itemtype)
    {
        this.imageAdd = image;
        this.Itemtype = Itemtype;
    }

}
