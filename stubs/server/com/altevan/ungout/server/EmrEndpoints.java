package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * The medical record (HealthRecordService.getEmr, emr/get) and its printable page (emr/h5, which EmrActivity
 * loads and prints to a PDF). Both are made from what the other endpoints keep for the user, read through their
 * own answers (StubServer.call): the patient of the health file, the last BMI, the blood uric acid values (column
 * 1), the pain states of the health record's days, the medicine plans running and the lab reports.
 */
final class EmrEndpoints {
    /** Months the record's blood uric acid chart and attack table look back over, this month included. */
    static final int MONTHS = 12;
    /** Blood uric acid readings listed under the chart, newest first. */
    static final int LAST_READINGS = 5;

    private static final Gson GSON = new Gson();

    private EmrEndpoints() {
    }

    static void register(StubServer server, Store store) {
        server.on("POST", "emr/get/{userid}.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || r.get("userid") == null || !account.id.equals(r.get("userid").trim())) {
                return fail("401", "登录已失效，请重新登录");
            }
            return ok(record(server, account));
        });
        server.on("GET", "emr/h5", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null) {
                return new StubServer.Html("<html><head><meta charset=\"utf-8\"><title>病历报告</title></head>"
                        + "<body><p>登录已失效，请重新登录</p></body></html>");
            }
            return new StubServer.Html(page(record(server, account)));
        });
    }

    /** The record in the form the app reads (model.entity.file.Emr). */
    static Map<String, Object> record(StubServer server, Store.Account account) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("base", base(server, account));
        record.put("height_and_weight", heightAndWeight(server, account));
        record.put("UA", ua(server, account));
        record.put("sign_history", attacks(server, account));
        record.put("user_pill", pills(server, account));
        record.put("checklist", checklist(server, account));
        return record;
    }

    private static Map<String, Object> base(StubServer server, Store.Account account) {
        JsonElement answer = data(server, account, "patient/edit/" + account.id, null);
        JsonObject patient = answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject();
        Map<String, Object> base = new LinkedHashMap<>();
        String name = text(patient, "name");
        base.put("name", name.isEmpty() ? account.name : name);
        base.put("sex", text(patient, "sex"));
        base.put("birth_day", day(text(patient, "birthDay")));
        // the file keeps the type's code, as the file screens read it: "0" gout, else hyperuricemia
        String type = text(patient, "type");
        base.put("type", type.isEmpty() ? "" : type.equals("0") ? "痛风" : "高尿酸血症");
        base.put("diagnose_date", day(text(patient, "diagnoseDate")));
        base.put("is_inheritance", text(patient, "is_inheritance"));
        List<Map<String, Object>> complications = new ArrayList<>();
        if (patient.has("complications")) {
            for (JsonElement e : patient.getAsJsonArray("complications")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("extra", text(e.getAsJsonObject(), "extra"));
                complications.add(item);
            }
        }
        base.put("complications", complications);
        return base;
    }

    /** The last BMI of the file; empty values before the first. */
    private static Map<String, Object> heightAndWeight(StubServer server, Store.Account account) {
        JsonElement rows = data(server, account, "health/bmi/list/" + account.id + "/1/1.json", null);
        JsonObject last = rows.isJsonArray() && rows.getAsJsonArray().size() > 0
                ? rows.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
        Map<String, Object> hw = new LinkedHashMap<>();
        hw.put("height", text(last, "height"));
        hw.put("weight", text(last, "weight"));
        hw.put("bmi", text(last, "bim"));
        return hw;
    }

    /**
     * The blood uric acid values (column 1): the last one, the last of each of the recent months oldest first ("-1"
     * for a month without one) with their highest, and the newest readings.
     */
    private static Map<String, Object> ua(StubServer server, Store.Account account) {
        TreeMap<String, String> values = uaValues(server, account);
        Map<String, Object> ua = new LinkedHashMap<>();
        if (values.isEmpty()) {
            ua.put("Last_UA", null);
        } else {
            Map<String, Object> last = new LinkedHashMap<>();
            last.put("data", values.lastEntry().getValue());
            last.put("data_date", values.lastKey());
            ua.put("Last_UA", last);
        }
        List<Map<String, Object>> months = new ArrayList<>();
        double max = 0;
        YearMonth now = YearMonth.now();
        for (int i = MONTHS - 1; i >= 0; i--) {
            YearMonth month = now.minusMonths(i);
            Map.Entry<String, String> last = values.floorEntry(month.atEndOfMonth().toString());
            boolean inMonth = last != null && last.getKey().startsWith(month.toString());
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("date", month.toString());
            point.put("data", inMonth ? last.getValue() : "-1");
            months.add(point);
            if (inMonth) {
                max = Math.max(max, HealthFileEndpoints.number(last.getValue()));
            }
        }
        ua.put("UAlist_by_month_MaxUA", String.valueOf(max));
        ua.put("UAlist_by_month", months);
        List<Map<String, Object>> lastList = new ArrayList<>();
        for (Map.Entry<String, String> e : values.descendingMap().entrySet()) {
            if (lastList.size() == LAST_READINGS) {
                break;
            }
            Map<String, Object> reading = new LinkedHashMap<>();
            reading.put("data_date", e.getKey());
            reading.put("data", e.getValue());
            reading.put("form", "手动记录");
            lastList.add(reading);
        }
        ua.put("UA_last_list", lastList);
        return ua;
    }

    /** date -> blood uric acid value of the day, from the column's list. */
    private static TreeMap<String, String> uaValues(StubServer server, Store.Account account) {
        TreeMap<String, String> values = new TreeMap<>();
        JsonElement byDate = data(server, account, "v2/health/list/" + account.id + "/" + HealthFileEndpoints.UA_COLUMN
                + "/1/" + Integer.MAX_VALUE, null);
        if (!byDate.isJsonObject()) {
            return values;
        }
        for (Map.Entry<String, JsonElement> day : byDate.getAsJsonObject().entrySet()) {
            for (JsonElement e : day.getValue().getAsJsonArray()) {
                if (text(e.getAsJsonObject(), "typeId").equals(HealthFileEndpoints.UA_ELEMENT)) {
                    values.put(day.getKey(), text(e.getAsJsonObject(), "data"));
                }
            }
        }
        return values;
    }

    /**
     * Attack days of each recent month that has a day recorded, newest month first: the days whose pain state is
     * one of pain (states 2-4; 1 is no pain, -1 none chosen).
     */
    private static List<Map<String, String>> attacks(StubServer server, Store.Account account) {
        Map<String, String> params = new HashMap<>();
        params.put("now_date", LocalDate.now().toString());
        params.put("interval", String.valueOf(MONTHS));
        params.put("times", "1");
        JsonElement answer = data(server, account, "sign/history/getsignoptionbytime/" + account.id + ".json", params);
        List<Map<String, String>> months = new ArrayList<>();
        if (!answer.isJsonObject() || !answer.getAsJsonObject().has("calendar")) {
            return months;
        }
        for (Map.Entry<String, JsonElement> month : answer.getAsJsonObject().getAsJsonObject("calendar").entrySet()) {
            int recorded = 0;
            int attacks = 0;
            for (Map.Entry<String, JsonElement> day : month.getValue().getAsJsonObject().entrySet()) {
                int state = (int) HealthFileEndpoints.number(day.getValue().getAsString());
                recorded += state > 0 ? 1 : 0;
                attacks += state >= 2 ? 1 : 0;
            }
            if (recorded > 0) {
                YearMonth ym = YearMonth.parse(month.getKey());
                Map<String, String> row = new LinkedHashMap<>();
                row.put(ym.getYear() + "年" + ym.getMonthValue() + "月", attacks + "天");
                months.add(0, row);
            }
        }
        return months;
    }

    /** The medicine plans running: the pill, its dose and unit, from when to when, how often. */
    private static List<Map<String, Object>> pills(StubServer server, Store.Account account) {
        List<Map<String, Object>> pills = new ArrayList<>();
        JsonElement plans = data(server, account, "v2/alarm/list/" + account.id + ".json", null);
        if (!plans.isJsonArray()) {
            return pills;
        }
        for (JsonElement e : plans.getAsJsonArray()) {
            JsonObject plan = e.getAsJsonObject();
            LocalDate start = LocalDate.parse(day(text(plan, "start_time")));
            String until = text(plan, "until").replace("天", "");
            Map<String, Object> pill = new LinkedHashMap<>();
            pill.put("pill_name", text(plan, "pill_name"));
            pill.put("pill_num", text(plan, "pill_num"));
            pill.put("pill_unit", text(plan, "pill_unit"));
            pill.put("start_time", start.toString());
            pill.put("end_time", until.isEmpty() ? "长期" : start.plusDays(Long.parseLong(until) - 1).toString());
            pill.put("plan_n", text(plan, "repeat_type_string") + text(plan, "times") + "次");
            pills.add(pill);
        }
        return pills;
    }

    /** The lab reports by their date, newest first: how many values lie outside their range, and which. */
    private static List<Map<String, Object>> checklist(StubServer server, Store.Account account) {
        // the photos of each date, to find the date a report was filed under
        JsonElement byDate = data(server, account, "userchecklist/list/" + account.id + "/1/" + Integer.MAX_VALUE + ".json", null);
        JsonElement reports = data(server, account, "userchecklist/list_analysis/" + account.id + "/1/" + Integer.MAX_VALUE + ".json", null);
        Map<String, List<Map<String, Object>>> falseByDate = new LinkedHashMap<>();
        if (byDate.isJsonObject()) {
            for (Map.Entry<String, JsonElement> date : byDate.getAsJsonObject().entrySet()) {
                falseByDate.put(date.getKey(), new ArrayList<Map<String, Object>>());
            }
        }
        if (reports.isJsonArray()) {
            for (JsonElement e : reports.getAsJsonArray()) {
                JsonObject report = e.getAsJsonObject();
                String date = dateOf(byDate, text(report, "image"), day(text(report, "createTime")));
                JsonElement view = data(server, account, "userchecklist/getView/" + account.id + "/" + text(report, "id"), null);
                if (!view.isJsonObject()) {
                    continue;
                }
                List<Map<String, Object>> falses = falseByDate.computeIfAbsent(date, k -> new ArrayList<Map<String, Object>>());
                for (JsonElement v : view.getAsJsonObject().getAsJsonArray("resultls")) {
                    JsonObject item = v.getAsJsonObject();
                    if (text(item, "flag").isEmpty()) {
                        continue;
                    }
                    Map<String, Object> bad = new LinkedHashMap<>();
                    bad.put("name", text(item, "name"));
                    bad.put("value", text(item, "value") + text(item, "flag"));
                    bad.put("normal", text(item, "reference") + text(item, "unit"));
                    falses.add(bad);
                }
            }
        }
        List<Map<String, Object>> checklist = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : new TreeMap<>(falseByDate).descendingMap().entrySet()) {
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("checklist_date", e.getKey());
            check.put("false_count", String.valueOf(e.getValue().size()));
            check.put("false_list", e.getValue());
            checklist.add(check);
        }
        return checklist;
    }

    /** The date whose photos hold the image, else the fallback. */
    private static String dateOf(JsonElement byDate, String image, String fallback) {
        if (byDate.isJsonObject()) {
            for (Map.Entry<String, JsonElement> date : byDate.getAsJsonObject().entrySet()) {
                for (JsonElement photo : date.getValue().getAsJsonArray()) {
                    if (text(photo.getAsJsonObject(), "image").equals(image)) {
                        return date.getKey();
                    }
                }
            }
        }
        return fallback;
    }

    /** The printable record: the same parts as the app's list, as tables. */
    @SuppressWarnings("unchecked")
    static String page(Map<String, Object> record) {
        Map<String, Object> base = (Map<String, Object>) record.get("base");
        Map<String, Object> hw = (Map<String, Object>) record.get("height_and_weight");
        Map<String, Object> ua = (Map<String, Object>) record.get("UA");
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta charset=\"utf-8\"><title>").append(esc(base.get("name"))).append("的痛风报告</title>")
                .append("<style>body{font-family:sans-serif;margin:16px}table{width:100%;border-collapse:collapse}")
                .append("td,th{border-bottom:1px solid #e5e5e5;padding:6px;text-align:left}h2{color:#00CE9A}</style>")
                .append("</head><body><h1>").append(esc(base.get("name"))).append("的痛风报告</h1>");
        String sex = String.valueOf(base.get("sex"));
        StringBuilder complications = new StringBuilder();
        for (Map<String, Object> c : (List<Map<String, Object>>) base.get("complications")) {
            complications.append(complications.length() > 0 ? "、" : "").append(c.get("extra"));
        }
        String inheritance = String.valueOf(base.get("is_inheritance"));
        section(html, "患者基本信息", null, new String[][]{
                {"姓名", str(base.get("name"))},
                {"性别", sex.equals("0") ? "男" : sex.equals("1") ? "女" : "未知"},
                {"出生日期", str(base.get("birth_day"))},
                {"疾病类型", str(base.get("type"))},
                {"确诊日期", str(base.get("diagnose_date"))},
                {"并发疾病", complications.length() > 0 ? complications.toString() : "无并发疾病"},
                {"家族史", inheritance.equals("1") ? "有家人痛风" : inheritance.equals("0") ? "没有家人痛风"
                        : inheritance.equals("-1") ? "不知道" : ""}});
        section(html, "身高/体重", null, new String[][]{
                {"身高", str(hw.get("height"))}, {"体重", str(hw.get("weight"))}, {"BMI", str(hw.get("bmi"))}});
        List<String[]> rows = new ArrayList<>();
        for (Map<String, Object> reading : (List<Map<String, Object>>) ua.get("UA_last_list")) {
            rows.add(new String[]{str(reading.get("data_date")), str(reading.get("data")), str(reading.get("form"))});
        }
        section(html, "血尿酸变化情况", new String[]{"日期", "血尿酸", "来源"}, rows.toArray(new String[0][]));
        rows.clear();
        for (Map<String, String> month : (List<Map<String, String>>) record.get("sign_history")) {
            for (Map.Entry<String, String> e : month.entrySet()) {
                rows.add(new String[]{e.getKey(), e.getValue()});
            }
        }
        section(html, "痛风发作情况", new String[]{"月份", "发作天数"}, rows.toArray(new String[0][]));
        rows.clear();
        for (Map<String, Object> pill : (List<Map<String, Object>>) record.get("user_pill")) {
            rows.add(new String[]{pill.get("start_time") + " 至 " + pill.get("end_time"), str(pill.get("pill_name")),
                    pill.get("pill_num") + str(pill.get("pill_unit")), str(pill.get("plan_n"))});
        }
        section(html, "药品服用情况", new String[]{"服用时期", "药品", "计量", "方案"}, rows.toArray(new String[0][]));
        rows.clear();
        for (Map<String, Object> check : (List<Map<String, Object>>) record.get("checklist")) {
            List<Map<String, Object>> falses = (List<Map<String, Object>>) check.get("false_list");
            rows.add(new String[]{str(check.get("checklist_date")), falses.isEmpty() ? "无异常" : falses.size() + "项异常", ""});
            for (Map<String, Object> bad : falses) {
                rows.add(new String[]{str(bad.get("name")), str(bad.get("value")), str(bad.get("normal"))});
            }
        }
        section(html, "近期检查情况", null, rows.toArray(new String[0][]));
        return html.append("</body></html>").toString();
    }

    private static void section(StringBuilder html, String title, String[] head, String[][] rows) {
        html.append("<h2>").append(esc(title)).append("</h2><table>");
        if (head != null) {
            html.append("<tr>");
            for (String h : head) {
                html.append("<th>").append(esc(h)).append("</th>");
            }
            html.append("</tr>");
        }
        for (String[] row : rows) {
            html.append("<tr>");
            for (String cell : row) {
                html.append("<td>").append(esc(cell)).append("</td>");
            }
            html.append("</tr>");
        }
        if (rows.length == 0) {
            html.append("<tr><td>暂无数据</td></tr>");
        }
        html.append("</table>");
    }

    /** The data of another endpoint's answer for the user (JsonNull when it failed). */
    private static JsonElement data(StubServer server, Store.Account account, String path, Map<String, String> more) {
        Map<String, String> params = new HashMap<>();
        params.put("user_token", account.token);
        if (more != null) {
            params.putAll(more);
        }
        JsonObject answer = GSON.toJsonTree(server.call("POST", path, params)).getAsJsonObject();
        JsonElement data = answer.get("data");
        return "200".equals(text(answer, "status")) && data != null ? data : com.google.gson.JsonNull.INSTANCE;
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** "yyyy-MM-dd" of a date or date-time, "" when none. */
    private static String day(String text) {
        String day = HealthFileEndpoints.day(text);
        return day == null ? "" : day;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
