/*
 * Holds every request address of the older screens as a public static format template, each one
 * the server base followed by a fixed path with String.format placeholders. The static block fills
 * them from WeApplication.apiUrl() the first time the class is used. setBase rewrites all of them
 * at once when the base changes, so callers should read a field at request time rather than keep a
 * copy. Arguments must match the placeholders: a %d needs an integer type, or String.format
 * throws.
 */
package com.altevan.ungout.config;

import android.os.Environment;

import com.altevan.ungout.presentation.base.WeApplication;

/**
 * 旧界面（activity/**）的请求地址，都在应用唯一的服务器地址（WeApplication.apiUrl()）之下。
 * 旧界面用 String.format 填参数；地址随服务器地址设置变化，旧界面打开时调用 setBase 重新拼好。
 */
public class ApiUrls {

    // 食物
    public static String FOOD_INFO;
    public static String FOOD_SHARE;
    public static String FOOD_SEARCH;
    public static String FOOD_SUGGEST;
    public static String FOOD_ADD;
    public static String SEARCH_HISTORY;

    // 菜谱
    public static String RECIPE_LIST_URL;
    public static String RECIPE_FIRST_PAGE_URL;
    public static String RECIPE_FOODS_URL;
    public static String RECIPE_PAGE;
    public static String RECIPE_DETAIL;
    public static String RECIPE_FAVORITE;
    public static String RECIPE_SHARE;
    public static String RECIPE_SHARE_URL;
    public static String COMMENT_ADD;
    public static String COMMENT_REPLY;
    public static String COMMENT_COUNT;

    // 文章
    public static String BBS_CLASS_URL;
    public static String BBS_LIST_URL;
    public static String BBS_PAGE_URL;
    public static String BBS_INFO_URL;
    public static String BBS_LIKE_URL;
    public static String BBS_COMMENT_URL;
    public static String BBS_REPLY_URL;
    public static String BBS_SHARE_URL;

    // 论坛
    public static String BBS_HOTWORD_URL;
    /**
     * Lower-case fields like this one are templates just like the upper-case ones.
     */
    public static String searchUrl;
    public static String FEED_DETAIL_URL;
    public static String FEED_HUG_URL;
    public static String FEED_LIKE_URL;
    public static String FEED_DISLIKE_URL;
    public static String FEED_COLLECT_URL;
    public static String FEED_PUBLISH_URL;
    public static String TOPIC_FEED_URL;
    public static String TOPIC_LIST_URL;
    public static String COMMENT_LIKE_URL;
    public static String COMMENT_PUBLISH_URL;
    public static String firstCommentsUrl;
    public static String commentsUrl;
    public static String shareUrl;
    public static String COMMENT_DETAIL;

    // 账号与资料
    public static String PASSWORD_LOGIN_URL;
    public static String THIRD_PARTY_LOGIN_URL;
    public static String MOBILE_CHECK;
    public static String SEND_CODE;
    public static String REGISTER_URL;
    public static String VERIFY_CODE;
    public static String BIND_MOBILE;
    public static String UPDATE_MOBILE;
    public static String RESET_PASSWORD;
    public static String UPDATE_USER_URL;
    public static String AVATAR_URL;
    public static String VERSION_DETAIL;
    public static String VERSION_LATEST;
    public static String USER_AGREEMENT_URL;
    public static String PRIVACY_POLICY_URL;

    // 我的
    public static String GUIDE_URL;
    public static String ADVICE_URL;
    public static String MEMBER_CENTER_URL;
    public static String RECEIVED_COMMENT_URL;
    public static String RECEIVED_ZAN_URL;
    public static String USER_FEED_URL;
    public static String FEED_COLLECT_LIST_URL;
    public static String RECIPE_COLLECT_LIST_URL;
    public static String FOOD_COLLECT_LIST_URL;

    // 健康档案
    public static String BMI_LIST_URL;
    public static String CHECK_LIST_URL;
    public static String HEALTH_LIST_URL;

    /** 拍照、裁剪的图片放在这里（PhotoUtils.ensureImageDir 建好它） */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/ungout/image";

    static {
        // Runs once, on the class's first use; IMAGE_DIR, declared above this block, is already
        // set by then.
        setBase(WeApplication.apiUrl());
    }

