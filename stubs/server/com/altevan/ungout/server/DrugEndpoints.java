package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.ok;
import static com.altevan.ungout.server.StubServer.page;

/**
 * HealthCenterService's drug calls and the gout self-check: drug types, the drugs of a type, a drug's
 * detail (its information, the cheapest prices and the comments of its forum feed), the price list of a
 * drug, the drugs of a first-level type grouped by sub-type; the self-check stores the answers and computes
 * the result from them. Drugs, types and prices come from data/drug.json ("drug_types", "drug_drugs",
 * "drug_prices"). A drug's comments are the forum comments ("bbs_comments", see BbsEndpoints) of its feed
 * (bbs_feed_id), newest first; the feeds are put into "bbs_feeds" here so the forum's comment endpoints accept them.
 */
final class DrugEndpoints {
    /** Prices shown on a drug's page before "more prices". */
    static final int DETAIL_PRICES = 3;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private DrugEndpoints() {
    }

    static void register(StubServer server, final Store store) {
        final JsonObject data = store.data;
        addDrugFeeds(store);

        server.on("GET", "drug/getdrugtype.json", r -> {
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("drug_type", array(data, "drug_types"));
            return ok(list);
        });

        // 一个子分类（或一级分类）的药品，分页
        server.on("GET", "drug/getdruglistbyid/{typeid}/{pageNum}/{pageSize}.json", r -> {
            List<JsonObject> drugs = drugsOfType(data, r.get("typeid"));
            int pageNum = r.getInt("pageNum", 1);
            int pageSize = r.getInt("pageSize", 20);
            Map<String, Object> paged = page(drugs, pageNum, pageSize);
            List<Object> rows = new ArrayList<>();
            for (Object drug : (List<?>) paged.get("data")) {
                rows.add(drugRow((JsonObject) drug));
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("drug_list", rows);
            list.put("drug_list_page", lastPage(drugs.size(), pageNum, pageSize));
            return ok(list);
        });

        // 一级分类的药品按子分类分组，分页（分页按药品计）
        server.on("GET", "drug/getdruglistbyfirsttypeid/{typeid}/{pageNum}/{pageSize}.json", r -> {
            List<JsonObject> drugs = drugsOfType(data, r.get("typeid"));
            Map<String, Object> paged = page(drugs, r.getInt("pageNum", 1), r.getInt("pageSize", 15));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Object o : (List<?>) paged.get("data")) {
                JsonObject drug = (JsonObject) o;
                String typeId = str(drug, "type_id");
                Map<String, Object> group = groups.isEmpty() ? null : groups.get(groups.size() - 1);
                if (group == null || !typeId.equals(group.get("type_id"))) {
                    group = new LinkedHashMap<>();
                    group.put("type_id", typeId);
                    group.put("type_name", typeName(data, typeId));
                    group.put("datalist", new ArrayList<Object>());
                    groups.add(group);
                }
                Map<String, Object> row = drugRow(drug);
                row.put("type_id", typeId);
                ((List<Object>) group.get("datalist")).add(row);
            }
            paged.put("data", groups);
            return paged;
        });

        // 药品详情：说明、最低的几个价格、药品帖子的评论（分页）
        server.on("GET", "drug/getdrugdetailbyid/{drugid}/{commentPageNum}/{commentPageSize}.json", r -> {
            JsonObject drug = drug(data, r.get("drugid"));
            if (drug == null) {
                return fail("404", "药品不存在");
            }
            List<JsonObject> comments = comments(store, str(drug, "bbs_feed_id"), r.get("user_token"));
            int pageNum = r.getInt("commentPageNum", 1);
            int pageSize = r.getInt("commentPageSize", 15);
            List<JsonObject> prices = prices(data, str(drug, "drug_id"));

            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : Arrays.asList("drug_id", "name", "form", "company_name", "liver_injury",
                    "kidney_injury", "intestinal_gastric_injury", "cardiovascular_injury", "bbs_feed_id")) {
                info.put(key, drug.get(key));
            }
            info.put("bbs_feed_comment_count", String.valueOf(comments.size()));
            Map<String, Object> name = new LinkedHashMap<>();
            name.put("name", drug.get("name"));
            name.put("common_name", drug.get("common_name"));
            Map<String, Object> more = new LinkedHashMap<>();
            more.put("drug_name", name);
            more.put("drug_description", drug.get("drug_description"));
            info.put("drug_more_information", more);

            Map<String, Object> commentPage = new LinkedHashMap<>();
            commentPage.put("comment", page(comments, pageNum, pageSize).get("data"));
            commentPage.put("commentpage", lastPage(comments.size(), pageNum, pageSize));

            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("drug_information", info);
            detail.put("drug_price_list", prices.subList(0, Math.min(DETAIL_PRICES, prices.size())));
            detail.put("comments", commentPage);
            return ok(detail);
        });

