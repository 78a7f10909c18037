package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * HealthCenterService of the health tab: its cards (userhealthcard/v2/list), whether the user has a health file
 * (patient/haspatient/{userid}) and the weather of a city (weather/weatherInfo, answered by WeatherService, a
 * stand-in). A signed-in user's cards show what the other endpoints keep for the user (today's pain state and the
 * blood uric acid of the health file, checklists, today's medicine, the latest urine test), asked through
 * StubServer.call as the app would ask; the cards' names and texts come from the data file ("health_cards",
 * "health_sign_remarks", "health_ndf_switch"), the picture card is the newest article ("baike_articles").
 */
final class HealthCenterEndpoints {
    /** Card types, as the app tells them apart. */
    static final String RECORD = "1";
    static final String BUA = "2";
    static final String CHECKLIST = "3";
    static final String MEDICINE = "4";
    static final String URINE = "5";
    static final String PICTURE = "6";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private HealthCenterEndpoints() {
    }

    static void register(StubServer server, Store store) {
        // signed out: the cards without the user's data
        server.on("GET", "userhealthcard/v2/list", r -> ok(cards(server, store, null)));
        server.on("POST", "userhealthcard/v2/list", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("userid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            return ok(cards(server, store, account));
        });
        server.on("POST", "patient/haspatient/{userid}", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("userid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            return hasPatient(server, account) ? msg("已有健康档案") : fail("10002", "还没有建立健康档案");
        });
        server.on("GET", "weather/weatherInfo", r -> WeatherService.weather(r.get("city"), LocalDate.now()));
    }

