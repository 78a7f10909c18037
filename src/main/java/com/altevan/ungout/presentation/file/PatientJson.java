/*
 * Serializes Patient objects to JSON strings and reads JSON back into any requested type, sharing
 * one Gson instance across all calls.
 */
package com.altevan.ungout.presentation.file;

import com.altevan.ungout.model.entity.file.Patient;
import com.google.gson.Gson;

/**
 * 建档各步之间用 JSON 传递患者信息（Intent 的字符串参数）。
 */
public class PatientJson {

    private static final Gson GSON = new Gson();

    public static String toJson(Patient patient) {
        return GSON.toJson(patient);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
