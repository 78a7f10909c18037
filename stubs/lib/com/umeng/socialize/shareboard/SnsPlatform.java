package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng share's board entry (the SDK is not served): a platform or custom button,
 * named by its keyword.
 */
public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;

    public SnsPlatform(String keyword, String showWord) {
        this.mKeyword = keyword;
        this.mShowWord = showWord;
    }
}
