package com.altevan.ungout.model.entity.homepage;

import com.altevan.ungout.model.entity.Banner;

import java.util.List;

/**
 * Home page response: banners, featured foods and the headline posts.
 */
public class NewHomePage {

    private List<Banner> banner;
    private List<FruitsBean> fruits;
    private List<TopFeedsBean> topFeeds;

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<FruitsBean> getFruits() {
        return fruits;
    }

    public void setFruits(List<FruitsBean> fruits) {
        this.fruits = fruits;
    }

    public List<TopFeedsBean> getTopFeeds() {
        return topFeeds;
    }

    public void setTopFeeds(List<TopFeedsBean> topFeeds) {
        this.topFeeds = topFeeds;
    }

    /**
     * One featured food.
     */
    public static class FruitsBean {

        private String fruit_id;
        private String fruit_name;
        private String fruit_thumb_image;
        /**
         * "0" green, "1" yellow, "2" red.
         */
        private String fruit_level;
        private String fruit_text;
        private String fruit_comment_count;

        public String getFruit_id() {
            return fruit_id;
        }

        public void setFruit_id(String fruit_id) {
            this.fruit_id = fruit_id;
        }

        public String getFruit_name() {
            return fruit_name;
        }

        public void setFruit_name(String fruit_name) {
            this.fruit_name = fruit_name;
        }

        public String getFruit_thumb_image() {
            return fruit_thumb_image;
        }

        public void setFruit_thumb_image(String fruit_thumb_image) {
            this.fruit_thumb_image = fruit_thumb_image;
        }

        public String getFruit_level() {
            return fruit_level;
        }

        public void setFruit_level(String fruit_level) {
            this.fruit_level = fruit_level;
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

        public void setFruit_comment_count(String fruit_comment_count) {
            this.fruit_comment_count = fruit_comment_count;
        }
    }

    /**
     * One headline post.
     */
    public static class TopFeedsBean {

        private String id;
        private String title;
        private String image_urls;
        private String read_count;
        /**
         * "yyyy-MM-dd HH:mm:ss"; the screen shows the part before the space.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage_urls() {
            return image_urls;
        }

        public void setImage_urls(String image_urls) {
            this.image_urls = image_urls;
        }

        public String getRead_count() {
            return read_count;
        }

        public void setRead_count(String read_count) {
            this.read_count = read_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
