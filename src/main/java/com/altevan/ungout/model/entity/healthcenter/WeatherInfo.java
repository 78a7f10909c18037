/*
 * Holds the list of live weather entries from the answer. Each LivesBean carries one city's name,
 * sky condition and temperature as text.
 */
package com.altevan.ungout.model.entity.healthcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Live weather answer (weather/weatherInfo), read unwrapped.
 */
public class WeatherInfo {

    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    /**
     * Current weather of one city; cached in shared preferences, hence Serializable.
     */
    public static class LivesBean implements Serializable {

        private String city;

        private String weather;

        private String temperature;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        /**
         * Temperature has a getter but no setter, so it is set only when the bean is filled from
         * the answer or restored from the cache.
         */
        public String getTemperature() {
            return temperature;
        }

    }
}
