package com.altevan.ungout.pic;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for the post or comment being written, shared by the writing screen and the
 * picture screens; at most maxCount of them.
 */
public class PicturePool {

    /**
     * Static and not final, so a change here applies to every screen that reads it.
     */
    public static int maxCount = 9;

    public static List<PictureItem> pictures = new ArrayList<PictureItem>();
}
