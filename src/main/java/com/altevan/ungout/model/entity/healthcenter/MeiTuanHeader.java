package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * Header block of the indexed city picker (e.g. the popular cities grid).
 */
public class MeiTuanHeader {

    private List<CityMapEntity> cityList;

    /**
     * Text of the sticky header shown above this block.
     */
    private String suspensionTag;

    /**
     * Letter this block takes in the side index bar (the index base bean's index tag).
     */
    private String indexBarTag;

    public MeiTuanHeader(List<CityMapEntity> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        this.indexBarTag = indexBarTag;
    }

    public List<CityMapEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityMapEntity> cityList) {
        this.cityList = cityList;
    }

    /**
     * A header has no text to convert to pinyin.
     */
    public String getTarget() {
        return null;
    }
}
