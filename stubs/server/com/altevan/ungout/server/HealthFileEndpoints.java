package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * HealthRecordService and the file parts of the other services: the health file, BMI, notes, records, blood uric acid.
 * Each user's file is kept in memory; the columns, their elements with units and normal ranges, the complication
 * names and pain states come from data.json ("file_columns", "file_complications", "file_pain_states").
 */
final class HealthFileEndpoints {
    /** Score the first record of a day in a column earns. */
    static final int RECORD_SCORE = 2;
    /** Column of the blood uric acid values, and its one element. */
    static final String UA_COLUMN = "1";
    static final String UA_ELEMENT = "1";

    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] PATIENT = {"relationship", "name", "sex", "birthDay", "type", "diagnoseDate",
            "complication", "extra", "is_inheritance"};
    /** The patient's dates, kept as date-times. */
    private static final List<String> DATES = Arrays.asList("birthDay", "diagnoseDate");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One day of the health record: pain state, habits, remark, height and weight, images. */
    static final class Sign {
        String option = "";
        List<String> status = new ArrayList<>();
        String remark = "";
        String height = "";
        String weight = "";
        final Map<String, String> imgs = new LinkedHashMap<>();
    }

    /** What one user has stored. */
    static final class UserFile {
        final Store.Account account;
        final Map<String, String> patient = new LinkedHashMap<>();
        /** date -> BMI row, one a day. */
        final TreeMap<String, Map<String, Object>> bmis = new TreeMap<>();
        /** column id -> date -> element id -> value. */
        final Map<String, TreeMap<String, Map<String, String>>> columns = new HashMap<>();
        final TreeMap<String, Sign> signs = new TreeMap<>();

        UserFile(Store.Account account) {
            this.account = account;
        }

        TreeMap<String, Map<String, String>> column(String id) {
            return columns.computeIfAbsent(id, k -> new TreeMap<>());
        }

        Sign sign(String date) {
            return signs.computeIfAbsent(date, k -> new Sign());
        }
    }

    interface UserHandler {
        Object answer(StubServer.Request request, UserFile file);
    }

    private HealthFileEndpoints() {
    }

    static void register(StubServer server, Store store) {
        final Map<String, UserFile> files = new HashMap<>();
        final JsonObject data = store.data;
        final int[] ids = {1};

        // the form of a column, empty, for the add screens
        server.on("POST", "v2/userhealthtype/get/{columnid}", r -> {
            JsonObject column = column(data, r.get("columnid"));
            if (column == null) {
                return fail("10002", "没有这个栏目");
            }
            List<Map<String, Object>> types = new ArrayList<>();
            for (JsonElement e : column.getAsJsonArray("elements")) {
                JsonObject element = e.getAsJsonObject();
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("id", text(element, "id"));
                type.put("name", text(element, "name"));
                type.put("dataType", text(element, "dataType"));
                type.put("value", "");
                types.add(type);
            }
            Map<String, Object> add = new LinkedHashMap<>();
            add.put("datadate", LocalDate.now().toString());
            add.put("type_list", types);
            return ok(add);
        });

        // patient
        on(server, store, files, "patient/save/{userid}", (r, f) -> {
            for (String field : DATES) {
                if (r.get(field) != null && !r.get(field).isEmpty() && dateTime(r.get(field)) == null) {
                    return fail("10002", "日期不正确：" + r.get(field));
                }
            }
            for (String field : PATIENT) {
                if (r.get(field) != null && !r.get(field).isEmpty()) {
                    f.patient.put(field, DATES.contains(field) ? dateTime(r.get(field)) : r.get(field));
                }
            }
            return msg("保存成功");
        });
        on(server, store, files, "patient/edit/{userid}", (r, f) -> ok(patient(data, f)));

        // the file index
        on(server, store, files, "health/index/{userid}.json", (r, f) -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("patient", patient(data, f));
            index.put("bmi", f.bmis.isEmpty() ? null : f.bmis.lastEntry().getValue());
            index.put("checklistcount", String.valueOf(checklistCount(store, f)));
            index.put("complications", complications(data, f));
            List<Map<String, Object>> columns = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("file_columns")) {
                columns.add(columnHeader(e.getAsJsonObject()));
            }
            index.put("column", columns);
            // the index shows the latest value, "--" before the first
            Map.Entry<String, Map<String, String>> ua = f.column(UA_COLUMN).lastEntry();
            Map<String, Object> last = new LinkedHashMap<>();
            last.put("data", ua == null ? "--" : ua.getValue().get(UA_ELEMENT));
            last.put("unit", text(elementOf(data, UA_ELEMENT), "unit"));
            index.put("ua", last);
            return ok(index);
        });

        // BMI
        on(server, store, files, "health/bmi/add/{userid}", (r, f) -> {
            String date = day(r.get("bimdate"));
            if (date == null || number(r.get("height")) <= 0 || number(r.get("weight")) <= 0) {
                return fail("10002", "请填写正确的身高、体重和日期");
            }
            addBmi(f, date, r.get("height"), r.get("weight"), ids);
            return msg("保存成功");
        });
        on(server, store, files, "health/bmi/list/{userid}/{pagenum}/{pagesize}.json", (r, f) -> {
            List<Map<String, Object>> rows = new ArrayList<>(f.bmis.descendingMap().values());
            return StubServer.page(rows, r.getInt("pagenum", 1), r.getInt("pagesize", 20));
        });
        on(server, store, files, "health/bmi/delete/{userid}/{id}", (r, f) -> {
            boolean removed = f.bmis.values().removeIf(row -> row.get("id").equals(r.get("id")));
            return removed ? msg("删除成功") : fail("10002", "没有这条记录");
        });

        // columns: values of a column's elements by date (the blood uric acid values are column 1)
        on(server, store, files, "health/isexist/{userid}", (r, f) -> {
            String date = day(r.get("datadate"));
            List<Map<String, Object>> existing = new ArrayList<>();
            for (String element : r.all("datas")) {
                JsonObject column = columnOf(data, element);
                Map<String, String> values = column == null || date == null ? null
                        : f.column(text(column, "id")).get(date);
                if (values != null && values.get(element) != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("data", values.get(element));
                    existing.add(item);
                }
            }
            if (existing.isEmpty()) {
                return fail("10002", "没有重复数据");
            }
            Map<String, Object> answer = ok(existing);
            answer.put("status", "10001");
            return answer;
        });
        on(server, store, files, "v2/health/add/{userid}/{columnid}", (r, f) -> {
            JsonObject column = column(data, r.get("columnid"));
            String date = day(r.get("datadate"));
            if (column == null || date == null) {
                return fail("10002", "栏目或日期不正确");
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (String item : r.all("datas")) {
                int colon = item.indexOf(':');
                String element = colon < 0 ? "" : item.substring(0, colon).trim();
                String value = colon < 0 ? "" : item.substring(colon + 1).trim();
                if (element(column, element) == null || number(value) < 0) {
                    return fail("10002", "数据不正确：" + item);
                }
                // kept as a decimal with two places, as the app reads them back ("480.00")
                values.put(element, String.format(Locale.ROOT, "%.2f", number(value)));
            }
            if (values.isEmpty()) {
                return fail("10002", "数据内容至少填一项");
            }
            Map<String, String> stored = f.column(r.get("columnid")).get(date);
            int score = stored == null ? RECORD_SCORE : 0;
            f.account.score += score;
            if (stored == null) {
                f.column(r.get("columnid")).put(date, values);
            } else {
                stored.putAll(values);
            }
            Map<String, Object> required = new LinkedHashMap<>();
            required.put("score_acquired", String.valueOf(score));
            return ok(required);
        });
        on(server, store, files, "v2/health/list/{userid}/{columnid}/{pagenum}/{pagesize}", (r, f) -> {
            JsonObject column = column(data, r.get("columnid"));
            if (column == null) {
                return fail("10002", "没有这个栏目");
            }
            List<String> dates = new ArrayList<>(f.column(r.get("columnid")).descendingKeySet());
            int page = r.getInt("pagenum", 1);
            int size = r.getInt("pagesize", 20);
            Map<String, Object> answer = StubServer.page(dates, page, size);
            Map<String, Object> byDate = new LinkedHashMap<>();
            for (Object date : (List<?>) answer.get("data")) {
                byDate.put((String) date, columnData(column, f.column(r.get("columnid")).get(date), false));
            }
            answer.put("data", byDate);
            answer.put("column", columnHeader(column));
            return answer;
        });
        on(server, store, files, "v2/health/getdatas/{userid}/{columnid}", (r, f) -> {
            JsonObject column = column(data, r.get("columnid"));
            String date = day(r.get("datadate"));
            if (column == null || date == null) {
                return fail("10002", "栏目或日期不正确");
            }
            Map<String, String> values = f.column(r.get("columnid")).get(date);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("datas", columnData(column, values, true));
            info.put("is_delete", values != null);
            return ok(info);
        });
        UserHandler deleteDay = (r, f) -> {
            String date = day(r.get("datadate"));
            return date != null && f.column(r.get("columnid")).remove(date) != null
                    ? msg("删除成功") : fail("10002", "这一天没有数据");
        };
        on(server, store, files, "v2/health/del/{userid}/{columnid}", deleteDay);
        on(server, store, files, "health/del/{userid}/{columnid}", deleteDay);

        // blood uric acid of a month (month 1-12: a point a day) or of a year (month 13: the last value of each month)
        on(server, store, files, "health/ualist/{userid}", (r, f) -> {
            int year = r.getInt("year", LocalDate.now().getYear());
            int month = r.getInt("month", 13);
            TreeMap<String, Map<String, String>> values = f.column(UA_COLUMN);
            List<Map<String, Object>> points = new ArrayList<>();
            Map<String, Object> max = uaPoint(year + "-01-01", "-1");
            if (month >= 1 && month <= 12) {
                YearMonth ym = YearMonth.of(year, month);
                for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                    String date = ym.atDay(d).toString();
                    Map<String, String> day = values.get(date);
                    points.add(uaPoint(date, day == null ? "-1" : day.get(UA_ELEMENT)));
                }
            } else {
                for (int m = 1; m <= 12; m++) {
                    YearMonth ym = YearMonth.of(year, m);
                    Map.Entry<String, Map<String, String>> last = values.floorEntry(ym.atEndOfMonth().toString());
                    boolean inMonth = last != null && last.getKey().startsWith(ym.toString());
                    points.add(inMonth ? uaPoint(last.getKey(), last.getValue().get(UA_ELEMENT))
                            : uaPoint(ym.atDay(1).toString(), "-1"));
                }
            }
            for (Map<String, Object> point : points) {
                if (!"-1".equals(point.get("data"))
                        && ("-1".equals(max.get("data")) || number((String) point.get("data")) > number((String) max.get("data")))) {
                    max = point;
                }
            }
            Map<String, Object> bua = new LinkedHashMap<>();
            bua.put("maxUa", max);
            Map.Entry<String, Map<String, String>> last = values.lastEntry();
            bua.put("lastUAUserHealthData", last == null ? null : uaPoint(last.getKey(), last.getValue().get(UA_ELEMENT)));
            bua.put("UAUserHealthDateByTimes", points);
            return ok(bua);
        });

        // the health record of a day: pain state, habits, remark, height and weight, images
        UserHandler addSign = (r, f) -> {
            String date = day(r.get("date"));
            if (date == null) {
                return fail("10002", "日期不正确");
            }
            if (r.get("option_id") != null) {
                // the day's pain state: today's first is the daily sign-in (UserEndpoints.sign)
                String refused = UserEndpoints.sign(store, f.account, date, r.get("option_id"), !r.path.startsWith("v2/"));
                if (refused != null) {
                    return fail("10002", refused);
                }
            }
            Sign sign = f.sign(date);
            if (r.get("option_id") != null) {
                sign.option = r.get("option_id");
            }
            if (r.get("remark") != null) {
                sign.remark = r.get("remark");
            }
            if (r.get("height") != null) {
                sign.height = number(r.get("height")) > 0 ? r.get("height") : "";
                sign.weight = number(r.get("weight")) > 0 ? r.get("weight") : "";
                if (!sign.height.isEmpty() && !sign.weight.isEmpty()) {
                    addBmi(f, date, sign.height, sign.weight, ids);
                }
            }
            if (r.get("delete_img_ids") != null) {
                for (String id : r.get("delete_img_ids").split(",")) {
                    sign.imgs.remove(id.trim());
                }
            }
            for (String name : r.all("imgs")) {
                String id = String.valueOf(ids[0]++);
                sign.imgs.put(id, server.url() + "uploads/" + id + "/" + name);
            }
            return msg("保存成功");
        };
        on(server, store, files, "sign/history/add/{userid}.json", addSign);
        on(server, store, files, "v2/sign/history/add/{userid}.json", addSign);
        on(server, store, files, "sign/history/status/{userid}.json", (r, f) -> {
            String date = day(r.get("date"));
            if (date == null) {
                return fail("10002", "日期不正确");
            }
            List<String> status = new ArrayList<>();
            for (String code : r.all("status")) {
                if (!code.isEmpty() && !code.equals(r.get("delete")) && !status.contains(code)) {
                    status.add(code);
                }
            }
            f.sign(date).status = status;
            return msg("保存成功");
        });
        on(server, store, files, "sign/history/get/{userid}.json", (r, f) -> {
            String date = day(r.get("date"));
            if (date == null) {
                return fail("10002", "日期不正确");
            }
            Sign sign = f.signs.containsKey(date) ? f.signs.get(date) : new Sign();
            Map<String, Object> bmi = f.bmis.get(date);
            Map<String, Object> note = new LinkedHashMap<>();
            note.put("sign", sign.option.isEmpty() ? "未填写" : painName(data, sign.option));
            note.put("calender", monthStates(f, YearMonth.from(LocalDate.parse(date))));
            note.put("signstatus", sign.status);
            note.put("checklist_count", String.valueOf(InspectionEndpoints.reportCount(store, f.account.id, date)));
            note.put("bmi", bmi == null ? "未填写" : bmi.get("bim"));
            note.put("user_weight", bmi == null ? "" : bmi.get("weight"));
            note.put("user_height", bmi == null ? "" : bmi.get("height"));
            note.put("sign_remark", sign.remark.isEmpty() ? "未填写" : sign.remark);
            // the day's values of each column: "480" with "UA", or "未填写"
            List<Map<String, Object>> columns = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("file_columns")) {
                JsonObject column = e.getAsJsonObject();
                StringBuilder values = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (Map<String, Object> item : columnData(column, f.column(text(column, "id")).get(date), false)) {
                    values.append(values.length() > 0 ? "/" : "").append(item.get("data"));
                    names.append(names.length() > 0 ? "/" : "").append(item.get("eName"));
                }
                Map<String, Object> noteColumn = new LinkedHashMap<>();
                noteColumn.put("id", text(column, "id"));
                noteColumn.put("name", text(column, "name"));
                noteColumn.put("data", values.length() == 0 ? "未填写" : values.toString());
                noteColumn.put("dataename", names.toString());
                columns.add(noteColumn);
            }
            note.put("column", columns);
            return ok(note);
        });
        on(server, store, files, "sign/history/getsigninformation/{userid}.json", (r, f) -> {
            String date = day(r.get("date"));
            if (date == null) {
                return fail("10002", "日期不正确");
            }
            LocalDate day = LocalDate.parse(date);
            Sign sign = f.signs.containsKey(date) ? f.signs.get(date) : new Sign();
            Map<String, Object> bmi = f.bmis.get(date);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("calender", monthStates(f, YearMonth.from(day)));
            info.put("is_empty", !f.signs.containsKey(date));
            info.put("date_string", day.getYear() + "年" + day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
            info.put("date_of_week", WEEK[day.getDayOfWeek().getValue() - 1]);
            info.put("sign_selected", sign.option.isEmpty() ? "-1" : sign.option);
            info.put("signstatus", sign.status);
            info.put("sign_remark", sign.remark);
            info.put("user_height", bmi != null ? bmi.get("height") : sign.height.isEmpty() ? "-1" : sign.height);
            info.put("user_weight", bmi != null ? bmi.get("weight") : sign.weight.isEmpty() ? "-1" : sign.weight);
            info.put("bmi", bmi == null ? "-1" : bmi.get("bim"));
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (Map.Entry<String, String> img : sign.imgs.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("img_id", img.getKey());
                item.put("img_url", img.getValue());
                imgs.add(item);
            }
            info.put("imgs", imgs);
            return ok(info);
        });
        // the calendar: "times" pages of "interval" months back from now_date, oldest month first
        on(server, store, files, "sign/history/getsignoptionbytime/{userid}.json", (r, f) -> {
            String date = day(r.get("now_date"));
            int interval = r.getInt("interval", 6);
            int times = r.getInt("times", 1);
            if (date == null || interval < 1 || times < 1) {
                return fail("10002", "参数不正确");
            }
            YearMonth newest = YearMonth.from(LocalDate.parse(date)).minusMonths((long) (times - 1) * interval);
            Map<String, Object> calendar = new LinkedHashMap<>();
            for (int i = interval - 1; i >= 0; i--) {
                YearMonth month = newest.minusMonths(i);
                calendar.put(month.toString(), monthStates(f, month));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("calendar", calendar);
            return ok(answer);
        });
    }

    /** Adds an endpoint that answers for the user whose token the request carries. */
    private static void on(StubServer server, Store store, Map<String, UserFile> files, String path, UserHandler handler) {
        server.on("POST", path, r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || r.get("userid") == null || !account.id.equals(r.get("userid").trim())) {
                return fail("401", "登录已失效，请重新登录");
            }
            UserFile file;
            synchronized (files) {
                file = files.computeIfAbsent(account.id, k -> new UserFile(account));
            }
            synchronized (file) {
                return handler.answer(r, file);
            }
        });
    }

    /** "yyyy-M-d" or "yyyy-MM-dd", with or without a time, as "yyyy-MM-dd"; null if it is no date. */
    static String day(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[ T]")[0].split("-");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A day, or a month ("yyyy-MM") as its first day, as a date-time "yyyy-MM-dd 00:00:00"; null if neither. */
    static String dateTime(String text) {
        String day = day(text) != null ? day(text) : day(text + "-01");
        return day == null ? null : day + " 00:00:00";
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String text(JsonObject object, String name) {
        return object == null || !object.has(name) ? "" : object.get(name).getAsString();
    }

    private static JsonObject column(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("file_columns")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject element(JsonObject column, String id) {
        for (JsonElement e : column.getAsJsonArray("elements")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The element with the id, in whichever column holds it. */
    private static JsonObject elementOf(JsonObject data, String id) {
        JsonObject column = columnOf(data, id);
        return column == null ? null : element(column, id);
    }

    private static JsonObject columnOf(JsonObject data, String elementId) {
        for (JsonElement e : data.getAsJsonArray("file_columns")) {
            if (element(e.getAsJsonObject(), elementId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> columnHeader(JsonObject column) {
        Map<String, Object> header = new LinkedHashMap<>();
        for (String field : new String[]{"id", "name", "iconUrl", "description", "tip"}) {
            header.put(field, text(column, field));
        }
        return header;
    }

    /** The column's elements with their values of a day; only those with a value unless all. */
    private static List<Map<String, Object>> columnData(JsonObject column, Map<String, String> values, boolean all) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement e : column.getAsJsonArray("elements")) {
            JsonObject element = e.getAsJsonObject();
            String value = values == null ? null : values.get(text(element, "id"));
            if (value == null && !all) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("typeId", text(element, "id"));
            item.put("name", text(element, "name"));
            item.put("eName", text(element, "eName"));
            item.put("data", value == null ? "" : value);
            item.put("unit", text(element, "unit"));
            item.put("isok", value == null ? "" : level(element, value));
            item.put("dataType", text(element, "dataType"));
            item.put("delete", value != null);
            items.add(item);
        }
        return items;
    }

    /** "↑" above the element's normal range, "↓" below it, "" inside. */
    private static String level(JsonObject element, String value) {
        double v = number(value);
        if (element.has("high") && v > element.get("high").getAsDouble()) {
            return "↑";
        }
        if (element.has("low") && v < element.get("low").getAsDouble()) {
            return "↓";
        }
        return "";
    }

    private static Map<String, Object> uaPoint(String date, String value) {
        LocalDate day = LocalDate.parse(date);
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("data_date", date);
        point.put("data", value);
        point.put("data_date_string", day.getYear() + "年" + day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
        point.put("state", "-1".equals(value) ? "-1" : number(value) > 420 ? "2" : "1");
        return point;
    }

    private static void addBmi(UserFile f, String date, String height, String weight, int[] ids) {
        double metres = number(height) / 100;
        double bmi = number(weight) / (metres * metres);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(ids[0]++));
        row.put("user_id", f.account.id);
        row.put("height", height);
        row.put("weight", weight);
        row.put("bim", String.format(Locale.ROOT, "%.1f", bmi));
        row.put("bim_date", date);
        row.put("create_time", LocalDateTime.now().format(TIME));
        row.put("isok", bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "超重" : "肥胖");
        f.bmis.put(date, row);
    }

    /** The stored patient; a user without a file yet gets every field empty. */
    private static Map<String, Object> patient(JsonObject data, UserFile f) {
        Map<String, Object> patient = new LinkedHashMap<>();
        for (String field : PATIENT) {
            patient.put(field, f.patient.containsKey(field) ? f.patient.get(field) : "");
        }
        String birthDay = day(f.patient.get("birthDay"));
        patient.put("age", birthDay == null ? "" : String.valueOf(Period.between(LocalDate.parse(birthDay), LocalDate.now()).getYears()));
        patient.put("phone", f.account.mobile);
        patient.put("complications", complications(data, f));
        return patient;
    }

    /** The complication ids the patient chose, with their names; the "other" one carries the patient's own text. */
    private static List<Map<String, Object>> complications(JsonObject data, UserFile f) {
        List<Map<String, Object>> list = new ArrayList<>();
        String chosen = f.patient.get("complication");
        if (chosen == null) {
            return list;
        }
        JsonObject names = data.getAsJsonObject("file_complications");
        for (String id : chosen.split(",")) {
            if (!names.has(id.trim())) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", id.trim());
            String name = names.get(id.trim()).getAsString();
            item.put("extra", name.isEmpty() && f.patient.get("extra") != null ? f.patient.get("extra") : name);
            list.add(item);
        }
        return list;
    }

    private static String painName(JsonObject data, String option) {
        JsonArray names = data.getAsJsonArray("file_pain_states");
        int i = (int) number(option) - 1;
        return i >= 0 && i < names.size() ? names.get(i).getAsString() : option;
    }

    /**
     * Each day of the month up to today: its pain state "1"-"4" when one is chosen, "-1" when the day has a record
     * without one or none at all.
     */
    private static Map<String, String> monthStates(UserFile f, YearMonth month) {
        Map<String, String> states = new LinkedHashMap<>();
        LocalDate today = LocalDate.now();
        for (int d = 1; d <= month.lengthOfMonth() && !month.atDay(d).isAfter(today); d++) {
            Sign sign = f.signs.get(month.atDay(d).toString());
            states.put(month.atDay(d).toString(), sign != null && !sign.option.isEmpty() ? sign.option : "-1");
        }
        return states;
    }

    /** Dates holding a checklist report; the reports are InspectionEndpoints' (userchecklist/*). */
    private static int checklistCount(Store store, UserFile f) {
        return InspectionEndpoints.checklistDates(store, f.account.id).size();
    }
}
