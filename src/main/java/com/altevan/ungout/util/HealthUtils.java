/*
 * Wraps HttpURLConnection for the health-profile requests. get, the two post forms and postFiles
 * all go through request. request sends nothing when url() gave null, adds user_token to any form,
 * builds either a URL-encoded or a multipart body in memory, and parses the reply as a JSONObject,
 * returning null on any failure. updateHealthInfo runs one such POST on a new thread and reports
 * to a Handler using ok and message, while formatGoutType and parseGoutType convert between codes
 * and names through two parallel arrays.
 */
package com.altevan.ungout.util;

import android.os.Handler;
import android.text.TextUtils;

import com.altevan.ungout.model.HealthInfo;
import com.altevan.ungout.presentation.base.WeApplication;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 旧健康档案界面的请求：基本信息的修改（updateHealthInfo），痛风类型的显示，和这些界面共用的 GET、表单 POST、
 * 带图片的 POST。地址都在应用唯一的服务器地址（WeApplication.apiUrl()）之下，带当前登录用户的 uid 和 token。
 */
public class HealthUtils {

    /** 痛风类型：编号和显示的名字，与当前档案的编号一致（0 痛风，4 高尿酸血症）。 */
    public static final String[] GOUT_TYPE_CODES = {"0", "4"};
    /**
     * Parallel to GOUT_TYPE_CODES: the name at index i belongs to the code at index i.
     */
    public static final String[] GOUT_TYPE_NAMES = {"痛风", "高尿酸血症"};

    /** 发给 handler 的消息：成功（obj 为服务器的提示）和失败（obj 为服务器或网络的提示），arg1 为修改的类型。 */
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_FAILED = 2;

    /**
     * Indexed by the update type, so type 2 posts the name field and type 6 posts gouttype. Index
     * 0 is unused because type 0 sends the whole profile.
     */
    private static final String[] FIELDS = {"", "relation", "name", "gender", "birthdate", "phone", "gouttype", "onsetdate"};

    /** 痛风类型编号的显示名字；空的或不认识的编号原样显示。 */
    public static String formatGoutType(String code) {
        // Looks the code up linearly. formatGoutType("4") gives the second name, "9" or "" comes
        // back unchanged, and null becomes "".
        for (int i = 0; i < GOUT_TYPE_CODES.length; i++) {
            if (GOUT_TYPE_CODES[i].equals(code)) {
                return GOUT_TYPE_NAMES[i];
            }
        }
        return code == null ? "" : code;
    }

    /** 显示名字对应的痛风类型编号；已是编号或不认识的原样返回。 */
    public static String parseGoutType(String name) {
        for (int i = 0; i < GOUT_TYPE_NAMES.length; i++) {
            if (GOUT_TYPE_NAMES[i].equals(name)) {
                return GOUT_TYPE_CODES[i];
            }
        }
        // Unknown names, codes and null come back as given, so a code passed in stays a code:
        // parseGoutType("0") returns "0".
        return name;
    }

