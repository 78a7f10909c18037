package com.altevan.ungout.model.entity.healthcenter;

/**
 * City row of the indexed city picker list (indexed by the pinyin of its name).
 */
public class MeiTuanCity extends com.mcxtzhang.indexlib.IndexBar.a.b_2 {

    private String city;

    /**
     * The code is not used for sorting or tagging; only the city name drives the index.
     */
    private String code;

    public MeiTuanCity(String city, String code) {
        this.city = city;
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The text the index bar turns into pinyin to sort and tag this row: the city name.
     */
    @Override
    public String getTarget() {
        // Changing the city through setCity changes the row's pinyin and letter the next time the
        // list is sorted.
        return city;
    }
}
