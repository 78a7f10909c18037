package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's constants (the library is not served): the scheme of the URLs that carry
 * bridge messages. This stand-in's bridge rides on a JavaScript interface and loads no such URL.
 */
public class BridgeUtil {
    public static final String YY_OVERRIDE_SCHEMA = "yy://";
}