    /**
     * 在后台线程里保存基本信息，结果发给 handler（可为 null）。type 0 提交新建向导填的整份档案（HealthInfo.new*，value
     * 不用）；1 关系，2 姓名，3 性别，4 出生日期，5 电话，6 痛风类型，7 确诊日期，只改这一项为 value。
     */
    public static void updateHealthInfo(final Handler handler, final int type, final String value) {
        // Each call starts a new thread because request blocks on the network. The outcome reaches
        // the UI only as a Message sent to the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> form = new LinkedHashMap<String, String>();
                // Type 0 reads the static new* fields when the thread runs, so they must be filled
                // before this call. The gout type name is turned back into its code.
                if (type == 0) {
                    form.put("relation", HealthInfo.newRelation);
                    form.put("name", HealthInfo.newName);
                    form.put("gender", HealthInfo.newGender);
                    form.put("birthdate", HealthInfo.newBirthDate);
                    form.put("gouttype", parseGoutType(HealthInfo.newGoutType));
                    form.put("onsetdate", HealthInfo.newDiagnosedDate);
                } else if (type > 0 && type < FIELDS.length) {
                    // Type 6 accepts either a shown name or a code; for example,
                    // updateHealthInfo(h, 6, "痛风") posts gouttype=0.
                    form.put(FIELDS[type], type == 6 ? parseGoutType(value) : value);
                }
                // When no user is logged in, url() gives null and request returns null at once.
                // The handler then gets MSG_FAILED with the network message.
                JSONObject json = post(url("health/baseinfo/save/%s.json"), form);
                if (handler != null) {
                    // arg1 carries the update type, so one handler can tell which field a reply
                    // belongs to. obj is the text from message().
                    handler.obtainMessage(ok(json) ? MSG_SUCCESS : MSG_FAILED, type, 0, message(json)).sendToTarget();
                }
            }
        }).start();
    }

    /** 当前用户的地址：path 里的 %s 换成 uid；未登录时为 null。 */
    public static String url(String path) {
        if (UserSession.currentUser == null) {
            return null;
        }
        // With uid 42 and "health/baseinfo/save/%s.json", the result is apiUrl() followed by
        // "health/baseinfo/save/42.json". A path without %s is used as it is.
        return WeApplication.apiUrl() + String.format(path, UserSession.currentUser.getUid());
    }

    public static boolean ok(JSONObject json) {
        // Success means a status of "200" compared as text, so a numeric 200 also matches through
        // optString.
        return json != null && "200".equals(json.optString("status"));
    }

    /** 服务器的提示；没有回答时是网络的提示。 */
    public static String message(JSONObject json) {
        if (json == null) {
            return "网络不给力，请稍后再试";
        }
        JSONObject data = json.optJSONObject("data");
        // On success, a msg inside data takes precedence over the top-level msg. On failure, or
        // when data has no msg, the top-level msg is used, which may be empty.
        if (ok(json) && data != null && data.has("msg")) {
            return data.optString("msg");
        }
        return json.optString("msg");
    }

    public static JSONObject get(String url) {
        return request(url, null, null, null, null, null);
    }

    /** 表单 POST，自动带上 user_token。 */
    public static JSONObject post(String url, Map<String, String> form) {
        return request(url, form, null, null, null, null);
    }

    /**
     * 表单 POST：已编好的表单（如 "datas=3-410&datas=5-6.2"，同名项可重复），加上成对的 name、value，自动带上
     * user_token。
     */
    public static JSONObject post(String url, String encoded, String... pairs) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        // Names and values come in pairs, so an odd last name is ignored. A repeated name keeps
        // only its last value in the map, unlike repeats in the pre-encoded text.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return request(url, form, encoded, null, null, null);
    }

    /** multipart POST：表单项和 field 下的几张图片。 */
    public static JSONObject postFiles(String url, Map<String, String> form, String field, List<File> files) {
        // A new random boundary per request makes it unlikely to appear by chance in the form
        // values or image bytes.
        return request(url, form, null, field, files, "----health" + UUID.randomUUID());
    }

    private static JSONObject request(String url, Map<String, String> form, String encoded, String field, List<File> files, String boundary) {
        if (url == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each time out after 10 seconds. A timeout ends in the catch
            // block with a null result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (form != null) {
                // The form is copied so that adding user_token does not change the caller's map.
                Map<String, String> fields = new LinkedHashMap<String, String>(form);
                if (UserSession.currentUser != null) {
                    fields.put("user_token", UserSession.currentUser.getToken());
                }
                // Only requests with a form become POSTs. get passes null, so the connection keeps
                // its default method.
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (boundary == null) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // The pre-encoded text goes first, unchanged, and the map fields follow joined
                    // by &. For example, "datas=3-410" plus name=x gives "datas=3-410&name=x"
                    // followed by the user_token pair.
                    StringBuilder text = new StringBuilder(encoded == null ? "" : encoded);
                    for (Map.Entry<String, String> e : fields.entrySet()) {
                        // Null values are left out entirely rather than sent as empty text or
                        // "null".
                        if (e.getValue() == null) {
                            continue;
                        }
                        text.append(text.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                    body.write(text.toString().getBytes("UTF-8"));
                } else {
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    for (Map.Entry<String, String> e : fields.entrySet()) {
                        if (e.getValue() == null) {
                            continue;
                        }
                        // Each text field becomes its own part, with the value written as raw
                        // UTF-8 text.
                        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                    for (File file : files) {
                        // Every file is sent under the same field name, with its own file name and
                        // an image/jpeg type whatever the file holds.
                        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field
                                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                        InputStream in = new FileInputStream(file);
                        copy(in, body);
                        in.close();
                        body.write("\r\n".getBytes("UTF-8"));
                    }
                    // The closing boundary ends the body; its trailing -- marks the last part.
                    body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                }
                // The whole body is built in memory first and then written in one go, so every
                // image is held fully in memory.
                OutputStream out = connection.getOutputStream();
                body.writeTo(out);
                out.close();
            }
            // Replies with status 400 or above are read from the error stream, so a server's error
            // JSON still reaches the caller.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            copy(in, answer);
            in.close();
            String text = answer.toString("UTF-8");
            // An empty reply gives null, so callers treat it like a network failure. Text that is
            // not JSON throws and also ends as null.
            return TextUtils.isEmpty(text) ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        } finally {
            // The connection is disconnected on every path, including after an exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[4096];
        // Copies in chunks of up to 4096 bytes until read signals the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
