package com.altevan.ungout.model.entity.bbs;

import com.altevan.ungout.model.entity.Banner;

import java.util.List;

/**
 * Banner row at the top of the forum home; holds all banners of the response.
 */
public class BbsBanner {

    /**
     * The list is stored as passed, not copied, so later changes to it show here.
     */
    private List<Banner> bannerList;

    public BbsBanner(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }
}
