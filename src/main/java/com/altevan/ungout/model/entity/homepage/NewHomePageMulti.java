/*
 * Wraps each home-page row for a multi-type list: the caller picks a type constant and the
 * constructor whose third argument is that row's payload, and getItemType hands the stored type
 * back so a multi-type adapter can choose how to bind the row. Each argument-taking constructor
 * fills one payload field and leaves the others null, so a reader should fetch only the payload
 * that matches the type. spantCount travels with every row alongside the type.
 */
package com.altevan.ungout.model.entity.homepage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altevan.ungout.model.entity.Banner;

import java.util.List;

public class NewHomePageMulti implements MultiItemEntity {

    /**
     * Set by every argument-taking constructor and by setSpantCount; the no-argument constructor
     * leaves it 0, and leaves itemType 0 too, which matches none of the TYPE constants.
     */
    private int spantCount;
    /**
     * Never checked against the payload: building a row with TYPE_MENU and a HomeDiv compiles and
     * stores both as given.
     */
    private int itemType;
    private List<Banner> listBanner;
    private List<NewHomePage.FruitsBean> listFruit;
    private HomeMenu homeMenu;
    private NewHomePage.TopFeedsBean topFeedsBean;
    private HomeDiv homeDiv;
    private HomeHeadLineTitle homeHeadLineTitle;
    private HomeNoMoreContent homeNoMoreContent;

    /**
     * The seven values 1 to 7 are distinct, so getItemType can tell every row kind apart; a new
     * kind needs a new unused value.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_MENU = 2;
    public static final int TYPE_FRUIT = 3;
    public static final int TYPE_HEAD_LINE_TITLE = 4;
    public static final int TYPE_HEAD_LINE_ITEM = 5;
    public static final int TYPE_DIV = 6;
    public static final int TYPE_NO_MORE_CONTENT = 7;

    public int getSpantCount() {
        return spantCount;
    }

    public void setSpantCount(int spantCount) {
        this.spantCount = spantCount;
    }

    public static final int countOne = 1;
    public static final int countFour = 4;

    // The unused flag keeps this signature apart from the fruit-list constructor after erasure.
    public NewHomePageMulti(int spantCount, int itemType, List<Banner> listBanner, boolean push) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.listBanner = listBanner;
    }

    public List<Banner> getListBanner() {
        return listBanner;
    }

    public void setListBanner(List<Banner> listBanner) {
        this.listBanner = listBanner;
    }

    public NewHomePageMulti(int spantCount, int itemType, HomeMenu homeMenu) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.homeMenu = homeMenu;
    }

    public HomeMenu getHomeMenu() {
        return homeMenu;
    }

    public void setHomeMenu(HomeMenu homeMenu) {
        this.homeMenu = homeMenu;
    }

    public List<NewHomePage.FruitsBean> getListFruit() {
        return listFruit;
    }

    public void setListFruit(List<NewHomePage.FruitsBean> listFruit) {
        this.listFruit = listFruit;
    }

    /**
     * The three-argument constructors differ only in the type of their third parameter, so passing
     * a bare null there is ambiguous and will not compile; cast it to the wanted type.
     */
    public NewHomePageMulti(int spantCount, int itemType, List<NewHomePage.FruitsBean> listFruit) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.listFruit = listFruit;
    }

    public NewHomePageMulti(int spantCount, int itemType, HomeHeadLineTitle homeHeadLineTitle) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.homeHeadLineTitle = homeHeadLineTitle;
    }

    public HomeHeadLineTitle getHomeHeadLineTitle() {
        return homeHeadLineTitle;
    }

    public void setHomeHeadLineTitle(HomeHeadLineTitle homeHeadLineTitle) {
        this.homeHeadLineTitle = homeHeadLineTitle;
    }

    public NewHomePageMulti(int spantCount, int itemType, NewHomePage.TopFeedsBean topFeedsBean) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.topFeedsBean = topFeedsBean;
    }

    public NewHomePage.TopFeedsBean getTopFeedsBean() {
        return topFeedsBean;
    }

    public void setTopFeedsBean(NewHomePage.TopFeedsBean topFeedsBean) {
        this.topFeedsBean = topFeedsBean;
    }

    public NewHomePageMulti() {
    }

    public NewHomePageMulti(int spantCount, int itemType, HomeDiv homeDiv) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.homeDiv = homeDiv;
    }

    /**
     * HomeDiv and HomeNoMoreContent carry no fields, so for those rows the item type is the only
     * information.
     */
    public static class HomeDiv {

    }

    public static class HomeNoMoreContent {

    }

    public NewHomePageMulti(int spantCount, int itemType, HomeNoMoreContent homeNoMoreContent) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.homeNoMoreContent = homeNoMoreContent;
    }

    /**
     * Returns the value given at construction; there is no setter, so a row's type is fixed once
     * built.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }


    public static class HomeMenu {

        private int id;
        private String title;

        public HomeMenu(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    public static class HomeHeadLineTitle {
        private String title;

        public HomeHeadLineTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
