/*
 * Registers account handlers on the StubServer. Each lambda reads request fields through r.get and
 * answers with ok, msg, fail or the local failMsg, which repeats the error text under data. The
 * POST handlers with {userid} in the path go through signedIn, which needs a token the Store knows
 * and a matching userid in the path, and they answer 401 otherwise. Verification codes are checked
 * with codeMatches and spent with useCode only after every other check passes, so a rejected
 * request leaves the code usable. Replies that describe an account are built by user, which also
 * calls UserEndpoints.level.
 */
package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * UserApi: the account endpoints. A mobile is checked, a verification code is made and kept by the
 * server (the SMS itself goes to the Sms stand-in), registering stores the password the app sends,
 * a login checks it and issues a token, a reset sets a new one; binding and changing the mobile, the
 * profile and the avatar change the account (an invite code given at registration or binding counts
 * for the inviter, UserEndpoints.invited); the latest version comes from data/auth.json
 * ("auth_version") and its file is served for download.
 */
final class AccountEndpoints {
    /** Purposes of a verification code, as the app sends them (sms_type). */
    static final String CODE_REGISTER = "0";
    static final String CODE_RESET = "1";
    static final String CODE_BIND = "2";

    private AccountEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        // 200 when the mobile is free; "手机号已存在" (the text the register screen looks for) when it is taken
        server.on("POST", "users/checkmobile.json", r -> {
            String mobile = r.get("user_mobilenum");
            if (!isMobile(mobile)) {
                return failMsg("10002", "手机号有误");
            }
            if (store.byMobile(mobile) != null) {
                return failMsg("10001", "手机号已存在");
            }
            return msg("该手机号未注册");
        });
        server.on("POST", "sms/send.json", r -> {
            String mobile = r.get("user_mobilenum");
            if (!isMobile(mobile)) {
                return failMsg("10002", "手机号有误");
            }
            store.sendCode(mobile, r.get("sms_type"));
            return msg("验证码已发送");
        });
        server.on("POST", "sms/check.json", r -> {
            if (!store.codeMatches(r.get("user_mobilenum"), r.get("sms_code"), r.get("sms_type"))) {
                return failMsg("10003", "验证码错误");
            }
            return msg("验证通过");
        });
        server.on("POST", "users/register.json", r -> {
            String mobile = r.get("user_mobilenum");
            String password = r.get("user_pwd");
            if (!isMobile(mobile)) {
                return failMsg("10002", "手机号有误");
            }
            if (store.byMobile(mobile) != null) {
                return failMsg("10001", "手机号已存在");
            }
            if (!store.codeMatches(mobile, r.get("sms_code"), CODE_REGISTER)) {
                return failMsg("10003", "验证码错误");
            }
            if (password == null || password.isEmpty()) {
                return failMsg("10008", "请输入密码");
            }
            store.useCode(mobile, CODE_REGISTER);
            Store.Account account = store.register(mobile, password, "用户" + mobile.substring(mobile.length() - 4));
            // an invite code (may be empty) lists the new user on the inviter's friends
            UserEndpoints.invited(store, r.get("invite_code"), account);
            return ok(user(server, account));
        });
        server.on("POST", "users/login.json", r -> {
            Store.Account account = store.byMobile(r.get("user_mobilenum"));
            if (account == null) {
                return fail("10004", "该手机号未注册");
            }
            if (account.password == null || !account.password.equals(r.get("user_pwd"))) {
                return fail("10005", "密码错误");
            }
            store.issueToken(account);
            return ok(user(server, account));
        });
        server.on("POST", "users/resetpwd.json", r -> {
            String mobile = r.get("user_mobilenum");
            Store.Account account = store.byMobile(mobile);
            if (account == null) {
                return failMsg("10004", "该手机号未注册");
            }
            if (!store.codeMatches(mobile, r.get("sms_code"), CODE_RESET)) {
                return failMsg("10003", "验证码错误");
            }
            String password = r.get("user_pwd");
            if (password == null || password.isEmpty()) {
                return failMsg("10008", "请输入密码");
            }
            store.useCode(mobile, CODE_RESET);
            account.password = password;
            store.issueToken(account);
            return ok(user(server, account));
        });
        server.on("POST", "users/checkcurrentmobile/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return expired();
            }
            if (account.mobile == null || !account.mobile.equals(r.get("user_mobilenum"))) {
                return fail("10006", "手机号与当前绑定的不一致");
            }
            return msg("手机号正确");
        });
        server.on("POST", "users/bindmobile/{userid}.json", r -> bind(store, r, false));
        server.on("POST", "users/bindmobilepwd/{userid}.json", r -> bind(store, r, true));
        server.on("POST", "users/modify/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return expired();
            }
            if (notEmpty(r.get("user_name"))) {
                account.name = r.get("user_name");
            }
            if (notEmpty(r.get("user_sex"))) {
                String sex = r.get("user_sex");
                account.sex = "1".equals(sex) || "true".equals(sex) || "女".equals(sex);
            }
            if (notEmpty(r.get("user_birthday"))) {
                account.birthday = r.get("user_birthday");
            }
            if (notEmpty(r.get("user_location"))) {
                account.location = r.get("user_location");
            }
            return ok(user(server, account));
        });
        server.on("POST", "users/avatar/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return expired();
            }
            String bytes = r.get("file.bytes");
            if (bytes == null || bytes.isEmpty()) {
                return fail("10009", "请选择头像图片");
            }
            account.avatar = r.get("file");
            account.avatarBytes = bytes.getBytes(StandardCharsets.ISO_8859_1);
            return ok(user(server, account));
        });
        server.on("GET", "users/avatar/{userid}/{file}", r -> {
            Store.Account account = store.account(r.get("userid"));
            if (account == null || account.avatarBytes == null || !r.get("file").equals(account.avatar)) {
                throw new IllegalArgumentException("没有这张图片"); // an HTTP error, not a file
            }
            return account.avatarBytes;
        });
        server.on("POST", "users/pushtoken/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return expired();
            }
            account.pushToken = r.get("push_token");
            return msg("ok");
        });
        server.on("POST", "users/info/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            return account == null ? expired() : ok(user(server, account));
        });
        server.on("POST", "users/info/{userid}/other.json", r -> {
            if (signedIn(store, r) == null) {
                return expired();
            }
            Store.Account target = store.byToken(r.get("target_token"));
            return target == null ? fail("10010", "用户不存在") : ok(user(server, target));
        });
        // the latest version when it is newer than the one the app runs, else "已是最新版本"
        server.on("GET", "version/latest.json", r -> {
            JsonObject latest = store.data.getAsJsonObject("auth_version");
            if (latest == null || !newer(latest.get("version").getAsString(), r.get("version"))) {
                return failMsg("10007", "已是最新版本");
            }
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("success", true);
            version.put("msg", latest.get("title").getAsString());
            version.put("title", latest.get("title").getAsString());
            version.put("remark", latest.get("remark").getAsString());
            version.put("level", latest.get("level").getAsString());
            version.put("download", server.url() + "version/download/" + latest.get("file").getAsString());
            return ok(version);
        });
        server.on("GET", "version/download/{file}", r -> {
            JsonObject latest = store.data.getAsJsonObject("auth_version");
            if (latest == null || !latest.get("file").getAsString().equals(r.get("file"))) {
                throw new IllegalArgumentException("没有这个文件"); // an HTTP error, not a file
            }
            return packageFile(latest.get("version").getAsString(), latest.get("size").getAsInt());
        });
    }

    /** The User the app reads (model.entity.User's names). */
    static Map<String, Object> user(StubServer server, Store.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("success", true);
        user.put("user_id", account.id);
        user.put("user_token", account.token);
        user.put("user_name", account.name);
        user.put("user_mobilenum", account.mobile);
        user.put("user_sex", account.sex != null && account.sex);
        user.put("user_birthday", account.birthday);
        user.put("user_location", account.location);
        user.put("headimg", account.avatar == null ? "" : server.url() + "users/avatar/" + account.id + "/" + account.avatar);
        UserEndpoints.level(user, account);
        return user;
    }

    private static Object bind(Store store, StubServer.Request r, boolean withPassword) {
        Store.Account account = signedIn(store, r);
        if (account == null) {
            return expired();
        }
        String mobile = r.get("user_mobilenum");
        if (!isMobile(mobile)) {
            return fail("10002", "手机号有误");
        }
        Store.Account owner = store.byMobile(mobile);
        if (owner != null && owner != account) {
            return fail("10001", "手机号已存在");
        }
        if (!store.codeMatches(mobile, r.get("sms_code"), CODE_BIND)) {
            return fail("10003", "验证码错误");
        }
        if (withPassword) {
            String password = r.get("user_pwd");
            if (password == null || password.isEmpty()) {
                return fail("10008", "请输入密码");
            }
            account.password = password;
            UserEndpoints.invited(store, r.get("invite_code"), account);
        }
        store.useCode(mobile, CODE_BIND);
        account.mobile = mobile;
        return msg("绑定成功");
    }

    /** The account whose id is in the path and whose token came with the request, or null. */
    private static Store.Account signedIn(Store store, StubServer.Request r) {
        Store.Account account = store.byToken(r.get("user_token"));
        return account != null && account.id.equals(r.get("userid")) ? account : null;
    }

    private static Map<String, Object> expired() {
        return fail("401", "登录已失效，请重新登录");
    }

    /** A failure whose text also comes as data (the app's mappers read either). */
    private static Map<String, Object> failMsg(String status, String text) {
        Map<String, Object> answer = fail(status, text);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", false);
        data.put("msg", text);
        answer.put("data", data);
        return answer;
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** Whether version a is newer than b ("3.1.0" against "3.0.1"); any version is newer than none. */
    static boolean newer(String a, String b) {
        if (b == null || b.isEmpty()) {
            return true;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /** The package file stand-in: the bytes of the version's name, repeated to the size of the data file. */
    private static byte[] packageFile(String version, int size) {
        byte[] name = ("ungout " + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[size];
        for (int i = 0; i < size; i++) {
            file[i] = name[i % name.length];
        }
        return file;
    }
}
