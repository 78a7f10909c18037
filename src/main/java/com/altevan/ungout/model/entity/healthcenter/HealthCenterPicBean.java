package com.altevan.ungout.model.entity.healthcenter;

/**
 * Payload of a picture health-center card row (MultiBean picbean).
 */
public class HealthCenterPicBean {
}
