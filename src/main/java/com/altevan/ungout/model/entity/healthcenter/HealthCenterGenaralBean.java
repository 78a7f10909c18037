package com.altevan.ungout.model.entity.healthcenter;

/**
 * Payload of a general health-center card row (MultiBean data).
 */
public class HealthCenterGenaralBean {
}
