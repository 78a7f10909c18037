/*
 * Public fields only; a width or height of 0 is the int default when nothing sets it.
 */
package com.altevan.ungout.bean;

/**
 * 评论里的一张图片：地址和原图宽高（像素，未知时为 0）
 */
public class ImageInfo {

    public String url;
    public int width;
    public int height;
}
