/*
 * Maps the home page answer to three lists: banners of the shared Banner type, featured foods and
 * headline posts. FruitsBean adds nothing to HomePage.FruitsBean, so a featured food has the same
 * fields and the same single setter as a food of the old answer, while staying a separate type for
 * this response. Headline posts keep their id, counts and time as strings.
 */
package com.altevan.ungout.model.entity.homepage;

import com.altevan.ungout.model.entity.Banner;

import java.util.List;

/**
 * Home page response: banners, featured foods and the headline posts.
 */
public class NewHomePage {

    private List<Banner> banner;
    private List<FruitsBean> fruits;
    /**
     * topFeeds has a getter but no setter, so it is set only when the answer is mapped.
     */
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

    /**
     * One featured food.
     */
    public static class FruitsBean extends HomePage.FruitsBean {
    }

    /**
     * One headline post.
     */
    public static class TopFeedsBean {

        private String id;
        private String title;
        /**
         * All image addresses of the post are kept in one string; this bean does not split them.
         */
        private String image_urls;
        /**
         * The read count is text, so it can be shown without parsing.
         */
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
