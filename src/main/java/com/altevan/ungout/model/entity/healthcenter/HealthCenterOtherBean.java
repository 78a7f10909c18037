package com.altevan.ungout.model.entity.healthcenter;

/**
 * Payload of an "other" health-center card row (MultiBean bean).
 */
public class HealthCenterOtherBean {
}
