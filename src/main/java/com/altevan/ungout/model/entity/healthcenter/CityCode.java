package com.altevan.ungout.model.entity.healthcenter;

/**
 * District lookup answer (config/district), read unwrapped; no caller reads its fields yet.
 */
public class CityCode {
}
