package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * Header block of the indexed city picker (e.g. the popular cities grid).
 */
public class MeiTuanHeader extends com.mcxtzhang.indexlib.IndexBar.a.b_2 {

    /**
     * Stored as given, not copied, so later changes to the caller's list show in this header.
     */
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
        // Set on the base bean as well, since the index bar reads the base's tag. Because
        // isNeedToPinyin is false, sorting keeps this letter.
        setIndexTag(indexBarTag);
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
    @Override
    public String getTarget() {
        return null;
    }

    /**
     * A header keeps the letter it was given.
     */
    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
