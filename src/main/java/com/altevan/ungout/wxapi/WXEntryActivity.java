/*
 * Receives requests from the WeChat SDK through the Umeng callback activity; after the base class
 * handles a request, a ShowMessageFromWX request with non-empty messageExt is parsed into a target
 * and an open id, which are passed to SplashActivity before this activity finishes.
 */
package com.altevan.ungout.wxapi;

import com.altevan.ungout.presentation.main.SplashActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
        if (!(req instanceof ShowMessageFromWX.Req)) {
            return;
        }
        ShowMessageFromWX.Req r = (ShowMessageFromWX.Req) req;
        String ext = r.message.messageExt;
        if(ext != null && ext.length() > 0){
            // 取第一个参数的值和最后一个参数的值
            String[] s = ext.split("=");
            String openId = s[s.length - 1];
            String[] strs = s[1].split("&");
            String target = strs[0];
            startActivity(SplashActivity.newIntent(getApplicationContext(), target, openId));
            this.finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
    }
}
