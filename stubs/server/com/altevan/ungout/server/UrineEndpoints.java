package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

/** UrineService: the niaodaifu/* urine test endpoints. */
final class UrineEndpoints {
    private UrineEndpoints() {
    }

    static void register(StubServer server, Store store) {
    }
}
