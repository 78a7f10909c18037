package com.altevan.ungout.pic;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One picture of the album in the picking screens: a PictureItem that can be ticked. It travels in
 * the album's list as an intent extra, so the path and thumbnail path are written with it.
 */
public class ImageItem extends PictureItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean selected;

    /**
     * path and thumbPath come from PictureItem and are written after the default fields;
     * readObject must read them back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(path);
        out.writeObject(thumbPath);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        path = (String) in.readObject();
        thumbPath = (String) in.readObject();
    }
}
