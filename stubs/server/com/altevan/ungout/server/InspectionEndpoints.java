package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;
import static com.altevan.ungout.server.StubServer.page;

/**
 * InspectionService and the check list calls of HealthRecordService (userchecklist/*): a user's
 * lab reports, each one photo, uploaded for a date. The values on a report come from LabReader.
 */
final class InspectionEndpoints {
    /** Score the first report of a date earns. */
    static final int REPORT_SCORE = 5;

    /** One uploaded report. */
    static final class Report {
        final String id;
        final String userId;
        final String date;
        final String image;
        final String createTime;
        final List<LabReader.Item> items;

        Report(String id, String userId, String date, String image, String createTime) {
            this.id = id;
            this.userId = userId;
            this.date = date;
            this.image = image;
            this.createTime = createTime;
            this.items = LabReader.read(image);
        }
    }

    /** The reports of each server's store, newest last. */
    private static final Map<Store, List<Report>> REPORTS = Collections.synchronizedMap(new WeakHashMap<Store, List<Report>>());
    /** The last report id each store gave. */
    private static final Map<Store, AtomicInteger> IDS = Collections.synchronizedMap(new WeakHashMap<Store, AtomicInteger>());

    private InspectionEndpoints() {
    }

    /** The dates holding a report of the user. */
    static List<String> checklistDates(Store store, String userId) {
        LinkedHashSet<String> dates = new LinkedHashSet<>();
        for (Report report : reports(store, userId)) {
            dates.add(report.date);
        }
        return new ArrayList<>(dates);
    }

    /** The number of the user's reports dated date. */
    static int reportCount(Store store, String userId, String date) {
        int count = 0;
        for (Report report : reports(store, userId)) {
            if (report.date.equals(date)) {
                count++;
            }
        }
        return count;
    }

    static void register(StubServer server, final Store store) {
        REPORTS.put(store, new ArrayList<Report>());
        IDS.put(store, new AtomicInteger());
        // HealthRecordService.addCheckItem: multipart user_token, date and the photos "imgs", one report each
        server.on("POST", "userchecklist/add/{userid}", request -> {
            Store.Account account = signedIn(store, request);
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            List<String> images = request.all("imgs");
            String date = request.get("date");
            if (images.isEmpty() || images.contains("")) {
                return fail("400", "请选择体检报告图片");
            }
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return fail("400", "日期不正确");
            }
            boolean firstOfDate = !checklistDates(store, account.id).contains(date);
            List<Report> all = REPORTS.get(store);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            synchronized (all) {
                for (String image : images) {
                    all.add(new Report(String.valueOf(IDS.get(store).incrementAndGet()), account.id, date, image, now));
                }
            }
            int score = firstOfDate ? REPORT_SCORE : 0;
            account.score += score;
            Map<String, Object> scoreRequired = new LinkedHashMap<>();
            scoreRequired.put("score_acquired", String.valueOf(score));
            return ok(scoreRequired);
        });
        // HealthRecordService.listCheckItems: the user's photos grouped by date, newest date first
        server.on("POST", "userchecklist/list/{userid}/{pagenum}/{pagesize}.json", request -> {
            Store.Account account = signedIn(store, request);
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            List<String> dates = checklistDates(store, account.id);
            Collections.sort(dates, Collections.reverseOrder());
            Map<String, Object> answer = page(dates, request.getInt("pagenum", 1), request.getInt("pagesize", 10));
            Map<String, Object> byDate = new LinkedHashMap<>();
            for (Object date : (List<?>) answer.get("data")) {
                List<Map<String, Object>> images = new ArrayList<>();
                for (Report report : reports(store, account.id)) {
                    if (report.date.equals(date)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("image", report.image);
                        images.add(item);
                    }
                }
                byDate.put((String) date, images);
            }
            answer.put("data", byDate);
            return answer;
        });
        // InspectionService.listInspectionAnalysis: the user's reports, newest first
        server.on("POST", "userchecklist/list_analysis/{userid}/{pageNum}/{pageSize}.json", request -> {
            Store.Account account = signedIn(store, request);
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Report report : reports(store, account.id)) {
                rows.add(0, check(report));
            }
            return page(rows, request.getInt("pageNum", 1), request.getInt("pageSize", 21));
        });
        // InspectionService.getInspectionResult: the report, its values and the user
        server.on("POST", "userchecklist/getView/{userid}/{checklistid}", request -> {
            Store.Account account = signedIn(store, request);
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            Report report = find(store, account.id, request.get("checklistid"));
            if (report == null) {
                return fail("404", "体检报告不存在");
            }
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> errors = new ArrayList<>();
            for (LabReader.Item item : report.items) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", item.name);
                row.put("value", format(item.value));
                row.put("unit", item.unit);
                row.put("reference", format(item.low) + "-" + format(item.high));
                row.put("flag", flag(item));
                all.add(row);
                if (!flag(item).isEmpty()) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("name", item.name);
                    error.put("value", format(item.value) + item.unit + flag(item));
                    error.put("explain", item.name + (item.value > item.high ? "高于参考值上限 " + format(item.high)
                            : "低于参考值下限 " + format(item.low)) + item.unit);
                    errors.add(error);
                }
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("name", account.name);
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("check", check(report));
            view.put("resultls", all);
            view.put("resulterrorls", errors);
            view.put("user", user);
            return ok(view);
        });
        // InspectionService.deleteInspection (check_list_id) and HealthRecordService.deleteCheckItem (date)
        server.on("POST", "userchecklist/delete/{userid}", request -> {
            Store.Account account = signedIn(store, request);
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            String id = request.get("check_list_id");
            String date = request.get("date");
            List<Report> all = REPORTS.get(store);
            boolean removed = false;
            synchronized (all) {
                for (int i = all.size() - 1; i >= 0; i--) {
                    Report report = all.get(i);
                    if (report.userId.equals(account.id)
                            && (id != null ? report.id.equals(id) : report.date.equals(date))) {
                        all.remove(i);
                        removed = true;
                    }
                }
            }
            return removed ? msg("删除成功") : fail("404", "体检报告不存在");
        });
    }

    private static Store.Account signedIn(Store store, StubServer.Request request) {
        Store.Account account = store.byToken(request.get("user_token"));
        return account != null && account.id.equals(request.get("userid")) ? account : null;
    }

    private static List<Report> reports(Store store, String userId) {
        List<Report> mine = new ArrayList<>();
        List<Report> all = REPORTS.get(store);
        if (all != null) {
            synchronized (all) {
                for (Report report : all) {
                    if (report.userId.equals(userId)) {
                        mine.add(report);
                    }
                }
            }
        }
        return mine;
    }

    private static Report find(Store store, String userId, String id) {
        for (Report report : reports(store, userId)) {
            if (report.id.equals(id)) {
                return report;
            }
        }
        return null;
    }

    /** The report as the list and the detail's "check" show it; the remark counts the abnormal items. */
    private static Map<String, Object> check(Report report) {
        int abnormal = 0;
        for (LabReader.Item item : report.items) {
            if (!flag(item).isEmpty()) {
                abnormal++;
            }
        }
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("id", report.id);
        check.put("image", report.image);
        check.put("createTime", report.createTime);
        check.put("remark", abnormal == 0 ? "各项指标均在参考范围内" : abnormal + "项指标异常");
        return check;
    }

    private static String flag(LabReader.Item item) {
        return item.value > item.high ? "↑" : item.value < item.low ? "↓" : "";
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
