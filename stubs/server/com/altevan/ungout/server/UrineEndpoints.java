package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * UrineService: the niaodaifu/* urine test endpoints. An upload stores a test record of the user with its
 * photo; the strip in the photo is read by UrineStripReader (a stand-in for the lab service). The record
 * list, count, detail, trends and the disease screening are computed from the stored records and from the
 * disease texts of data.json ("urine_diseases").
 */
final class UrineEndpoints {
    /** Record status: all indexes normal, some abnormal, the strip couldn't be read. */
    static final String NORMAL = "0";
    static final String ABNORMAL = "1";
    static final String FAILED = "2";
    /** Answer status of a photo whose strip couldn't be read (the app shows it apart from a failure). */
    static final String UNREADABLE = "40007";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One test: the photo and what was read from it (no readings when it couldn't be read). */
    static final class Record {
        final int id;
        final String userId;
        final String photoName;
        final byte[] photo;
        final LocalDateTime time;
        final List<UrineStripReader.Reading> readings;

        Record(int id, String userId, String photoName, byte[] photo, LocalDateTime time,
               List<UrineStripReader.Reading> readings) {
            this.id = id;
            this.userId = userId;
            this.photoName = photoName;
            this.photo = photo;
            this.time = time;
            this.readings = readings;
        }

        String status() {
            if (readings == null) {
                return FAILED;
            }
            return abnormal().isEmpty() ? NORMAL : ABNORMAL;
        }

        List<UrineStripReader.Reading> abnormal() {
            List<UrineStripReader.Reading> abnormal = new ArrayList<>();
            for (UrineStripReader.Reading reading : readings) {
                if (!reading.normal()) {
                    abnormal.add(reading);
                }
            }
            return abnormal;
        }

        UrineStripReader.Reading reading(UrineStripReader.Pad pad) {
            for (UrineStripReader.Reading reading : readings) {
                if (reading.pad == pad) {
                    return reading;
                }
            }
            return null;
        }
    }

    interface UserHandler {
        Object answer(StubServer.Request request, Store.Account account, List<Record> records);
    }

    private UrineEndpoints() {
    }

    static void register(StubServer server, Store store) {
        final Map<String, List<Record>> tests = new HashMap<>();
        final List<JsonObject> diseases = new ArrayList<>();
        if (store.data.has("urine_diseases")) {
            for (JsonElement e : store.data.getAsJsonArray("urine_diseases")) {
                diseases.add(e.getAsJsonObject());
            }
        }
        final int[] ids = {1};

        on(server, store, tests, "niaodaifu/uploadrecord/{userid}", (r, account, records) -> {
            String bytes = r.get("img.bytes");
            if (bytes == null || bytes.isEmpty()) {
                return fail("10001", "请选择试纸照片");
            }
            byte[] photo = bytes.getBytes(StandardCharsets.ISO_8859_1);
            Record record = new Record(ids[0]++, account.id, r.get("img"), photo, LocalDateTime.now(),
                    UrineStripReader.read(photo));
            records.add(0, record);
            if (record.readings == null) {
                return fail(UNREADABLE, "试纸无法识别，请重新拍摄");
            }
            return StubServer.msg("上传成功");
        });

        on(server, store, tests, "niaodaifu/record/list/{userid}/{pageNum}/{pageSize}", (r, account, records) -> {
            String type = r.get("type");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Record record : records) {
                boolean shown = "true".equals(type) ? NORMAL.equals(record.status())
                        : "false".equals(type) ? ABNORMAL.equals(record.status()) : true;
                if (shown) {
                    items.add(item(record));
                }
            }
            return StubServer.page(items, r.getInt("pageNum", 1), r.getInt("pageSize", 21));
        });

        on(server, store, tests, "niaodaifu/record/count/{userid}", (r, account, records) -> {
            int normal = 0;
            int abnormal = 0;
            for (Record record : records) {
                normal += NORMAL.equals(record.status()) ? 1 : 0;
                abnormal += ABNORMAL.equals(record.status()) ? 1 : 0;
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("totalcount", String.valueOf(records.size()));
            count.put("truecount", String.valueOf(normal));
            count.put("falsecount", String.valueOf(abnormal));
            return ok(count);
        });

        on(server, store, tests, "niaodaifu/record/get/{userid}/{recordid}", (r, account, records) -> {
            Record record = null;
            for (Record each : records) {
                if (String.valueOf(each.id).equals(r.get("recordid"))) {
                    record = each;
                }
            }
            if (record == null) {
                return fail("10002", "没有这条检测记录");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            if (record.readings != null) {
                for (UrineStripReader.Reading reading : record.readings) {
                    data.add(datum(record, reading));
                }
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("record_desc", desc(record));
            detail.put("suggestion", suggestion(record, diseases));
            detail.put("detaildata", data);
            return ok(detail);
        });

        UserHandler trend = (r, account, records) -> {
            UrineStripReader.Pad pad = UrineStripReader.pad(r.get("dataid"));
            if (pad == null) {
                return fail("10002", "没有这个检测项目");
            }
            LocalDate to = LocalDate.now();
            LocalDate from = "week".equals(r.get("type")) ? to.minusWeeks(1)
                    : "month".equals(r.get("type")) ? to.minusMonths(1)
                    : "year".equals(r.get("type")) ? to.minusYears(1) : null;
            if (from == null) {
                return fail("10002", "没有这个统计周期");
            }
            List<Map<String, Object>> points = new ArrayList<>();
            int normal = 0;
            for (Record record : records) {
                if (record.readings != null && !record.time.toLocalDate().isBefore(from)) {
                    UrineStripReader.Reading reading = record.reading(pad);
                    normal += reading.normal() ? 1 : 0;
                    points.add(datum(record, reading));
                }
            }
            Map<String, Object> paged = StubServer.page(points, r.getInt("pageNum", 1), r.getInt("pageSize", 21));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cname", pad.name);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("from", from.toString());
            detail.put("to", to.toString());
            detail.put("allcount", String.valueOf(points.size()));
            detail.put("truecount", String.valueOf(normal));
            detail.put("falsecount", String.valueOf(points.size() - normal));
            detail.put("scale", String.valueOf(points.isEmpty() ? 0 : Math.round(100f * normal / points.size())));
            detail.put("data_item", item);
            detail.put("data_list", paged.get("data"));
            detail.put("paging", paged.get("paging"));
            return ok(detail);
        };
        on(server, store, tests, "niaodaifu/record/trend/{userid}/{pageNum}/{pageSize}", trend);
        on(server, store, tests, "niaodaifu/record/data/{userid}/{pageNum}/{pageSize}", trend);

        on(server, store, tests, "niaodaifu/record/trendlist/{userid}", (r, account, records) -> {
            int all = 0;
            int normal = 0;
            for (Record record : records) {
                if (record.readings != null) {
                    all += record.readings.size();
                    normal += record.readings.size() - record.abnormal().size();
                }
            }
            List<Map<String, Object>> items = new ArrayList<>();
            if (all > 0) {
                for (UrineStripReader.Pad pad : UrineStripReader.PADS) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", pad.id);
                    item.put("cname", pad.name);
                    item.put("img_url", "");
                    items.add(item);
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("health_index", String.valueOf(all == 0 ? 0 : Math.round(100f * normal / all)));
            list.put("list", items);
            return ok(list);
        });

        on(server, store, tests, "niaodaifu/disease/list/{userid}", (r, account, records) -> {
            Record latest = latestRead(records);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject disease : diseases) {
                String status = "-1";
                List<Map<String, Object>> categories = new ArrayList<>();
                if (latest != null) {
                    status = "0";
                    for (JsonElement e : disease.getAsJsonArray("categories")) {
                        String name = e.getAsJsonObject().get("name").getAsString();
                        UrineStripReader.Pad pad = UrineStripReader.padNamed(name);
                        if (pad != null && !latest.reading(pad).normal()) {
                            status = "1";
                        }
                        Map<String, Object> category = new LinkedHashMap<>();
                        category.put("category_name", name);
                        categories.add(category);
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", text(disease, "id"));
                item.put("ndf_disease_id", text(disease, "id"));
                item.put("disease_name", text(disease, "name"));
                item.put("disease_intro", text(disease, "intro"));
                item.put("disease_desc", text(disease, "desc"));
                item.put("is_detected", latest == null ? "0" : "1");
                item.put("disease_order", String.valueOf(list.size() + 1));
                item.put("disease_status", status);
                item.put("img_url", "");
                item.put("categorys", categories);
                list.add(item);
            }
            return ok(list);
        });

        on(server, store, tests, "niaodaifu/disease/detail/categoryname/{userid}", (r, account, records) -> {
            JsonObject disease = null;
            for (JsonObject each : diseases) {
                if (text(each, "id").equals(r.get("ndf_disease_id"))) {
                    disease = each;
                }
            }
            JsonObject category = null;
            if (disease != null) {
                for (JsonElement e : disease.getAsJsonArray("categories")) {
                    if (text(e.getAsJsonObject(), "name").equals(r.get("categoryname"))) {
                        category = e.getAsJsonObject();
                    }
                }
            }
            UrineStripReader.Pad pad = UrineStripReader.padNamed(r.get("categoryname"));
            if (category == null || pad == null) {
                return fail("10002", "没有这项疾病筛查");
            }
            List<Map<String, Object>> points = new ArrayList<>();
            int normal = 0;
            for (Record record : records) {
                if (record.readings != null) {
                    normal += record.reading(pad).normal() ? 1 : 0;
                    points.add(datum(record, record.reading(pad)));
                }
            }
            Record latest = latestRead(records);
            String result = text(category, "text");
            if (latest != null) {
                UrineStripReader.Reading reading = latest.reading(pad);
                result = "最近一次" + pad.name + "：" + reading.value() + pad.unit + "，" + reading.desc() + "。" + result;
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("cname", pad.name);
            detail.put("standard_value", pad.standard);
            detail.put("truecount", normal);
            detail.put("falsecount", points.size() - normal);
            detail.put("result", result);
            detail.put("list", points);
            return ok(detail);
        });
    }

    /** A user endpoint: the token must be the one issued to the user of the path. */
    private static void on(StubServer server, Store store, Map<String, List<Record>> tests, String path,
                           UserHandler handler) {
        server.on("POST", path, r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("userid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            List<Record> records;
            synchronized (tests) {
                records = tests.computeIfAbsent(account.id, k -> new ArrayList<>());
            }
            synchronized (records) {
                return handler.answer(r, account, records);
            }
        });
    }

    private static Record latestRead(List<Record> records) {
        for (Record record : records) {
            if (record.readings != null) {
                return record;
            }
        }
        return null;
    }

    /** A record as a row of the result list. */
    private static Map<String, Object> item(Record record) {
        List<String> names = new ArrayList<>();
        int normal = 0;
        if (record.readings != null) {
            for (UrineStripReader.Reading reading : record.abnormal()) {
                names.add(reading.pad.name);
            }
            normal = record.readings.size() - names.size();
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(record.id));
        item.put("ndf_record_id", "NDF" + record.id);
        item.put("user_id", record.userId);
        item.put("img_url", record.photoName);
        item.put("status", record.status());
        item.put("type", NORMAL.equals(record.status()) ? "true" : "false");
        item.put("record_desc", desc(record));
        item.put("falsename", String.join("、", names));
        item.put("true_count", String.valueOf(normal));
        item.put("false_count", String.valueOf(names.size()));
        item.put("create_time", record.time.format(TIME));
        return item;
    }

    /** One index of a record, as the detail, trend and disease lists show it. */
    private static Map<String, Object> datum(Record record, UrineStripReader.Reading reading) {
        Map<String, Object> datum = new LinkedHashMap<>();
        datum.put("id", record.id + "_" + reading.pad.id);
        datum.put("user_id", record.userId);
        datum.put("user_record_id", String.valueOf(record.id));
        datum.put("ndf_record_id", "NDF" + record.id);
        datum.put("detail_record_id", reading.pad.id);
        datum.put("record_detail_status", reading.normal() ? "0" : "1");
        datum.put("record_detail_value", reading.value());
        datum.put("cname", reading.pad.name);
        datum.put("detail_value_desc", reading.desc());
        datum.put("category_desc", reading.pad.about);
        datum.put("unit", reading.pad.unit);
        datum.put("standard_value", reading.pad.standard);
        datum.put("create_time", record.time.format(TIME));
        return datum;
    }

    /** The analysis of a record: how many indexes were read and which are out of range. */
    private static String desc(Record record) {
        if (record.readings == null) {
            return "试纸无法识别，请按教程重新拍摄";
        }
        List<UrineStripReader.Reading> abnormal = record.abnormal();
        if (abnormal.isEmpty()) {
            return "本次检测" + record.readings.size() + "项指标都在正常范围内。";
        }
        StringBuilder desc = new StringBuilder("本次检测" + record.readings.size() + "项指标中有" + abnormal.size()
                + "项异常：");
        for (int i = 0; i < abnormal.size(); i++) {
            UrineStripReader.Reading reading = abnormal.get(i);
            desc.append(i > 0 ? "；" : "").append(reading.pad.name).append(reading.value()).append(reading.pad.unit)
                    .append("，").append(reading.desc());
        }
        return desc.append("。").toString();
    }

    /** Advice for a record: the texts of the diseases its abnormal indexes point to. */
    private static String suggestion(Record record, List<JsonObject> diseases) {
        if (record.readings == null) {
            return "请重新拍摄试纸。";
        }
        Set<String> advice = new LinkedHashSet<>();
        for (UrineStripReader.Reading reading : record.abnormal()) {
            for (JsonObject disease : diseases) {
                for (JsonElement e : disease.getAsJsonArray("categories")) {
                    if (text(e.getAsJsonObject(), "name").equals(reading.pad.name)) {
                        advice.add(text(disease, "desc"));
                    }
                }
            }
        }
        if (advice.isEmpty()) {
            return "各项指标正常，请继续多喝水、少吃高嘌呤食物，定期检测。";
        }
        return String.join("", advice) + "建议近期复测，持续异常请就医。";
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }
}
