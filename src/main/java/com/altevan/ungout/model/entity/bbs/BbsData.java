/*
 * Holds one forum response: a Paging object plus four lists of FeedTop items, Feed entries,
 * BbsTopic entries and Banner entries. Gson maps each field from the JSON key named in its
 * @SerializedName. Any list stays null when its key is missing, so callers must null-check before
 * iterating.
 */
package com.altevan.ungout.model.entity.bbs;

import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.Paging;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BbsData implements Serializable{

    /**
     * The fixed serialVersionUID keeps Java-serialized copies readable as long as the fields stay
     * compatible. Serializing an instance also requires the referenced Paging, FeedTop, Feed,
     * BbsTopic and Banner objects to be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = -7525379024022124009L;
    @Expose
    @SerializedName(value = "bbs_feed_page")
    private Paging bbsFeedPage;
    @Expose
    @SerializedName(value = "bbs_feed_Index_top")
    private List<FeedTop> bbsFeedIndexTop = null;
    @Expose
    @SerializedName(value = "bbs_feed_list")
    private List<Feed> bbsFeedList = null;
    @Expose
    @SerializedName(value = "topic_list")
    private List<BbsTopic> topicList = null;
    @Expose
    @SerializedName(value = "banner_list")
    private List<Banner> bannerList = null;

    public Paging getBbsFeedPage() {
        return bbsFeedPage;
    }

    public void setBbsFeedPage(Paging bbsFeedPage) {
        this.bbsFeedPage = bbsFeedPage;
    }

    public List<FeedTop> getBbsFeedIndexTop() {
        return bbsFeedIndexTop;
    }

    public void setBbsFeedIndexTop(List<FeedTop> bbsFeedIndexTop) {
        this.bbsFeedIndexTop = bbsFeedIndexTop;
    }

    public List<Feed> getBbsFeedList() {
        return bbsFeedList;
    }

    public void setBbsFeedList(List<Feed> bbsFeedList) {
        this.bbsFeedList = bbsFeedList;
    }

    public List<BbsTopic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<BbsTopic> topicList) {
        this.topicList = topicList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }
}
