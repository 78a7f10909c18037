package com.donkingliang.imageselector;

/**
 * Stand-in for the image selector library's resource class (the library is not served, so aapt
 * makes no R for its package): the ids of the library's layouts, views and drawables, which the
 * app's resources hold.
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int adapter_folder = com.altevan.ungout.R.layout.adapter_folder;
        public static final int adapter_images_item = com.altevan.ungout.R.layout.adapter_images_item;
    }

    public static final class id {
        public static final int iv_image = com.altevan.ungout.R.id.iv_image;
        public static final int iv_masking = com.altevan.ungout.R.id.iv_masking;
        public static final int iv_select = com.altevan.ungout.R.id.iv_select;
        public static final int tv_folder_name = com.altevan.ungout.R.id.tv_folder_name;
        public static final int tv_folder_size = com.altevan.ungout.R.id.tv_folder_size;
    }

    public static final class drawable {
        public static final int icon_image_select = com.altevan.ungout.R.drawable.icon_image_select;
        public static final int icon_image_un_select = com.altevan.ungout.R.drawable.icon_image_un_select;
    }
}
