package com.altevan.ungout.pic;

import java.util.List;

/**
 * The pictures picked in the album screens: the same list as PicturePool.pictures, so what is
 * picked there is what the writing screen shows.
 */
class SelectedImages {

    /**
     * The same list object, not a copy; adding or clearing through either name affects both.
     */
    static final List<PictureItem> items = PicturePool.pictures;
}
