package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform names (the SDK is not served): the platforms the code names.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
