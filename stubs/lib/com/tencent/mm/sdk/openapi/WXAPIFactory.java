package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the old WeChat SDK's factory (com.tencent.mm.sdk is not served; sign-in needs the
 * WeChat app and its servers): the handle it makes registers nothing and sends nothing, answering
 * false, so no WeChat sign-in result ever comes back.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Unlike the WeChat SDK's handle, this one neither registers the app nor sends the
        // request; both calls return false.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                return false;
            }
        };
    }
}
