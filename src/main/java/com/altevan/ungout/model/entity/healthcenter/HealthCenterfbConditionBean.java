package com.altevan.ungout.model.entity.healthcenter;

/**
 * Payload of a quick-record (condition) health-center card row (MultiBean fbdata).
 */
public class HealthCenterfbConditionBean {
}
