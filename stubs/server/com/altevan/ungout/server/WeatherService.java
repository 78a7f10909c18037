package com.altevan.ungout.server;

/*
 * Stand-in for the weather service behind the backend (weather/weatherInfo), which can't be had: it gives no real
 * weather. Each city gets one plain made-up reading a day (a kind of weather and a whole-degree temperature near the
 * month's usual one), the same all day, so the health tab has something to show. The city is named from the city
 * list the app ships (src/main/assets/citynew.json, {"city":[{"adcode":..,"name":..}]}) when the value is one of its
 * codes or names, else as it was sent.
 */

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WeatherService {
    private static final String[] KINDS = {"晴", "多云", "阴", "小雨", "阵雨", "雾"};
    /** A usual temperature of each month, January first. */
    private static final int[] MONTH_TEMPERATURE = {2, 5, 11, 17, 22, 26, 29, 28, 23, 17, 10, 4};

    private WeatherService() {
    }

    /** The live weather of the city on the day, in the weather service's form {"lives":[..]}; none without a city. */
    static Map<String, Object> weather(String city, LocalDate day) {
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> lives = new ArrayList<>();
        if (city != null && !city.trim().isEmpty()) {
            String[] named = name(city.trim());
            int seed = Math.abs((named[0] + day).hashCode());
            String kind = KINDS[seed % KINDS.length];
            int temperature = MONTH_TEMPERATURE[day.getMonthValue() - 1] + seed / KINDS.length % 7 - 3;
            if (kind.equals("雾") && temperature > 20) {
                kind = "阴";
            }
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("city", named[0]);
            live.put("adcode", named[1]);
            live.put("weather", kind);
            live.put("temperature", String.valueOf(temperature));
            live.put("reporttime", day.atTime(LocalTime.now().withNano(0)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            lives.add(live);
        }
        answer.put("status", "1");
        answer.put("count", String.valueOf(lives.size()));
        answer.put("lives", lives);
        return answer;
    }

    /** {name, code} of the city the value stands for. */
    private static String[] name(String value) {
        File file = new File("src/main/assets/citynew.json");
        if (file.exists()) {
            try {
                JsonObject list = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                        JsonObject.class);
                for (JsonElement e : list.getAsJsonArray("city")) {
                    String code = Store.text(e.getAsJsonObject(), "adcode");
                    String name = Store.text(e.getAsJsonObject(), "name");
                    if (value.equals(code) || value.equals(name)) {
                        return new String[]{name, code};
                    }
                }
            } catch (IOException | RuntimeException e) {
                // no list to name it from: the value as it was sent
            }
        }
        return new String[]{value, ""};
    }
}
