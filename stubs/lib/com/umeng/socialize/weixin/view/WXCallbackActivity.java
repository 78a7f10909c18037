package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/*
 * Stand-in for Umeng share's WeChat callback screen (com.umeng.socialize), which no registry serves
 * and which needs WeChat and Umeng's servers: it receives WeChat's requests and answers and, like the
 * real one without a share in progress, does nothing more with them.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
