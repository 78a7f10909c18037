package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the stand-in server knows: its own data file (stubs/server/data.json) and everything the app
 * has sent since it started.
 */
public final class Store {

    /** A registered account. */
    public static final class Account {
        public final String id;
        public String mobile;
        public String password;
        public String name;
        public String token;
        public int score;
        /** Profile: sex (true = female, as the app reads it), birthday, location, avatar file name. */
        public Boolean sex;
        public String birthday;
        public String location;
        public String avatar;
        public byte[] avatarBytes;
        /** The push token the app last handed in for the account. */
        public String pushToken;

        Account(String id, String mobile, String password, String name) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
            this.name = name;
        }
    }

    final JsonObject data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Verification codes the server sent and keeps until used: "mobile/type" -> code. */
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final java.util.Random random = new java.util.Random();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        File file = new File("stubs/server/data.json");
        String json = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "{}";
        JsonObject data = new Gson().fromJson(json, JsonObject.class);
        // each area of the app keeps its own part in stubs/server/data/<area>.json
        File[] parts = new File("stubs/server/data").listFiles((dir, name) -> name.endsWith(".json"));
        for (File part : parts == null ? new File[0] : parts) {
            String text = new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, com.google.gson.JsonElement> entry : new Gson().fromJson(text, JsonObject.class).entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
        return new Store(data);
    }

    /** Registers an account and signs it in, as the register endpoint does. */
    public synchronized Account register(String mobile, String password, String name) {
        Account account = new Account(String.valueOf(1000 + accounts.size()), mobile, password, name);
        account.token = UUID.randomUUID().toString();
        accounts.put(account.id, account);
        return account;
    }

    public synchronized Account account(String id) {
        return accounts.get(id);
    }

    /** The account the token was issued to, or null. */
    public synchronized Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (account.token != null && account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    /** The account registered with the mobile, or null. */
    public synchronized Account byMobile(String mobile) {
        for (Account account : accounts.values()) {
            if (account.mobile != null && account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    /** A new token for the account (a sign-in); the one issued before no longer holds. */
    public synchronized String issueToken(Account account) {
        account.token = UUID.randomUUID().toString();
        return account.token;
    }

    /** Makes, keeps and sends (Sms stand-in) a six-digit code for the mobile and purpose type. */
    public synchronized String sendCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        Sms.send(mobile, "验证码 " + code);
        return code;
    }

    /** The code kept for the mobile and type, or null when none was sent. */
    public synchronized String code(String mobile, String type) {
        return codes.get(mobile + "/" + type);
    }

    /** Whether the code is the one kept for the mobile under any type of the list. */
    public synchronized boolean codeMatches(String mobile, String code, String... types) {
        for (String type : types) {
            String kept = codes.get(mobile + "/" + type);
            if (kept != null && kept.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Drops the code once it has been used. */
    public synchronized void useCode(String mobile, String type) {
        codes.remove(mobile + "/" + type);
    }

    /** The objects of the data's array under the key (none if it has no such key). */
    static List<JsonObject> objects(JsonObject data, String key) {
        List<JsonObject> items = new ArrayList<>();
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    /** The item's plain value under the key as text, "" when it has none. */
    static String text(JsonObject item, String key) {
        JsonElement e = item.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

}
