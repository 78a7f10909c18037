package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * The old health record screens (activity/fmd/health) where they ask in their own words: the base info saved one
 * field at a time, the record's first page, a column's values sent as "id-value", the BMI and column lists under
 * their old paths. Each reads and writes the current health file (HealthFileEndpoints: patient, BMI, column values)
 * and check lists (InspectionEndpoints) through their endpoints, so what is saved here is the same file the current
 * screens show. The check list, a day's values and the column's form are the current endpoints themselves.
 */
final class HealthRecordOldEndpoints {
    /** Old base info field -> the current patient field ("phone" is the record's own: see phones). */
    private static final String[][] FIELDS = {{"relation", "relationship"}, {"name", "name"}, {"gender", "sex"},
            {"birthdate", "birthDay"}, {"gouttype", "type"}, {"onsetdate", "diagnoseDate"}};

    private HealthRecordOldEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        // the patient's contact phone of the old base info, by user id; the account's mobile until one is saved
        final Map<String, String> phones = new HashMap<>();

        // the base info: any of its fields; the whole new record at the wizard's end
        server.on("POST", "health/baseinfo/save/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            Map<String, String> patient = new HashMap<>();
            patient.put("userid", account.id);
            patient.put("user_token", r.get("user_token"));
            boolean any = false;
            for (String[] field : FIELDS) {
                if (r.get(field[0]) != null && !r.get(field[0]).trim().isEmpty()) {
                    patient.put(field[1], r.get(field[0]).trim());
                    any = true;
                }
            }
            String phone = r.get("phone") == null ? null : r.get("phone").trim();
            if (!any && (phone == null || phone.isEmpty())) {
                return fail("10002", "没有要保存的内容");
            }
            if (phone != null && !phone.matches("1\\d{10}")) {
                return fail("10002", "请填写正确的手机号码");
            }
            if (any) {
                Map<?, ?> answer = (Map<?, ?>) server.call("POST", "patient/save/" + account.id, patient);
                if (!"200".equals(answer.get("status"))) {
                    return answer;
                }
            }
            if (phone != null) {
                synchronized (phones) {
                    phones.put(account.id, phone);
                }
            }
            return msg("保存成功");
        });

        // the record's first page: the patient, the latest BMI and blood uric acid, the check list photos
        server.on("POST", "health/record/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            Map<String, String> params = new HashMap<>();
            params.put("user_token", r.get("user_token"));
            Map<?, ?> index = (Map<?, ?>) ((Map<?, ?>) server.call("POST", "health/index/" + account.id + ".json", params)).get("data");
            Map<?, ?> patient = (Map<?, ?>) index.get("patient");
            Map<String, Object> record = new LinkedHashMap<>();
            for (String[] field : FIELDS) {
                Object value = patient.get(field[1]);
                String day = HealthFileEndpoints.day(value == null ? null : value.toString());
                record.put(field[0], day != null ? day : value == null ? "" : value);
            }
            synchronized (phones) {
                record.put("phone", phones.containsKey(account.id) ? phones.get(account.id) : patient.get("phone"));
            }
            record.put("age", patient.get("age"));
            Map<?, ?> bmi = (Map<?, ?>) index.get("bmi");
            record.put("height", bmi == null ? "" : bmi.get("height"));
            record.put("weight", bmi == null ? "" : bmi.get("weight"));
            record.put("bmi", bmi == null ? "" : bmi.get("bim"));
            record.put("bmi_level", bmi == null ? "" : bmi.get("isok"));
            Map<?, ?> ua = (Map<?, ?>) index.get("ua");
            boolean noUa = "--".equals(ua.get("data"));
            record.put("record_value", noUa ? "" : ua.get("data"));
            record.put("record_unit", noUa ? "" : ua.get("unit"));
            record.put("column_id", HealthFileEndpoints.UA_COLUMN);
            // every check list photo, newest day first
            params.put("pagenum", "1");
            params.put("pagesize", String.valueOf(Integer.MAX_VALUE / 2));
            Map<?, ?> days = (Map<?, ?>) ((Map<?, ?>) server.call("POST",
                    "userchecklist/list/" + account.id + "/1/" + (Integer.MAX_VALUE / 2) + ".json", params)).get("data");
            List<Object> photos = new ArrayList<>();
            for (Object images : days.values()) {
                for (Object image : (List<?>) images) {
                    photos.add(((Map<?, ?>) image).get("image"));
                }
            }
            record.put("photo_count", photos.size());
            record.put("photos", photos);
            return ok(record);
        });

        // the old list paths: the BMI records and a column's days, as the current lists page them
        server.on("POST", "userbmi/list/{userid}/{pagenum}/{pagesize}.json", r -> server.call("POST",
                "health/bmi/list/" + r.get("userid") + "/" + r.get("pagenum") + "/" + r.get("pagesize") + ".json", r.params));
        server.on("POST", "userhealth/list/{userid}/{columnid}/{pagenum}/{pagesize}.json", r -> server.call("POST",
                "v2/health/list/" + r.get("userid") + "/" + r.get("columnid") + "/" + r.get("pagenum") + "/" + r.get("pagesize"),
                r.params));

        // a day's values of a column, each "element id-value" (the current endpoint takes "id:value")
        server.on("POST", "health/add/{userid}/{columnid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            Map<String, String> params = new HashMap<>();
            params.put("user_token", r.get("user_token"));
            params.put("datadate", r.get("datadate"));
            List<String> datas = r.all("datas");
            for (int i = 0; i < datas.size(); i++) {
                String item = datas.get(i);
                int dash = item.indexOf('-');
                params.put(i == 0 ? "datas" : "datas[" + i + "]",
                        dash < 0 ? item : item.substring(0, dash) + ":" + item.substring(dash + 1));
            }
            return server.call("POST", "v2/health/add/" + account.id + "/" + r.get("columnid"), params);
        });
    }

    private static Store.Account signedIn(Store store, StubServer.Request request) {
        Store.Account account = store.byToken(request.get("user_token"));
        return account != null && account.id.equals(request.get("userid")) ? account : null;
    }
}