    private static Map<String, Object> cards(StubServer server, Store store, Store.Account account) {
        List<Map<String, Object>> cards = new ArrayList<>();
        String now = LocalDateTime.now().format(TIME);
        for (JsonObject template : Store.objects(store.data, "health_cards")) {
            String type = Store.text(template, "type");
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("type", type);
            card.put("state", "1");
            card.put("name", Store.text(template, "name"));
            card.put("img_url", Store.text(template, "img_url"));
            card.put("view_date", now);
            card.put("title", Store.text(template, "title"));
            card.put("btn_name", Store.text(template, "btn_name"));
            card.put("extra", new LinkedHashMap<String, Object>());
            boolean shown = true;
            if (type.equals(RECORD)) {
                recordCard(server, store, account, card, Store.text(template, "done_title"));
            } else if (type.equals(BUA) && account != null) {
                buaCard(server, account, card);
            } else if (type.equals(CHECKLIST) && account != null) {
                int count = InspectionEndpoints.checklistDates(store, account.id).size();
                if (count > 0) {
                    card.put("text1", "已上传 " + count + " 天的检查单");
                }
            } else if (type.equals(MEDICINE) && account != null) {
                medicineCard(server, account, card);
            } else if (type.equals(URINE) && account != null) {
                urineCard(server, account, card);
            } else if (type.equals(PICTURE)) {
                shown = pictureCard(store, card);
            }
            if (shown) {
                cards.add(card);
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("cards", cards);
        list.put("ndf_switch", store.data.has("health_ndf_switch") ? Store.text(store.data, "health_ndf_switch") : "1");
        list.put("patient", account != null && hasPatient(server, account) ? "1" : "0");
        return list;
    }

    /** Today's pain state: the four states to choose from ("0") until one is recorded, then the one recorded. */
    private static void recordCard(StubServer server, Store store, Store.Account account, Map<String, Object> card,
                                   String doneTitle) {
        String chosen = "-1";
        if (account != null) {
            Map<String, String> params = user(account);
            params.put("date", LocalDate.now().toString());
            Object sign = data(server.call("POST", "sign/history/getsigninformation/" + account.id + ".json", params));
            if (sign instanceof Map && ((Map<?, ?>) sign).get("sign_selected") != null) {
                chosen = String.valueOf(((Map<?, ?>) sign).get("sign_selected"));
            }
        }
        List<String> states = new ArrayList<>();
        if (store.data.has("file_pain_states")) {
            store.data.getAsJsonArray("file_pain_states").forEach(e -> states.add(e.getAsString()));
        }
        List<String> remarks = new ArrayList<>();
        if (store.data.has("health_sign_remarks")) {
            store.data.getAsJsonArray("health_sign_remarks").forEach(e -> remarks.add(e.getAsString()));
        }
        int index = (int) HealthFileEndpoints.number(chosen) - 1;
        if (index >= 0 && index < states.size()) {
            card.put("title", doneTitle);
            card.put("text1", "今天：" + states.get(index));
            return;
        }
        card.put("state", "0");
        Map<String, Object> description = new LinkedHashMap<>();
        description.put("title", card.get("title"));
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < states.size(); i++) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("id", String.valueOf(i + 1));
            option.put("title", states.get(i));
            option.put("remark", i < remarks.size() ? remarks.get(i) : "");
            option.put("img_url", "");
            options.add(option);
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("sign_description", description);
        extra.put("sign_option", options);
        card.put("extra", extra);
    }

    /** The blood uric acid of this month, with the latest and the highest value; no extra before the first value. */
    private static void buaCard(StubServer server, Store.Account account, Map<String, Object> card) {
        Map<String, String> params = user(account);
        params.put("year", String.valueOf(LocalDate.now().getYear()));
        params.put("month", String.valueOf(LocalDate.now().getMonthValue()));
        Object bua = data(server.call("POST", "health/ualist/" + account.id, params));
        if (bua instanceof Map && ((Map<?, ?>) bua).get("lastUAUserHealthData") != null) {
            card.put("extra", bua);
        }
    }

    /** The doses of today not taken yet. */
    private static void medicineCard(StubServer server, Store.Account account, Map<String, Object> card) {
        Map<String, String> params = user(account);
        params.put("uid", account.id);
        params.put("date", LocalDate.now().toString());
        Object days = data(server.call("POST", "v2/alarm/listbyday/" + account.id + ".json", params));
        int doses = 0;
        if (days instanceof List) {
            for (Object day : (List<?>) days) {
                for (Object time : (List<?>) ((Map<?, ?>) day).get("datelist")) {
                    doses += ((List<?>) ((Map<?, ?>) time).get("user_pills")).size();
                }
            }
        }
        if (doses > 0) {
            card.put("text1", "今天还有 " + doses + " 次服药");
        }
    }

    /** The latest urine test. */
    private static void urineCard(StubServer server, Store.Account account, Map<String, Object> card) {
        Object records = data(server.call("POST", "niaodaifu/record/list/" + account.id + "/1/1", user(account)));
        if (records instanceof List && !((List<?>) records).isEmpty()) {
            Map<?, ?> latest = (Map<?, ?>) ((List<?>) records).get(0);
            card.put("text1", String.valueOf(latest.get("record_desc")));
            card.put("text2", "检测时间：" + latest.get("create_time"));
        }
    }

    /** The newest article, opened by its route; no card when there is none. */
    private static boolean pictureCard(Store store, Map<String, Object> card) {
        JsonObject newest = null;
        for (JsonObject article : Store.objects(store.data, "baike_articles")) {
            if (newest == null || Store.text(article, "created").compareTo(Store.text(newest, "created")) > 0) {
                newest = article;
            }
        }
        if (newest == null) {
            return false;
        }
        card.put("title", Store.text(newest, "article_title"));
        card.put("big_img", Store.text(newest, "article_image"));
        card.put("view_date", Store.text(newest, "created"));
        card.put("btn_type", "article");
        card.put("btn_link", Store.text(newest, "article_id"));
        return true;
    }

    /** Whether the user's health file holds a patient (what patient/save kept). */
    private static boolean hasPatient(StubServer server, Store.Account account) {
        Object patient = data(server.call("POST", "patient/edit/" + account.id, user(account)));
        if (!(patient instanceof Map)) {
            return false;
        }
        for (String field : new String[]{"relationship", "name", "sex", "birthDay", "type", "diagnoseDate"}) {
            Object value = ((Map<?, ?>) patient).get(field);
            if (value != null && !String.valueOf(value).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> user(Store.Account account) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", account.id);
        params.put("user_token", account.token);
        return params;
    }

    /** The data of a successful answer, else null. */
    private static Object data(Object answer) {
        if (answer instanceof Map && "200".equals(((Map<?, ?>) answer).get("status"))) {
            return ((Map<?, ?>) answer).get("data");
        }
        return null;
    }
}
