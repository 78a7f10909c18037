/*
 * Plain holder for one weather tip: a code, the weather text, three temperatures and an image URL.
 * Every value is kept as a string, without parsing.
 */
package com.altevan.ungout.model.entity.healthcenter;

public class WeatherTips {

    private String code;

    private String weather;

    private String lowtemp;

    private String midtemp;

    private String hightemp;

    private String imgurl;

    /**
     * Parameters arrive in the order high, mid, low, the reverse of the field order. Passing the
     * temperatures in field order would swap the high and low values.
     */
    public  WeatherTips(String code,String weather,String hightemp,String midtemp,String lowtemp,String imgurl){
        this.code=code;
        this.weather=weather;
        this.lowtemp=lowtemp;
        this.midtemp=midtemp;
        this.hightemp=hightemp;
        this.imgurl=imgurl;

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getLowtemp() {
        return lowtemp;
    }

    public void setLowtemp(String lowtemp) {
        this.lowtemp = lowtemp;
    }

    public String getMidtemp() {
        return midtemp;
    }

    public void setMidtemp(String midtemp) {
        this.midtemp = midtemp;
    }

    public String getHightemp() {
        return hightemp;
    }

    public void setHightemp(String hightemp) {
        this.hightemp = hightemp;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }



}
