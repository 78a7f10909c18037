/*
 * Maps the old home page answer to two lists, banners and foods, each with a getter and a setter.
 * The nested beans describe one banner, one food and the paging state of the food list. HomePage
 * holds no FruitPageBean field itself, so the paging flag reaches callers through the response
 * that embeds this type. NewHomePage.FruitsBean extends FruitsBean, so these food fields serve
 * both home page answers.
 */
package com.altevan.ungout.model.entity.homepage;

import java.util.List;

/**
 * Old home page response: banners and the first foods. FruitPageBean is the paging of the
 * food list, read by HomePageLoadMore.
 */
public class HomePage {

    /**
     * Stays null when the answer has no banner array, so callers check before iterating.
     */
    private List<BannerBean> banner;
    private List<FruitsBean> fruits;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<FruitsBean> getFruits() {
        return fruits;
    }

    public void setFruits(List<FruitsBean> fruits) {
        this.fruits = fruits;
    }

    /**
     * One banner: image and the route it opens (BTFType, BTFID, BTFUrl as in PushMsg).
     */
    public static class BannerBean {

        private String image;
        private String BTFType;
        private String BTFID;
        private String BTFUrl;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBTFType() {
            return BTFType;
        }

        public void setBTFType(String BTFType) {
            this.BTFType = BTFType;
        }

        public String getBTFID() {
            return BTFID;
        }

        public void setBTFID(String BTFID) {
            this.BTFID = BTFID;
        }

        public String getBTFUrl() {
            return BTFUrl;
        }

        public void setBTFUrl(String BTFUrl) {
            this.BTFUrl = BTFUrl;
        }
    }

    /**
     * One food of the list.
     */
    public static class FruitsBean {

        /**
         * fruit_text is the only food field with a setter; the other food fields are set only when
         * the answer is mapped.
         */
        private String fruit_id;
        private String fruit_name;
        private String fruit_thumb_image;
        /**
         * "0" green, "1" yellow, "2" red.
         */
        private String fruit_level;
        private String fruit_text;
        /**
         * The comment count arrives as text, so a caller parses it before doing any arithmetic.
         */
        private String fruit_comment_count;

        public String getFruit_id() {
            return fruit_id;
        }

        public String getFruit_name() {
            return fruit_name;
        }

        public String getFruit_thumb_image() {
            return fruit_thumb_image;
        }

        public String getFruit_level() {
            return fruit_level;
        }

        public String getFruit_text() {
            return fruit_text;
        }

        public void setFruit_text(String fruit_text) {
            this.fruit_text = fruit_text;
        }

        public String getFruit_comment_count() {
            return fruit_comment_count;
        }

    }

    /**
     * Paging state of the food list (HomePageLoadMore.getFruit_page).
     */
    public static class FruitPageBean {

        /**
         * True when the food list has no further page to request.
         */
        private boolean lastPage;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }
    }
}
