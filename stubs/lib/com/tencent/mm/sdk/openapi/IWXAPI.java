package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the old WeChat SDK's API handle (com.tencent.mm.sdk is not served): registers the
 * app and sends a sign-in request to the WeChat app.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(SendAuth.Req req);
}
