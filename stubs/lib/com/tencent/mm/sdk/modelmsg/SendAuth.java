package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's sign-in request (com.tencent.mm.sdk is not served): the
 * request the old sign-in screen fills in and hands to IWXAPI.sendReq.
 */
public final class SendAuth {

    private SendAuth() {
    }

    /** A sign-in request: the scope and state asked for and the caller's transaction id. */
    public static class Req {

        public String scope;

        public String state;

        public String transaction;
    }
}
