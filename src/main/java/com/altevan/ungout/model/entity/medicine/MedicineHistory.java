package com.altevan.ungout.model.entity.medicine;

/**
 * Gson model of one page entry of the medicine-taking history (v2/alarm/history).
 */
public class MedicineHistory {
}
