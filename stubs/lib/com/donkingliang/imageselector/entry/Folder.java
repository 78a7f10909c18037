package com.donkingliang.imageselector.entry;

import java.util.ArrayList;

/**
 * Stand-in for the image selector library's folder bean (the library is not served): a named
 * folder of images, listed by the in-tree FolderAdapter.
 */
public class Folder {
    private final String name;
    private final ArrayList<Image> images;

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
