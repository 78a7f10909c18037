package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * MedicineService: medicine reminders. A user's plans are kept in memory: one plan a pill, with its dose, the times
 * of day, the repeat rule (0 daily, 1 on the weekdays of type_extra "0,2" with 0 = Monday, 2 every type_extra
 * days) from its start date for "until" days. Today's list, the plan list, the old reminder list (one reminder a
 * plan time) and the drug history are all read from the plans; taken/given-up marks are kept per date and time.
 */
final class MedicineEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DAY_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    /** Minutes a delayed reminder is put off by. */
    static final int DELAY_MINUTES = 10;

    /** One pill's plan. */
    static final class Plan {
        final int id;
        String name = "";
        String img = "";
        String num = "";
        String unit = "";
        String repeatType = "0";
        String typeExtra = "";
        LocalDate start = LocalDate.now();
        /** Duration in days, empty for no end. */
        String until = "";
        List<String> times = new ArrayList<>();
        boolean finished;
        /** date -> time -> "0" taken, "1" given up. */
        final Map<LocalDate, Map<String, String>> marks = new HashMap<>();
        /** time -> when a delayed reminder is due. */
        final Map<String, LocalDateTime> delays = new HashMap<>();

        Plan(int id) {
            this.id = id;
        }
    }

    /** What one user has stored. */
    static final class Box {
        final List<Plan> plans = new ArrayList<>();
        final List<String> images = new ArrayList<>();
        int nextId = 1;
    }

    interface BoxHandler {
        Object answer(StubServer.Request request, Box box);
    }

    private MedicineEndpoints() {
    }

    static void register(StubServer server, Store store) {
        final Map<String, Box> boxes = new HashMap<>();

        // add a plan, or change it when pill_id is sent
        on(server, store, boxes, "v2/alarm/add/{userid}.json", (r, box) -> {
            String name = text(r, "pill_name");
            String num = text(r, "pill_num");
            String times = text(r, "time_init");
            String until = text(r, "until");
            if (name.isEmpty() || num.isEmpty()) {
                return fail("10002", "药品名称和计量不能为空");
            }
            if (times.isEmpty()) {
                return fail("10002", "服药时间不能为空");
            }
            if (!until.isEmpty() && !until.matches("\\d+")) {
                return fail("10002", "服药持续时间不正确：" + until);
            }
            String repeat = text(r, "repeat_type").isEmpty() ? "0" : text(r, "repeat_type");
            String extra = text(r, "type_extra");
            if (repeat.equals("1") && !extra.matches("[0-6](,[0-6])*")) {
                return fail("10002", "请选择每周服药的日子");
            }
            if (repeat.equals("2") && !extra.matches("[1-9]\\d*")) {
                return fail("10002", "请选择间隔的天数");
            }
            LocalDate start;
            try {
                start = text(r, "start_time").isEmpty() ? LocalDate.now() : LocalDate.parse(text(r, "start_time").split(" ")[0]);
            } catch (RuntimeException e) {
                return fail("10002", "开始日期不正确：" + text(r, "start_time"));
            }
            Plan plan;
            if (!text(r, "pill_id").isEmpty()) {
                plan = plan(box, text(r, "pill_id"));
                if (plan == null) {
                    return fail("10002", "没有这个服药计划");
                }
            } else {
                plan = new Plan(box.nextId++);
                box.plans.add(plan);
            }
            plan.name = name;
            plan.num = num;
            plan.unit = text(r, "pill_unit");
            if (!text(r, "pill_img").isEmpty()) {
                plan.img = text(r, "pill_img");
            }
            plan.repeatType = repeat;
            plan.typeExtra = repeat.equals("0") ? "" : extra;
            plan.start = start;
            plan.until = until;
            plan.times = new ArrayList<>();
            for (String time : times.split(",")) {
                if (!plan.times.contains(time.trim())) {
                    plan.times.add(time.trim());
                }
            }
            return msg(text(r, "pill_id").isEmpty() ? "添加成功" : "修改成功");
        });

        // the plans still running
        on(server, store, boxes, "v2/alarm/list/{uid}.json", (r, box) -> {
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Plan plan : box.plans) {
                if (plan.finished || ended(plan, today)) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pill_id", String.valueOf(plan.id));
                item.put("pill_name", plan.name);
                item.put("pill_img", plan.img);
                item.put("pill_num", plan.num);
                item.put("pill_unit", plan.unit);
                item.put("repeat_type", plan.repeatType);
                item.put("repeat_type_string", repeatName(plan));
                item.put("type_extra", plan.typeExtra);
                item.put("start_time", plan.start + " 00:00:00");
                // shown as the form shows it ("30天"); the edit form sends it back without its last character
                item.put("until", plan.until.isEmpty() ? "" : plan.until + "天");
                item.put("times", String.valueOf(plan.times.size()));
                item.put("how_many_days", plan.until.isEmpty() ? "--" : String.valueOf(daysLeft(plan, today)));
                item.put("time_init", plan.times);
                List<String> status = new ArrayList<>();
                for (String time : plan.times) {
                    String mark = plan.marks.getOrDefault(today, new HashMap<>()).get(time);
                    status.add(mark != null ? mark : due(plan, today) ? "-2" : "-1");
                }
                item.put("today_status", status);
                plans.add(item);
            }
            return ok(plans);
        });

        // the doses of a day not yet marked, grouped by time of day
        on(server, store, boxes, "v2/alarm/listbyday/{uid}.json", (r, box) -> {
            LocalDate date;
            try {
                date = LocalDate.parse(text(r, "date"));
            } catch (RuntimeException e) {
                return fail("10002", "日期不正确：" + text(r, "date"));
            }
            TreeMap<Integer, Map<String, Object>> byTime = new TreeMap<>();
            for (Plan plan : box.plans) {
                if (plan.finished || !due(plan, date)) {
                    continue;
                }
                for (String time : plan.times) {
                    if (plan.marks.getOrDefault(date, new HashMap<>()).containsKey(time)) {
                        continue;
                    }
                    Map<String, Object> row = byTime.computeIfAbsent(minutes(time), k -> {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("time", time);
                        m.put("alarm_ids", new ArrayList<String>());
                        m.put("user_pills", new ArrayList<Map<String, Object>>());
                        return m;
                    });
                    listOf(row, "alarm_ids").add(String.valueOf(alarmId(plan, time)));
                    Map<String, Object> pill = new LinkedHashMap<>();
                    pill.put("name", plan.name);
                    pill.put("img", plan.img);
                    pill.put("num", plan.num);
                    pill.put("unit", plan.unit);
                    listOf(row, "user_pills").add(pill);
                }
            }
            List<Map<String, Object>> days = new ArrayList<>();
            if (!byTime.isEmpty()) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("date", date.toString());
                day.put("datelist", new ArrayList<>(byTime.values()));
                days.add(day);
            }
            return ok(days);
        });

        // mark doses of a day taken ("0") or given up ("1")
        on(server, store, boxes, "v2/alarm/addhistory/{uid}.json", (r, box) -> {
            String status = text(r, "status");
            if (!status.equals("0") && !status.equals("1")) {
                return fail("10002", "状态不正确：" + status);
            }
            LocalDate date;
            try {
                date = text(r, "date").isEmpty() ? LocalDate.now() : LocalDate.parse(text(r, "date"));
            } catch (RuntimeException e) {
                return fail("10002", "日期不正确：" + text(r, "date"));
            }
            int marked = 0;
            for (String id : text(r, "alarm_ids").split(",")) {
                Object[] found = byAlarm(box, id.trim());
                if (found != null) {
                    Plan plan = (Plan) found[0];
                    plan.marks.computeIfAbsent(date, k -> new HashMap<>()).put((String) found[1], status);
                    plan.delays.remove((String) found[1]);
                    marked++;
                }
            }
            return marked == 0 ? fail("10002", "没有这个提醒") : msg(status.equals("0") ? "已服用" : "已放弃");
        });

        // end a plan
        on(server, store, boxes, "v2/alarm/finished/{uid}.json", (r, box) -> {
            Plan plan = plan(box, text(r, "pill_id"));
            if (plan == null) {
                return fail("10002", "没有这个服药计划");
            }
            plan.finished = true;
            return msg("已结束服药");
        });

        // the drugs the user has had plans for, latest first, one a name
        on(server, store, boxes, "v2/alarm/pillhistory/{uid}.json", (r, box) -> {
            Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
            for (int i = box.plans.size() - 1; i >= 0; i--) {
                Plan plan = box.plans.get(i);
                if (!byName.containsKey(plan.name)) {
                    Map<String, Object> drug = new LinkedHashMap<>();
                    drug.put("name", plan.name);
                    drug.put("img_url", plan.img);
                    drug.put("num", plan.num);
                    drug.put("unit", plan.unit);
                    byName.put(plan.name, drug);
                }
            }
            Map<String, Object> history = new LinkedHashMap<>();
            history.put("history", new ArrayList<>(byName.values()));
            return ok(history);
        });

        // a photo of the pill box: kept, answered with the address it is served at
        server.on("POST", "v2/alarm/uploadpillimg/{uid}.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("uid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            if (r.get("file.bytes") == null || r.get("file.bytes").isEmpty()) {
                return fail("10002", "没有收到图片");
            }
            Box box = box(boxes, account);
            synchronized (box) {
                box.images.add(r.get("file.bytes"));
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("url", server.url() + "v2/alarm/pillimg/" + account.id + "/"
                        + box.images.size() + "/" + r.get("file"));
                return ok(image);
            }
        });

        // the photo behind that address
        server.on("GET", "v2/alarm/pillimg/{uid}/{n}/{file}", r -> {
            Box box;
            synchronized (boxes) {
                box = boxes.get(r.get("uid"));
            }
            int n = r.getInt("n", 0);
            if (box == null || n < 1 || n > box.images.size()) {
                return null;
            }
            return box.images.get(n - 1).getBytes(StandardCharsets.ISO_8859_1);
        });

        // the old reminder list: one reminder a plan time
        on(server, store, boxes, "alarm/list/{uid}.json", (r, box) -> {
            LocalDateTime now = LocalDateTime.now();
            List<Map<String, Object>> alarms = new ArrayList<>();
            for (Plan plan : box.plans) {
                if (plan.finished || ended(plan, now.toLocalDate())) {
                    continue;
                }
                for (String time : plan.times) {
                    alarms.add(remind(plan, time, now));
                }
            }
            alarms.sort((a, b) -> minutes((String) a.get("timeInitStr")) - minutes((String) b.get("timeInitStr")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("alarm", alarms);
            return ok(data);
        });

        // change one reminder's time and its plan's repeat rule
        on(server, store, boxes, "alarm/update/{uid}/{alarmid}.json", (r, box) -> {
            Object[] found = byAlarm(box, r.get("alarmid"));
            if (found == null) {
                return fail("10002", "没有这个提醒");
            }
            Plan plan = (Plan) found[0];
            String time = text(r, "time_init");
            if (!time.matches("\\d{1,2}:\\d{1,2}")) {
                return fail("10002", "时间不正确：" + time);
            }
            String repeat = text(r, "repeat_type");
            if (repeat.equals("1")) {
                // the old screens send one weekday, Sunday 0 to Saturday 6
                int sunday0 = Integer.parseInt(text(r, "week").isEmpty() ? "0" : text(r, "week"));
                plan.typeExtra = String.valueOf((sunday0 + 6) % 7);
            } else if (repeat.equals("2")) {
                plan.typeExtra = String.valueOf(Math.max(1, r.getInt("interval_day", 1)));
            } else {
                plan.typeExtra = "";
                repeat = "0";
            }
            plan.repeatType = repeat;
            plan.times.set(plan.times.indexOf((String) found[1]), time);
            return msg("修改成功");
        });

        on(server, store, boxes, "alarm/delete/{uid}/{alarmid}.json", (r, box) -> {
            Object[] found = byAlarm(box, r.get("alarmid"));
            if (found == null) {
                return fail("10002", "没有这个提醒");
            }
            Plan plan = (Plan) found[0];
            plan.times.remove((String) found[1]);
            if (plan.times.isEmpty()) {
                box.plans.remove(plan);
            }
            return msg("删除成功");
        });

        on(server, store, boxes, "alarm/delay/add/{uid}/{alarmid}.json", (r, box) -> {
            Object[] found = byAlarm(box, r.get("alarmid"));
            if (found == null) {
                return fail("10002", "没有这个提醒");
            }
            ((Plan) found[0]).delays.put((String) found[1], LocalDateTime.now().plusMinutes(DELAY_MINUTES));
            return msg("已推迟" + DELAY_MINUTES + "分钟");
        });

        // the old screens' taken (0) or skipped (1), for today
        on(server, store, boxes, "alarm/history/add/{uid}/{alarmid}/{status}.json", (r, box) -> {
            Object[] found = byAlarm(box, r.get("alarmid"));
            if (found == null) {
                return fail("10002", "没有这个提醒");
            }
            String status = r.get("status");
            if (!status.equals("0") && !status.equals("1")) {
                return fail("10002", "状态不正确：" + status);
            }
            Plan plan = (Plan) found[0];
            plan.marks.computeIfAbsent(LocalDate.now(), k -> new HashMap<>()).put((String) found[1], status);
            plan.delays.remove((String) found[1]);
            return msg(status.equals("0") ? "已服用" : "已跳过");
        });
    }

    /** One reminder of the old list, in the shape of the app's Remind. */
    private static Map<String, Object> remind(Plan plan, String time, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        String mark = plan.marks.getOrDefault(today, new HashMap<>()).get(time);
        LocalDateTime delay = plan.delays.get(time);
        int at = minutes(time);
        boolean passed = now.getHour() * 60 + now.getMinute() >= at;
        Map<String, Object> remind = new LinkedHashMap<>();
        remind.put("id", alarmId(plan, time));
        int tagType;
        String tag;
        if (mark != null) {
            tagType = mark.equals("0") ? 4 : 5;
            tag = mark.equals("0") ? "已服用" : "已跳过";
        } else if (delay != null) {
            // the app sets a delayed reminder's alarm at its delay time and offers no second delay
            tagType = 2;
            tag = "已推迟";
        } else if (due(plan, today) && passed) {
            tagType = 3;
            tag = "该服药了";
        } else {
            tagType = 0;
            tag = "";
        }
        remind.put("tag", tag);
        remind.put("tagType", tagType);
        remind.put("repeatType", Integer.parseInt(plan.repeatType));
        if (plan.repeatType.equals("1")) {
            // the app's Week counts from Sunday 0; the plans from Monday 0
            remind.put("week", (Integer.parseInt(plan.typeExtra.split(",")[0]) + 1) % 7);
        }
        remind.put("interval", plan.repeatType.equals("2") ? Integer.parseInt(plan.typeExtra) : 0);
        remind.put("timeInitStr", String.format("%02d:%02d", at / 60, at % 60));
        LocalDate next = today;
        if (mark != null || passed) {
            next = next.plusDays(1);
        }
        for (int i = 0; i < 366 && !due(plan, next); i++) {
            next = next.plusDays(1);
        }
        remind.put("nextTime", next.atTime(at / 60, at % 60).format(TIME));
        if (delay != null) {
            remind.put("delayTime", delay.format(TIME));
        }
        List<Map<String, Object>> pills = new ArrayList<>();
        Map<String, Object> pill = new LinkedHashMap<>();
        pill.put("name", plan.name);
        pill.put("imgUrl", plan.img);
        pill.put("num", plan.num);
        pills.add(pill);
        remind.put("userPills", pills);
        return remind;
    }

    /**
     * A plan time's reminder id. The app sets the alarm of a plan time under the number its pill id, hour and minute
     * make together (PlanMedicineFragment) and, when a dose is marked, cancels the alarm of reminder id + 1
     * (TodayMedicineFragment); so the id is that number less one.
     */
    static int alarmId(Plan plan, String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(plan.id + hm[0] + hm[1]) - 1;
    }

    private static Object[] byAlarm(Box box, String id) {
        for (Plan plan : box.plans) {
            for (String time : plan.times) {
                if (String.valueOf(alarmId(plan, time)).equals(id)) {
                    return new Object[]{plan, time};
                }
            }
        }
        return null;
    }

    private static Plan plan(Box box, String id) {
        for (Plan plan : box.plans) {
            if (String.valueOf(plan.id).equals(id)) {
                return plan;
            }
        }
        return null;
    }

    /** Whether a dose of the plan is due on the date. */
    static boolean due(Plan plan, LocalDate date) {
        if (date.isBefore(plan.start) || ended(plan, date)) {
            return false;
        }
        switch (plan.repeatType) {
            case "1":
                int monday0 = date.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue();
                for (String day : plan.typeExtra.split(",")) {
                    if (day.trim().equals(String.valueOf(monday0))) {
                        return true;
                    }
                }
                return false;
            case "2":
                return ChronoUnit.DAYS.between(plan.start, date) % Integer.parseInt(plan.typeExtra) == 0;
            default:
                return true;
        }
    }

    private static boolean ended(Plan plan, LocalDate date) {
        return !plan.until.isEmpty() && !date.isBefore(plan.start.plusDays(Long.parseLong(plan.until)));
    }

    private static long daysLeft(Plan plan, LocalDate today) {
        LocalDate from = today.isBefore(plan.start) ? plan.start : today;
        return Math.max(0, ChronoUnit.DAYS.between(from, plan.start.plusDays(Long.parseLong(plan.until))));
    }

    private static String repeatName(Plan plan) {
        switch (plan.repeatType) {
            case "1":
                StringBuilder days = new StringBuilder("每周");
                for (String day : plan.typeExtra.split(",")) {
                    days.append(days.length() > 2 ? "、" : "").append(DAY_NAMES[Integer.parseInt(day.trim())]);
                }
                return days.toString();
            case "2":
                return "每隔" + plan.typeExtra + "天";
            default:
                return "每日";
        }
    }

    private static int minutes(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> listOf(Map<String, Object> map, String key) {
        return (List<T>) map.get(key);
    }

    private static String text(StubServer.Request r, String name) {
        String value = r.get(name);
        return value == null ? "" : value.trim();
    }

    private static Box box(Map<String, Box> boxes, Store.Account account) {
        synchronized (boxes) {
            return boxes.computeIfAbsent(account.id, k -> new Box());
        }
    }

    /** A user's endpoint: the token must be the user's of the path ({userid} or {uid}). */
    private static void on(StubServer server, Store store, Map<String, Box> boxes, String path, BoxHandler handler) {
        server.on("POST", path, r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            String user = r.get("userid") != null ? r.get("userid") : r.get("uid");
            if (account == null || user == null || !account.id.equals(user.trim())) {
                return fail("401", "登录已失效，请重新登录");
            }
            Box box = box(boxes, account);
            synchronized (box) {
                return handler.answer(r, box);
            }
        });
    }
}
