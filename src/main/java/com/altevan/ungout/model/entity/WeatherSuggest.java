/*
 * Builds a lookup table from weather condition names to WeatherTips objects. Each WeatherTips
 * holds a code, a condition name, three advice texts and an image path. The single static method
 * creates every object anew on each call and keys it by a name string, so callers look up tips
 * with the exact condition text they hold. Nothing is cached or shared between calls.
 */
package com.altevan.ungout.model.entity;

import com.altevan.ungout.model.entity.healthcenter.WeatherTips;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no state; the only member is a static factory, so there is no setup or call order to keep.
 */
public class WeatherSuggest {
    /**
     * Returns a raw HashMap whose keys are condition name strings and whose values are
     * WeatherTips. Callers must cast each value to WeatherTips. A name with no entry makes get
     * return null, so callers need a fallback for conditions missing from the table.
     */
    public static HashMap getWeatherSuggest() {
        ArrayList<WeatherTips> list = new ArrayList<>();
        // Constructor arguments run as code, condition name, three advice texts, then an image
        // path whose file name repeats the code. For example, code "00" pairs with 00.png, so a
        // new entry needs the code and file name kept in step.
        WeatherTips tips1 = new WeatherTips("00", "晴", "天气炎热，千万记得多喝水哦", "适宜运动，咱们一起迈开腿吧", "虽然有阳光，但还需记得保暖", "http://static.weathertips.example/weather/00.png");
        WeatherTips tips2 = new WeatherTips("01", "多云", "天气炎热，千万记得多喝水哦", "适宜运动，咱们一起迈开腿吧", "为让痛风不发作，保暖工作要做好", "http://static.weathertips.example/weather/01.png");
        WeatherTips tips3 = new WeatherTips("02", "阴", "天气炎热，千万记得多喝水哦", "适宜运动，咱们一起迈开腿吧", "为让痛风不发作，保暖工作要做好", "http://static.weathertips.example/weather/02.png");
        // Rain entries reuse the same advice strings in several slots; entries differ only by the
        // text passed in, not by any logic.
        WeatherTips tips4 = new WeatherTips("03", "阵雨", "出门带伞，下雨不愁", "出门带伞，下雨不愁", "天气湿寒，请注意保暖", "http://static.weathertips.example/weather/03.png");
        WeatherTips tips5 = new WeatherTips("04", "雷阵雨", "出门带伞，下雨不愁", "出门带伞，下雨不愁", "天气湿寒，请注意保暖", "http://static.weathertips.example/weather/04.png");
        WeatherTips tips6 = new WeatherTips("05", "雷阵雨伴有冰雹", "冰雹来袭，注意安全提前防灾", "冰雹来袭，注意安全提前防灾", "冰雹来袭，注意安全提前防灾", "http://static.weathertips.example/weather/05.png");
        WeatherTips tips7 = new WeatherTips("06", "雨夹雪", "天气湿冷，请添加衣服，多喝热水", "天气湿冷，请添加衣服，多喝热水", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/06.png");
        WeatherTips tips8 = new WeatherTips("07", "小雨", "出门带伞，下雨不愁", "出门带伞，下雨不愁", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/07.png");
        WeatherTips tips9 = new WeatherTips("08", "中雨", "出门带伞，下雨不愁", "出门带伞，下雨不愁", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/08.png");
        WeatherTips tips10 = new WeatherTips("09", "大雨", "出门带伞，下雨不愁", "出门带伞，下雨不愁", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/09.png");
        // Heavy rain entries put a different first text ahead of two identical cold-weather texts.
        // This shows that the three text slots are set independently for each condition.
        WeatherTips tips11 = new WeatherTips("10", "暴雨", "忌：暴雨时间点外卖", "天气湿冷，请添加衣服，多喝热水", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/10.png");
        WeatherTips tips12 = new WeatherTips("11", "大暴雨", "忌：暴雨时间点外卖", "天气湿冷，请添加衣服，多喝热水", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/11.png");
        WeatherTips tips13 = new WeatherTips("12", "特大暴雨", "忌：暴雨时间点外卖", "天气湿冷，请添加衣服，多喝热水", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/12.png");
        WeatherTips tips14 = new WeatherTips("13", "阵雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/13.png");
        WeatherTips tips15 = new WeatherTips("14", "小雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/14.png");
        WeatherTips tips16 = new WeatherTips("15", "中雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/15.png");
        WeatherTips tips17 = new WeatherTips("16", "大雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/16.png");
        WeatherTips tips18 = new WeatherTips("17", "暴雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/17.png");
        WeatherTips tips19 = new WeatherTips("18", "雾", "大雾天气，谨慎行驶。", "大雾天气，谨慎行驶。", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/18.png");
        WeatherTips tips20 = new WeatherTips("19", "冻雨", "喝水护膝小棉袄，痛友暖身三个宝", "喝水护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/19.png");
        WeatherTips tips21 = new WeatherTips("20", "沙尘暴", "外出请戴口罩和风镜，谨慎行驶。", "外出请戴口罩和风镜，谨慎行驶。", "外出请戴口罩和风镜，谨慎行驶。", "http://static.weathertips.example/weather/20.png");
        WeatherTips tips22 = new WeatherTips("21", "小雨-中雨", "出门带伞，下雨不愁", "出门带伞，下雨不愁", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/21.png");
        WeatherTips tips23 = new WeatherTips("22", "中雨-大雨", "出门带伞，下雨不愁", "出门带伞，下雨不愁", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/22.png");
        WeatherTips tips24 = new WeatherTips("23", "大雨-暴雨", "出门带伞，下雨不愁", "出门带伞，下雨不愁", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/23.png");
        WeatherTips tips25 = new WeatherTips("24", "暴雨-大暴雨", "忌：暴雨时间点外卖", "天气湿冷，请添加衣服，多喝热水", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/24.png");
        WeatherTips tips26 = new WeatherTips("25", "大暴雨-特大暴雨", "忌：暴雨时间点外卖", "天气湿冷，请添加衣服，多喝热水", "天气湿冷，请添加衣服，多喝热水", "http://static.weathertips.example/weather/25.png");
        WeatherTips tips27 = new WeatherTips("26", "小雪-中雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/26.png");
        WeatherTips tips28 = new WeatherTips("27", "中雪-大雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/27.png");
        WeatherTips tips29 = new WeatherTips("28", "大雪-暴雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/28.png");
        WeatherTips tips30 = new WeatherTips("29", "浮沉", "外出戴上口罩与纱巾，不要大口呼吸哦", "外出戴上口罩与纱巾，不要大口呼吸哦", "外出戴上口罩与纱巾，不要大口呼吸哦", "http://static.weathertips.example/weather/29.png");
        WeatherTips tips31 = new WeatherTips("30", "扬沙", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "http://static.weathertips.example/weather/30.png");
        WeatherTips tips32 = new WeatherTips("31", "强沙尘暴", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "http://static.weathertips.example/weather/31.png");
        WeatherTips tips33 = new WeatherTips("32", "飑", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "http://static.weathertips.example/weather/32.png");
        WeatherTips tips34 = new WeatherTips("33", "龙卷风", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "http://static.weathertips.example/weather/33.png");
        WeatherTips tips35 = new WeatherTips("34", "弱高吹雪", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "耳罩护膝小棉袄，痛友暖身三个宝", "http://static.weathertips.example/weather/34.png");
        WeatherTips tips36 = new WeatherTips("35", "轻雾", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "http://static.weathertips.example/weather/35.png");
        // The code "53" falls outside the 00 to 35 run used above. Lookups here go by name, not by
        // code, so the code is only carried inside the object and in its image path.
        WeatherTips tips37 = new WeatherTips("53", "霾", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "外出最好要戴口罩，尽量避免户外运动", "http://static.weathertips.example/weather/53.png");
        // The key string given to put is separate from the name passed to each constructor. A
        // lookup must match the key exactly, including punctuation such as the hyphen in range
        // names.
        HashMap<String, WeatherTips> map = new HashMap<>();
        // Each put uses a distinct key, so no entry overwrites another. Adding a duplicate key
        // later would silently replace the earlier tips.
        map.put("晴", tips1);
        map.put("多云", tips2);
        map.put("阴", tips3);
        map.put("阵雨", tips4);
        map.put("雷阵雨", tips5);
        map.put("雷阵雨并伴有冰雹", tips6);
        map.put("雨夹雪", tips7);
        map.put("小雨", tips8);
        map.put("中雨", tips9);
        map.put("大雨", tips10);
        map.put("暴雨", tips11);
        map.put("大暴雨", tips12);
        map.put("特大暴雨", tips13);
        map.put("阵雪", tips14);
        map.put("小雪", tips15);
        map.put("中雪", tips16);
        map.put("大雪", tips17);
        map.put("暴雪", tips18);
        map.put("雾", tips19);
        map.put("冻雨", tips20);
        map.put("沙尘暴", tips21);
        // Range conditions such as a light-to-moderate rain band are entries of their own. A
        // lookup with the combined string hits only that entry and never falls back to either
        // single condition.
        map.put("小雨-中雨", tips22);
        map.put("中雨-大雨", tips23);
        map.put("大雨-暴雨", tips24);
        map.put("暴雨-大暴雨", tips25);
        map.put("大暴雨-特大暴雨", tips26);
        map.put("小雪-中雪", tips27);
        map.put("中雪-大雪", tips28);
        map.put("大雪-暴雪", tips29);
        // Entries from here on cover dust, wind and haze conditions. Their three texts are
        // identical within each entry.
        map.put("浮尘", tips30);
        map.put("扬沙", tips31);
        map.put("强沙尘暴", tips32);
        map.put("飑", tips33);
        map.put("龙卷风", tips34);
        map.put("弱高吹雪", tips35);
        map.put("轻雾", tips36);
        map.put("霾", tips37);
        // Holds 37 entries. Because the map and its values are built fresh per call, a caller that
        // changes the returned map or its objects does not affect any other caller's copy.
        return map;
    }

}
