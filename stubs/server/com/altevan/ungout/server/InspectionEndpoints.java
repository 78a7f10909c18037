package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

/** InspectionService: lab inspection reports. */
final class InspectionEndpoints {
    private InspectionEndpoints() {
    }

    static void register(StubServer server, Store store) {
    }
}
