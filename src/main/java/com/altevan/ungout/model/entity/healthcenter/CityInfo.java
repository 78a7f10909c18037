package com.altevan.ungout.model.entity.healthcenter;

/**
 * City-by-IP lookup answer (ip), read unwrapped; no caller reads its fields yet.
 */
public class CityInfo {
}
