package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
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
        public final String mobile;
        public String password;
        public String name;
        public String token;
        public int score;

        Account(String id, String mobile, String password, String name) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
            this.name = name;
        }
    }

    final JsonObject data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();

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
}
