/*
 * Registers the older account paths on the StubServer against the same Store as AccountEndpoints,
 * and reuses that class's code purposes and its user builder for replies. Third-party logins map
 * "type/openid" to an account id in the store's acct_openids object, which is created on first
 * use, and they do the lookup and any registration while holding the store's lock. Binding sets
 * the password only when a password field is sent, and it rejects an empty one. The version-notes
 * and agreement pages are built by page, which escapes &, < and > and shows the fallback text when
 * there are no lines.
 */
package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * The older account screens' endpoints (activity/fmd: login, register, password reset, mobile binding): the same
 * accounts, verification codes and tokens as AccountEndpoints, under the old paths and parameter names. A user
 * registered on the new screens logs in here and the other way round. Also the pages those screens open: the
 * version notes (data/acct.json "acct_version_notes") and the service and privacy terms ("acct_agreements").
 */
final class AccountOldEndpoints {

    private AccountOldEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        // 200 when the mobile is free, "手机号已存在" when an account has it (register and bind want the first,
        // the password reset the second)
        server.on("GET", "user/checkmobile/{mobile}.json", r -> {
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) {
                return fail("10002", "手机号有误");
            }
            return store.byMobile(mobile) != null ? fail("10001", "手机号已存在") : msg("该手机号未注册");
        });
        server.on("GET", "user/sendcode/{mobile}/{type}.json", r -> {
            if (!isMobile(r.get("mobile"))) {
                return fail("10002", "手机号有误");
            }
            store.sendCode(r.get("mobile"), r.get("type"));
            return msg("验证码已发送");
        });
        server.on("GET", "user/verifycode/{mobile}/{code}/{type}.json", r ->
                store.codeMatches(r.get("mobile"), r.get("code"), r.get("type"))
                        ? msg("验证通过") : fail("10003", "验证码错误"));
        server.on("POST", "user/register.json", r -> {
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) {
                return fail("10002", "手机号有误");
            }
            if (store.byMobile(mobile) != null) {
                return fail("10001", "手机号已存在");
            }
            if (!store.codeMatches(mobile, r.get("code"), AccountEndpoints.CODE_REGISTER)) {
                return fail("10003", "验证码错误");
            }
            if (empty(r.get("password"))) {
                return fail("10008", "请输入密码");
            }
            store.useCode(mobile, AccountEndpoints.CODE_REGISTER);
            Store.Account account = store.register(mobile, r.get("password"), "用户" + mobile.substring(7));
            return ok(AccountEndpoints.user(server, account));
        });
        server.on("POST", "user/login.json", r -> {
            Store.Account account = store.byMobile(r.get("user_mobilenum"));
            if (account == null) {
                return fail("10004", "该手机号未注册");
            }
            if (account.password == null || !account.password.equals(r.get("password"))) {
                return fail("10005", "密码错误");
            }
            store.issueToken(account);
            return ok(AccountEndpoints.user(server, account));
        });
        // a WeChat or QQ login: the account that signed in with this openid before, else a new one
        server.on("POST", "user/thirdlogin.json", r -> {
            String openid = r.get("openid");
            String type = r.get("type");
            if (empty(openid) || empty(type)) {
                return fail("10011", "授权失败，请重新登录");
            }
            Store.Account account;
            synchronized (store) {
                JsonObject openids = store.data.getAsJsonObject("acct_openids");
                if (openids == null) {
                    openids = new JsonObject();
                    store.data.add("acct_openids", openids);
                }
                JsonElement id = openids.get(type + "/" + openid);
                account = id == null ? null : store.account(id.getAsString());
                if (account == null) {
                    account = store.register(null, null, "qq".equals(type) ? "QQ用户" : "微信用户");
                    openids.addProperty(type + "/" + openid, account.id);
                }
            }
            store.issueToken(account);
            return ok(AccountEndpoints.user(server, account));
        });
        server.on("POST", "user/resetpwd.json", r -> {
            String mobile = r.get("mobile");
            Store.Account account = store.byMobile(mobile);
            if (account == null) {
                return fail("10004", "该手机号未注册");
            }
            if (!store.codeMatches(mobile, r.get("code"), AccountEndpoints.CODE_RESET)) {
                return fail("10003", "验证码错误");
            }
            if (empty(r.get("password"))) {
                return fail("10008", "请输入密码");
            }
            store.useCode(mobile, AccountEndpoints.CODE_RESET);
            account.password = r.get("password");
            store.issueToken(account);
            return ok(AccountEndpoints.user(server, account));
        });
        // binds a new mobile to the signed-in account (with a password when the account has none yet)
        server.on("POST", "user/bindmobile/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return expired();
            }
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) {
                return fail("10002", "手机号有误");
            }
            Store.Account owner = store.byMobile(mobile);
            if (owner != null && owner != account) {
                return fail("10001", "手机号已存在");
            }
            if (!store.codeMatches(mobile, r.get("code"), AccountEndpoints.CODE_BIND)) {
                return fail("10003", "验证码错误");
            }
            if (r.get("password") != null) {
                if (r.get("password").isEmpty()) {
                    return fail("10008", "请输入密码");
                }
                account.password = r.get("password");
            }
            store.useCode(mobile, AccountEndpoints.CODE_BIND);
            account.mobile = mobile;
            return ok(AccountEndpoints.user(server, account));
        });
        // before changing the mobile: the one given must be the one bound now
        server.on("POST", "user/updatemobile/{userid}.json", r -> {
            Store.Account account = signedIn(store, r);
            if (account == null) {
                return expired();
            }
            if (account.mobile == null || !account.mobile.equals(r.get("mobile"))) {
                return fail("10006", "手机号与当前绑定的不一致");
            }
            return msg("手机号正确");
        });
        server.on("GET", "version/detail/{version}.html", r -> {
            JsonObject notes = store.data.getAsJsonObject("acct_version_notes");
            JsonArray lines = notes == null ? null : notes.getAsJsonArray(r.get("version"));
            return page("版本 " + r.get("version"), lines == null ? new JsonArray() : lines, "暂无这个版本的介绍");
        });
        server.on("GET", "agreement/{name}.html", r -> {
            JsonObject all = store.data.getAsJsonObject("acct_agreements");
            JsonObject agreement = all == null ? null : all.getAsJsonObject(r.get("name"));
            if (agreement == null) {
                throw new IllegalArgumentException("没有这个页面"); // an HTTP error, not a page
            }
            return page(agreement.get("title").getAsString(), agreement.getAsJsonArray("text"), "");
        });
    }

    private static StubServer.Html page(String title, JsonArray lines, String none) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(escape(title))
                .append("</title></head><body><h3>").append(escape(title)).append("</h3>");
        for (JsonElement line : lines) {
            html.append("<p>").append(escape(line.getAsString())).append("</p>");
        }
        if (lines.size() == 0) {
            html.append("<p>").append(escape(none)).append("</p>");
        }
        return new StubServer.Html(html.append("</body></html>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The account whose id is in the path and whose token came with the request, or null. */
    private static Store.Account signedIn(Store store, StubServer.Request r) {
        Store.Account account = store.byToken(r.get("user_token"));
        return account != null && account.id.equals(r.get("userid")) ? account : null;
    }

    private static java.util.Map<String, Object> expired() {
        return fail("401", "登录已失效，请重新登录");
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
