/*
 * Gathers app-wide constants so every caller uses one spelling for each key and code:
 * stored-account keys, login and push app identifiers, WebView bridge names, page-type strings for
 * push and banner routing, paging sizes, search request codes and forum post type ids. The class
 * holds only static fields and cannot be instantiated.
 */
package com.altevan.ungout.model.entity;

import android.os.Environment;

import java.io.File;

public final class Constants {
    /**
     * Private, so this holder class is never instantiated.
     */
    private Constants(){}

    public static final String ACCOUNT = "account";            //用户账号
    public static final String PASSWORD = "password";          //用户密码

    /**
     * Application identifiers and keys for the social login and push SDKs, kept as plain string
     * constants.
     */
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";

    public static final String QQ_APPID = "YOUR_QQ_APP_ID";
    public static final String QQ_APPKEY = "YOUR_QQ_APP_KEY";

    public static final String XIAOMI_APPID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APPKEY = "YOUR_XIAOMI_APP_KEY";

    /**
     * Name under which a JavaScript bridge object is exposed to WebView pages; page scripts must
     * use exactly this name.
     */
    public static final String WEBVIEW_JS_INTERFACE = "androidapi";
    /**
     * Includes the parentheses, so it is a script call expression to evaluate in the page rather
     * than a bare function name.
     */
    public static final String WEBVIEW_SCROLL_TO_COMMENT = "scrollToComment()";

    public static final String SHARED_PREFERENCES_USER = "user";

    /**
     * Built once, when the class is first loaded, by joining the external storage root and a
     * subfolder. Being static final, it is never recomputed, and loading the class needs the
     * Android framework.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory()+File.separator+"ungout";

    public static final String TYPE = "type";

    /**
     * Channel names are lowercase strings, and comparisons against them are case-sensitive.
     */
    public static final String WECHAT = "weixin";
    public static final String QQ = "qq";

    //推送消息类型
    public static final String MINE_HOME = "mineHome";  //我的首页
    /**
     * Page-type tokens for push messages, grouped by prefix into the mine, toolbox, health, bbs
     * and home sections; each must match exactly, including case.
     */
    public static final String MY_POINTS = "mineMypoints"; // 我的积分页面
    public static final String RECEIVED_COMMENT = "mineReceivedcomment"; // 我收到的评论
    public static final String RECEIVED_LIKE = "mineReceivedlike"; // 我收到的赞
    public static final String POINTS_STORE = "minePointsstore";  //积分商城

    public static final String MY_HOME_PAGE = "mineMyhomepage"; //我的主页
    public static final String MINE_COLLECTION = "mineCollection"; // 我的收藏
    public static final String MINE_FEEDBACK = "mineFeedback"; // 反馈与投诉
    public static final String MINE_INVITE_FRIENDS = "mineInvitefriends"; //邀请好友
    public static final String MINE_ABOUT_US = "mineAboutus"; //关于我们
    public static final String MINE_FONTSIZE = "mineFontsize"; //设置字体大小

    public static final String DRUG_SEACHER = "toolboxDrugseacher"; // 药品查询
    public static final String DrugseacherDetail = "toolboxDrugseacherDetail"; // 药品详情
    public static final String GOUT_SELF_TEST = "toolboxGoutselftest"; // 痛风自测
    public static final String HEALTH_HOME = "healthHome"; // 首页
    public static final String HEALTH_RECORD = "healthHealthrecord"; // 健康记录
    public static final String HEALTH_FILE = "healthHealthfile"; // 我的健档
    public static final String MEDICATION_REMINDER = "healthMedicationreminder"; // 服药提醒
    public static final String CHECKLIST_ANALYSIS = "healthChecklistanalysis"; // 体检检查项页面
    public static final String UA_RECORD = "healthUArecord"; // 尿酸记录
    public static final String BBS_HOME = "bbsHome";  //bbs_home
    public static final String BBS_USER_HOME_PAGE = "bbsUserhomepage"; //bbs->用户home page
    public static final String BBS_POST = "bbsPost";
    public static final String BBS_TOPIC = "bbsTopic";
    public static final String BBS_COMMENT = "bbsComment";
    public static final String BBS_LIKE = "bbsLike";
    public static final String HOME_HOME = "homeHome";  //首页

    /**
     * Banner target types mix naming styles (camel case, and lowercase with underscores), so each
     * value must be copied exactly.
     */
    public static final String BANNER_HEALTH_CHECKLIST = "HealthCheckupList";  //我的体检  入口
    public static final String BANNER_HEALTH_CHECKLISTS = "health_checklist";  //体检结果
    public static final String BANNER_URINE_LIST = "UrinalysisList";          //尿酸记录   列表
    public static final String BANNER_HEALTH_UA = "health_ua";                //尿酸记录   主界面
    public static final String BANNER_HEALTH_NDF = "health_ndf";              //我的健康档案
    public static final String BANNER_HEALTH_PILLALARM = "health_pillalarm";  //用药提醒   闹钟
    public static final String BANNER_CATEGORY = "category";                //直接跳转二级分类列表
    public static final String BANNER_FEED = "feed";
    public static final String BANNER_FRUIT = "fruit";
    public static final String BANNER_RECIPE = "recipe";
    public static final String BANNER_ARTICLE = "article";
    public static final String BANNER_WEB = "web";

    /**
     * Page sizes for paged requests; PAGESIZE is 21, while the two named variants are 15 and 20,
     * so each list picks the constant it needs.
     */
    public static final int PAGESIZE = 21; //每页的内容数
    public static final int PAGESIZE15 = 15;
    public static final int PAGESIZE20 = 20;

    /**
     * Search kind codes; the three values are distinct, so a single int tells which kind of search
     * is meant.
     */
    public static final int FRUIT_SEARCH = 200;     //水果相关的搜索
    public static final int KNOWLEDGE_SEARCH = 201; //知识相关的搜索
    public static final int BBS_SEARCH = 202;       //Bbs相关的搜索

    //推送到方:PUSH_TO
    public static final String PUSH_XIAOMI = "1";           //小米
    /**
     * Push channel codes are strings, not ints, so compare them with equals.
     */
    public static final String PUSH_HUAWEI = "2";           //华为

    /**
     * BBS类型
     */
    public static final int BBS_HELP_ID = 1;       //求助帖
    /**
     * Forum post type ids 1 to 3 are ints, separate from the string page types above.
     */
    public static final int BBS_WANTED_ID = 2;    //悬赏帖
    public static final int BBS_DIARY_ID = 3;      //记录帖
}
