package com.altevan.ungout.pic;

/**
 * The picked pictures under the name the health check screens use: the same static store as
 * PicturePool (pictures, maxCount), so one picking fills both.
 */
public class PictureSelection extends PicturePool {
}
