package com.altevan.ungout.model.entity.urine;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class UrineAnalyze {

}
