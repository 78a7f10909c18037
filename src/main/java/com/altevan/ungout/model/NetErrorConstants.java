package com.altevan.ungout.model;

/**
 * 处理网络请求错误引发的错误常量
 */
public class NetErrorConstants {
    /**
     * 网络请求错误
     */
    public static final String NET_ERROR = "NetError";

}
