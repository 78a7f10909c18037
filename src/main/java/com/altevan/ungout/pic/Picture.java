package com.altevan.ungout.pic;

/**
 * One picked picture under the name the health check screens use: a PictureItem (path, thumbPath).
 */
public class Picture extends PictureItem {
}