        // 一个药品的全部价格，从低到高，分页
        server.on("GET", "drug/getalldrugprice/{drugid}/{pageNum}/{pageSize}.json", r -> {
            if (drug(data, r.get("drugid")) == null) {
                return fail("404", "药品不存在");
            }
            List<JsonObject> prices = prices(data, r.get("drugid"));
            int pageNum = r.getInt("pageNum", 1);
            int pageSize = r.getInt("pageSize", 15);
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("drug_price_list", page(prices, pageNum, pageSize).get("data"));
            list.put("drug_page", lastPage(prices.size(), pageNum, pageSize));
            return ok(list);
        });

        // 药品帖子的评论，按时间倒序（评论标题的“按时间倒序”；正序是论坛的 bbs/feed/comments）
        server.on("GET", "bbs/feed/hotcomments/{feedid}/{page}/{pagesize}.json", r -> {
            List<JsonObject> comments = comments(store, r.get("feedid"), r.get("user_token"));
            Map<String, Object> paged = page(comments, r.getInt("page", 1), r.getInt("pagesize", 15));
            Map<String, Object> wrapped = new LinkedHashMap<>();
            wrapped.put("data", paged.get("data"));
            wrapped.put("paging", paged.get("paging"));
            return ok(wrapped);
        });

        // 痛风自检：保存答案，按答案算出结果
        server.on("POST", "userselftest/add", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            Map<String, Object> result = SelfTest.result(r);
            JsonObject record = new JsonObject();
            record.addProperty("user_id", account.id);
            record.addProperty("time", LocalDateTime.now().format(TIME));
            for (String field : SelfTest.FIELDS) {
                record.addProperty(field, r.get(field));
            }
            for (Map.Entry<String, Object> e : result.entrySet()) {
                record.addProperty("result_" + e.getKey(), String.valueOf(e.getValue()));
            }
            synchronized (store) {
                if (!data.has("drug_selftests")) {
                    data.add("drug_selftests", new JsonArray());
                }
                data.getAsJsonArray("drug_selftests").add(record);
            }
            return ok(result);
        });
    }

    /**
     * The self-check's result. Diagnosed patients (is_diagnose "0") get a stage (returntype "1"):
     * an attack now -> acute stage (status "0"), tophi -> chronic stage ("2"), uric acid above
     * 360 umol/L -> not at target ("1"), else the intercritical period at target ("4", with what to
     * do). Undiagnosed: no joint pain but uric acid above 480 -> hyperuricaemia (returntype "1",
     * status "3"); otherwise a likelihood of gout (returntype "0") from the typical signs: the site
     * of pain, the signs of an attack, the course of an attack and the uric acid level.
     */
    static final class SelfTest {
        static final List<String> FIELDS = Arrays.asList("average", "is_diagnose", "diagnose_time", "frequency",
                "tophi", "related", "onset_period", "joint_pain", "pain_part", "attack_situation", "onset_symptoms");

        static Map<String, Object> result(StubServer.Request r) {
            int average = first(r.get("average"));
            Map<String, Object> result = new LinkedHashMap<>();
            if ("0".equals(r.get("is_diagnose"))) {
                result.put("returntype", "1");
                if ("0".equals(r.get("onset_period"))) {
                    stage(result, "0", "急性发作期", "关节红肿热痛正在发作，请尽快就医，遵医嘱使用秋水仙碱或非甾体抗炎药止痛，发作期不宜开始降尿酸治疗。");
                } else if ("0".equals(r.get("tophi"))) {
                    stage(result, "2", "慢性痛风石病变期", "已出现痛风石，需要长期规律降尿酸治疗，把尿酸控制在300umol/L以下，定期复查肝肾功能。");
                } else if (average >= 2 && average <= 4) {
                    stage(result, "1", "间歇期（尿酸未达标）", "尿酸高于360umol/L，容易再次发作，请在医生指导下降尿酸治疗，低嘌呤饮食，多饮水。");
                } else {
                    result.put("returnstatus", "4");
                    result.put("period", "间歇期");
                    result.put("need_todo", "保持尿酸低于360umol/L，坚持低嘌呤饮食、多饮水、规律复查。");
                    result.put("instructions", "间歇期关节不痛，但尿酸结晶仍可能沉积，切勿自行停药。");
                    result.put("probability", "");
                }
                return result;
            }
            if (!"1".equals(r.get("joint_pain"))) {
                if (average >= 3 && average <= 4) {
                    result.put("returntype", "1");
                    stage(result, "3", "高尿酸血症", "尿酸高于480umol/L，虽未出现关节疼痛，也有发作痛风的风险，请到医院复查并调整饮食。");
                    return result;
                }
            }
            int score = 0;
            if (has(r.get("pain_part"), "0") || has(r.get("pain_part"), "1")) {
                score += 2;
            }
            for (String sign : Arrays.asList("0", "1", "2")) {
                if (has(r.get("attack_situation"), sign)) {
                    score++;
                }
                if (has(r.get("onset_symptoms"), sign)) {
                    score++;
                }
            }
            if (average >= 2 && average <= 4) {
                score += average - 1;
            }
            int probability = Math.min(95, 5 + score * 9);
            result.put("returntype", "0");
            result.put("returnstatus", probability >= 50 ? "7" : "5");
            result.put("probability", probability + "%");
            result.put("instructions", probability >= 50
                    ? "您患痛风的可能性较大，建议到风湿免疫科就诊，检查血尿酸并确诊。"
                    : "您患痛风的可能性较小，建议定期检测尿酸，保持健康饮食。");
            return result;
        }

        private static void stage(Map<String, Object> result, String status, String period, String instructions) {
            result.put("returnstatus", status);
            result.put("period", period);
            result.put("probability", period);
            result.put("instructions", instructions);
        }

        /** The first chosen option as a number, -1 for none ("-1" = skipped). */
        private static int first(String answer) {
            try {
                return Integer.parseInt(answer.split(",")[0].trim());
            } catch (RuntimeException e) {
                return -1;
            }
        }

        private static boolean has(String answer, String option) {
            return answer != null && Arrays.asList(answer.split(",")).contains(option);
        }
    }

    /** Each drug's forum feed, so comments can be posted to it like to any feed. */
    private static void addDrugFeeds(Store store) {
        synchronized (store) {
            if (!store.data.has("bbs_feeds")) {
                store.data.add("bbs_feeds", new JsonArray());
            }
            JsonArray feeds = store.data.getAsJsonArray("bbs_feeds");
            for (JsonObject drug : objects(array(store.data, "drug_drugs"))) {
                String feedId = str(drug, "bbs_feed_id");
                boolean known = false;
                for (JsonElement feed : feeds) {
                    known |= feedId.equals(str(feed.getAsJsonObject(), "id"));
                }
                if (!known) {
                    JsonObject feed = new JsonObject();
                    feed.addProperty("id", feedId);
                    feed.addProperty("title", str(drug, "name"));
                    feed.addProperty("content", str(drug, "name") + "的用药评价");
                    feed.addProperty("imageUrls", "");
                    feed.addProperty("create_time", "2026-12-01 00:00:00");
                    feed.addProperty("lastCommentTime", "2026-12-01 00:00:00");
                    feed.addProperty("bbsTopicName", "");
                    feed.addProperty("topic_id", "");
                    feed.addProperty("user_id", "");
                    feed.addProperty("username", "");
                    feed.addProperty("userhead", "");
                    feed.addProperty("readCount", 0);
                    feed.addProperty("commentCount", 0);
                    feed.addProperty("likeCount", 0);
                    feed.addProperty("hugCount", 0);
                    feed.addProperty("dislikeCount", 0);
                    feed.add("likers", new JsonArray());
                    feed.add("huggers", new JsonArray());
                    feed.add("dislikers", new JsonArray());
                    feeds.add(feed);
                }
            }
        }
    }

    /**
     * The comments of a feed as the app reads them (islike for the caller, the quoted parent of a
     * reply), newest first; server-only fields (likers) are left out.
     */
    private static List<JsonObject> comments(Store store, String feedId, String token) {
        Store.Account account = token == null ? null : store.byToken(token);
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject comment : objects(array(store.data, "bbs_comments"))) {
                if (!feedId.equals(str(comment, "feedId"))) {
                    continue;
                }
                JsonObject copy = new JsonObject();
                for (Map.Entry<String, JsonElement> field : comment.entrySet()) {
                    if (!field.getKey().equals("likers")) {
                        copy.add(field.getKey(), field.getValue());
                    }
                }
                boolean liked = false;
                if (account != null && comment.has("likers")) {
                    for (JsonElement liker : comment.getAsJsonArray("likers")) {
                        liked |= account.id.equals(liker.getAsString());
                    }
                }
                copy.addProperty("islike", liked);
                if (!copy.has("user_medal")) {
                    copy.add("user_medal", new JsonArray());
                }
                JsonObject parent = comment(store, str(comment, "parentId"));
                if (parent != null) {
                    JsonObject quote = new JsonObject();
                    for (String key : Arrays.asList("id", "floor", "username", "content", "imageUrls")) {
                        quote.addProperty(key, str(parent, key));
                    }
                    copy.add("parent", quote);
                }
                list.add(0, copy);
            }
        }
        return list;
    }

    private static JsonObject comment(Store store, String id) {
        for (JsonObject comment : objects(array(store.data, "bbs_comments"))) {
            if (!id.isEmpty() && id.equals(str(comment, "id"))) {
                return comment;
            }
        }
        return null;
    }

    private static List<JsonObject> drugsOfType(JsonObject data, String typeId) {
        List<String> types = new ArrayList<>();
        types.add(typeId);
        for (JsonObject type : objects(array(data, "drug_types"))) {
            if (typeId.equals(str(type, "type_id"))) {
                for (JsonObject child : objects(type.getAsJsonArray("childtype"))) {
                    types.add(str(child, "type_id"));
                }
            }
        }
        List<JsonObject> drugs = new ArrayList<>();
        for (String type : types) {
            for (JsonObject drug : objects(array(data, "drug_drugs"))) {
                if (type.equals(str(drug, "type_id"))) {
                    drugs.add(drug);
                }
            }
        }
        return drugs;
    }

    private static String typeName(JsonObject data, String typeId) {
        for (JsonObject type : objects(array(data, "drug_types"))) {
            for (JsonObject child : objects(type.getAsJsonArray("childtype"))) {
                if (typeId.equals(str(child, "type_id"))) {
                    return str(child, "type_name");
                }
            }
        }
        return "";
    }

    private static JsonObject drug(JsonObject data, String drugId) {
        for (JsonObject drug : objects(array(data, "drug_drugs"))) {
            if (str(drug, "drug_id").equals(drugId)) {
                return drug;
            }
        }
        return null;
    }

    /** A drug's prices, cheapest first. */
    private static List<JsonObject> prices(JsonObject data, String drugId) {
        List<JsonObject> prices = new ArrayList<>();
        for (JsonObject price : objects(array(data, "drug_prices"))) {
            if (drugId.equals(str(price, "drug_id"))) {
                prices.add(price);
            }
        }
        prices.sort(Comparator.comparingDouble(p -> Double.parseDouble(str(p, "product_price"))));
        return prices;
    }

    private static Map<String, Object> drugRow(JsonObject drug) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("drug_id", str(drug, "drug_id"));
        row.put("drug_name", str(drug, "name"));
        row.put("form", str(drug, "form"));
        row.put("company_name", str(drug, "company_name"));
        row.put("img_url", str(drug, "img_url"));
        return row;
    }

    private static Map<String, Object> lastPage(int total, int pageNum, int pageSize) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("lastPage", pageNum * pageSize >= total);
        return page;
    }

    private static JsonArray array(JsonObject data, String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