    /** 按服务器地址 base（以 / 结尾）拼出所有地址 */
    public static void setBase(String base) {
        // Every template field is reassigned here; a field declared above but not set in this
        // method would stay null.
        FOOD_INFO = base + "v2/fruit/view/%s.json";
        FOOD_SHARE = base + "fruit/share/%s.html";
        // Takes a string and then two integers: format(FOOD_SEARCH, "rice", 1, 20) gives
        // "...fruit/findbytitle.json?key=rice&p=1&size=20"; format does not URL-encode the key.
        FOOD_SEARCH = base + "fruit/findbytitle.json?key=%s&p=%d&size=%d";
        FOOD_SUGGEST = base + "fruit/findnamereturn.json";
        FOOD_ADD = base + "fruit/feedback.json";
        // Takes one integer; passing a String throws IllegalFormatConversionException.
        SEARCH_HISTORY = base + "fruit/hot/%d.json";

        // Positional indexes swap the arguments: format(RECIPE_LIST_URL, 3, 10) yields
        // "recipe/category/list/10/3.json".
        RECIPE_LIST_URL = base + "recipe/category/list/%2$d/%1$d.json";
        RECIPE_FIRST_PAGE_URL = base + "recipe/index.json?pagesize=%d";
        RECIPE_FOODS_URL = base + "recipe/category/%s.json";
        // Same template as RECIPE_SHARE below.
        RECIPE_PAGE = base + "recipe/view/%s.html";
        // Same template as COMMENT_COUNT, both taking two strings.
        RECIPE_DETAIL = base + "recipe/detail/%s/%s.json";
        RECIPE_FAVORITE = base + "recipe/favorite.json";
        RECIPE_SHARE = base + "recipe/view/%s.html";
        RECIPE_SHARE_URL = base + "recipe/category/%s.html";
        COMMENT_ADD = base + "recipe/comment/add.json";
        COMMENT_REPLY = base + "recipe/comment/reply.json";
        COMMENT_COUNT = base + "recipe/detail/%s/%s.json";

        BBS_CLASS_URL = base + "article/class.json";
        // The argument order differs from the path order: format(BBS_LIST_URL, "7", 2, 20) yields
        // "article/list/7/20/2.json", with a string first and two integers after it.
        BBS_LIST_URL = base + "article/list/%1$s/%3$d/%2$d.json";
        BBS_PAGE_URL = base + "article/view/%s.html";
        BBS_INFO_URL = base + "article/detail/%s/%s.json";
        BBS_LIKE_URL = base + "article/like.json";
        BBS_COMMENT_URL = base + "article/comment/add.json";
        BBS_REPLY_URL = base + "article/comment/reply.json";
        BBS_SHARE_URL = base + "article/view/%s.html";

        BBS_HOTWORD_URL = base + "bbs/search/recommend.json";
        // The q value is inserted as given, so text with spaces or non-ASCII characters needs
        // encoding before formatting.
        searchUrl = base + "bbs/search/param?q=%s&page=%d&pagesize=%d";
        FEED_DETAIL_URL = base + "bbs/feed/detail/%s/%d.json";
        FEED_HUG_URL = base + "bbs/feed/hug.json";
        FEED_LIKE_URL = base + "bbs/feed/like.json";
        FEED_DISLIKE_URL = base + "bbs/dislike.json";
        FEED_COLLECT_URL = base + "bbs/feed/collect.json";
        FEED_PUBLISH_URL = base + "bbs/feed/publish.json";
        TOPIC_FEED_URL = base + "bbs/topic/feed/%s/%d/%d.json";
        TOPIC_LIST_URL = base + "bbs/topic/list.json";
        COMMENT_LIKE_URL = base + "bbs/like.json";
        COMMENT_PUBLISH_URL = base + "bbs/comment/publish.json";
        // The same path as commentsUrl with the page slot fixed to 1: format(firstCommentsUrl,
        // "55", 10) gives "bbs/feed/comments/55/1/10.json", the same as format(commentsUrl, "55",
        // 1, 10).
        firstCommentsUrl = base + "bbs/feed/comments/%s/1/%d.json";
        commentsUrl = base + "bbs/feed/comments/%s/%d/%d.json";
        shareUrl = base + "bbs/feed/share/%s.html";
        COMMENT_DETAIL = base + "bbs/comment/detail/%s.json";

        PASSWORD_LOGIN_URL = base + "user/login.json";
        THIRD_PARTY_LOGIN_URL = base + "user/thirdlogin.json";
        MOBILE_CHECK = base + "user/checkmobile/%s.json";
        SEND_CODE = base + "user/sendcode/%s/%s.json";
        REGISTER_URL = base + "user/register.json";
        VERIFY_CODE = base + "user/verifycode/%s/%s/%s.json";
        BIND_MOBILE = base + "user/bindmobile/%s.json";
        UPDATE_MOBILE = base + "user/updatemobile/%s.json";
        RESET_PASSWORD = base + "user/resetpwd.json";
        UPDATE_USER_URL = base + "users/modify/%s.json";
        AVATAR_URL = base + "users/avatar/%s.json";
        VERSION_DETAIL = base + "version/detail/%s.html";
        VERSION_LATEST = base + "version/latest.json?version=%s";
        USER_AGREEMENT_URL = base + "agreement/service.html";
        PRIVACY_POLICY_URL = base + "agreement/privacy.html";

        GUIDE_URL = base + "help/guide.html";
        ADVICE_URL = base + "appfeedback.json";
        // Ends directly in the user value, with no .json or .html suffix.
        MEMBER_CENTER_URL = base + "users/v2/center/%s";
        RECEIVED_COMMENT_URL = base + "bbs/user/comment/%s/%s/%d/%d.json";
        RECEIVED_ZAN_URL = base + "users/receivedlike/%s/%d/%d.json";
        USER_FEED_URL = base + "bbs/user/feed/%s/%d/%d.json";
        FEED_COLLECT_LIST_URL = base + "bbs/feed/usercollect/%s/%d/%d.json";
        RECIPE_COLLECT_LIST_URL = base + "recipe/collectionbypage/%s/%d/%d.json";
        FOOD_COLLECT_LIST_URL = base + "fruit/collectionbypage/%s/%d/%d.json";

        // The token goes in the query string after the path values, so four arguments are needed,
        // in this order: string, integer, integer, string.
        BMI_LIST_URL = base + "userbmi/list/%s/%d/%d.json?user_token=%s";
        CHECK_LIST_URL = base + "userchecklist/list/%s/%d/%d.json?user_token=%s";
        // Same shape as BMI_LIST_URL with one more string path value in front, five arguments in
        // all.
        HEALTH_LIST_URL = base + "userhealth/list/%s/%s/%d/%d.json?user_token=%s";
    }
}
