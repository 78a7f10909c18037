package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

/** HealthRecordService and the file parts of the other services: the health file, BMI, notes, records, blood uric acid. */
final class HealthFileEndpoints {
    private HealthFileEndpoints() {
    }

    static void register(StubServer server, Store store) {
    }
}
