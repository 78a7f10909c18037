/*
 * Holds the list of cities loaded from a JSON asset, each with an administrative code and a name.
 */
package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * City list read from the citynew.json asset (AssetUtils.loadCityData).
 */
public class CityJson {

    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * One city: administrative code and name.
     */
    public static class CityBean {

        private String adcode;

        private String name;

        /**
         * adcode is fixed at construction, while name can still be replaced through its setter.
         */
        public CityBean(String adcode, String name) {
            this.adcode = adcode;
            this.name = name;
        }

        public String getAdcode() {
            return adcode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
