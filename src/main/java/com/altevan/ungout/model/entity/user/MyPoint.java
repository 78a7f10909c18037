/*
 * Defines the event names the app reports for usage tracking, as string constants grouped by
 * screen or feature, such as recipes, health center, community feed, medication reminders,
 * urinalysis, food, login and sharing. As fields of an interface each one is implicitly public,
 * static and final. Because each is a compile-time constant, its text is copied into every class
 * that reads it, so a changed value only takes effect in callers that are recompiled. A few
 * constants hold identical text, so whichever of them a caller uses, the reported event name is
 * the same.
 */
package com.altevan.ungout.model.entity.user;

/**
 * 统计埋点事件名称
 */
public interface MyPoint {
    /*食谱*/
    /**
     * 食谱分享成功
     */
    String RECIPE_SHARE_003 = "RecipeShareSucceed";

    /**
     * 食谱详情页	点击分享按钮		clickRecipeShareButton
     */
    String RECIPE_SHARE_002 = "clickRecipeShareButton";

    /**
     * 进入食谱详情页
     */
    String RECIPE_SHARE_001 = "goRecipeDetails";

    /**
     * 食谱页	点击食谱		clickShiPuTab	点击"食谱"Tab进入食谱列表
     */
    String RECIPE_PAGE_001 = "clickShiPuTab";


    /*  进食记录 */

    /**
     * 进食记录	进入添加食物页面
     */
    String FOOD_ADD_001 = "inAddFoodpage";

    /**
     * 进食记录	点击添加食物
     */
    String FOOD_ADD_002 = "clicktoAddFood";

    /**
     * 进食记录	添加食物成功
     */
    String FOOD_ADD_003 = "FoodAddedSuccessfully";


    /**
     * Holds the same text as HEALTH_INFO_001 further down, so an event reported through either
     * constant arrives under one name and the two cannot be told apart.
     */
    String HEALTHCENTER_001 = "clickHealthcenter";//  点击“健康中心”Tab入口进入健康中心。
    String HEALTHCENTER_002 = "clickHealthTabHeathRecords";//  在“健康”Tab，点击“健康记录”
    String HEALTHCENTER_003 = "clickHealthTabHealthcheckup";//  在“健康”Tab，点击“体检结果”
    /**
     * Clicking an entry and clicking its new card are separate events (compare HEALTHCENTER_009),
     * so each can be counted on its own.
     */
    String HEALTHCENTER_004 = "clickHealthTabMedicationReminder";//  在“健康”Tab，点击“用药提醒”
    String HEALTHCENTER_005 = "clickHealthTabQuickUrinalysis";//    在“健康”Tab，点击特色功能“尿检”
    /**
     * Each card value is its entry value with "Card" or "Cards" appended; for example,
     * clickHealthTabQuickUrinalysis becomes clickHealthTabQuickUrinalysisCard, keeping card clicks
     * distinct from entry clicks.
     */
    String HEALTHCENTER_006 = "clickHealthTabHeathRecordsCards";//  在“健康”Tab，点击“健康记录”中的“今日状态”
    String HEALTHCENTER_007 = "clickHealthTabHealthcheckupCard";//  在“健康”Tab，点击“体检结果”中的一项检查项
    String HEALTHCENTER_008 = "clickHealthTabQuickUrinalysisCard";//         	在“健康”Tab，点击“尿检”的新卡片
    String HEALTHCENTER_009 = "clickHealthTabMedicationReminderCard";//    在“健康”Tab，点击“用药提醒”的新卡片
    String HEALTHCENTER_010 = "clickHealthTabUACard";//    在“健康”Tab，点击“尿酸”的卡片
    String HEALTHCENTER_011 = "clickHealthTabOtherCard";//  在“健康”Tab，点击其他卡片
    /**
     * Holds the same text as HEALTH_RECORD_001, so both constants report one event name.
     */
    String HEALTHCENTER_012 = "HealthyQuickRecord";//    在“健康”Tab，点击“随手记”快捷方法
    String HEALTHCENTER_013 = "clickHealthTabselectcity";//    在“健康”的城市卡片中，点击“切换”或“选择城市”
    String HEALTHCENTER_014 = "clickHealthTabBuaRecord";//    在“健康”Tab，点击“尿酸记录”
    String HEALTHCENTER_015 = "clickHealthTabDrugsearch";//    在“健康”Tab，点击“药品搜索”
    String HEALTHCENTER_016 = "clickHealthTabGoutTest";//    在“健康”Tab，点击“痛风自测”
    /**
     * Reports the step after HEALTHCENTER_012, when the quick record leads into the health records
     * page; its value is that constant's text with "toHeathRecords" appended.
     */
    String HEALTHCENTER_017 = "HealthyQuickRecordtoHeathRecords";//   在“健康”Tab，点击“随手记”，进入“健康记录”页面
    String HEALTHCENTER_018 = "HeathRecordsClickCalendar";//在“健康记录”Tab，点击“日历按钮”
    /**
     * Sliding up or down to change the week is its own event, apart from sliding the cards left or
     * right to change the date (HEALTHCENTER_021).
     */
    String HEALTHCENTER_019 = "HeathRecordsSlideWeeks";//在“健康记录”Tab，上下滑动切换上一周和下一周
    String HEALTHCENTER_020 = "HeathRecordsClickAddRecord";//在“健康记录”Tab，点击“+”添加记录
    String HEALTHCENTER_021 = "HeathRecordsSlideCardSwitchDate";//    在“健康记录”Tab，左右滑动卡片切换日期
    String HEALTHCENTER_022 = "HeathRecordsClickEditRecord";//    在“健康记录”Tab，点击“编辑按钮”
    String HEALTHCENTER_023 = "HeathRecordsClickUploadPhoto";//    在“健康记录”Tab，点击上传照片
    String HEALTHCENTER_024 = "HeathRecordsClickSaveRecord";//    在“健康记录”Tab，点击保存
    /**
     * Holds the same text as HEALTH_RECORD_005, so returning to today is reported under one name
     * whichever constant is used.
     */
    String HEALTHCENTER_025 = "HeathRecordsClickBacktotoday";//    在“健康记录”Tab，点击“回到今天”

    /**
     * The like and dislike constants for the topic detail page hold different strings, so they
     * produce separate event names.
     */
    String FEED_DETAIL_LIKE_004 = "clickLikeinFeedDetail";//        “话题详情”页，点击赞
    String FEED_DETAIL_UNLIKE_005 = "clickDisLikeinFeedDetail";//        “话题详情”页，点击踩
    String FEED_DETAIL_HUG_007 = "clickHuginFeedDetail";//    “话题详情”页，点击抱抱
    /**
     * The list-page like, dislike and hug values mirror the FEED_DETAIL_ ones but end in
     * "inFeedlist" instead of "inFeedDetail", so the same action is counted separately for each
     * page.
     */
    String FEED_LIST_LIKE_002 = "clickLikeinFeedlist";// 在“病友圈”Tab，点击话题列表的赞按钮
    String FEED_LIST_UNLIKE_003 = "clickDisLikeinFeedlist";// 在“病友圈”Tab，点击话题列表的踩按钮
    String FEED_LIST_HUG_006 = "clickHuginFeedlist";//   在“病友圈”Tab，点击话题列表的抱抱按钮

    /**
     * FEED_SEARCH_001 to 005 are numbered in the order their comments give: open the search bar,
     * type a title, press search, get results, open a result.
     */
    String FEED_SEARCH_001 = "clickFeedSearchBarLD";// 在病友圈列表页，点击搜索栏
    String FEED_SEARCH_002 = "typeFeedName";// 在病友圈搜索页，输入病友动态标题
    String FEED_SEARCH_003 = "clickFeedSearchButton";// 点击搜索病友圈动态标题
    String FEED_SEARCH_004 = "getFeedSearchResults";// 获取病友圈搜索结果
    String FEED_SEARCH_005 = "viewFeedDetails";// 查看动态详情页面
    String TONGYOU_DETAIL_002 = "clicktoFeedDetailsFromtuijian";//   在病友圈，点击推荐条目进入动态详情
    String FEED_ADD_001 = "clickNewfeedButton";// 在病友圈中点击添加话题
    String FEED_ADD_002 = "inputFeedTitle";// 在添加话题中 输入标题
    String FEED_ADD_003 = "inputWordsshequ";// 输入具体话题
    String FEED_ADD_004 = "clickCheckNewfeed";// 点击提交话题
    String FEED_ADD_005 = "sendNewfeedSucceed";//    话题发送成功
    /**
     * Its value is "clickAddFeed" joined to the FeedSearchNoAnswer text of the next constant,
     * tying the add-topic click to the empty search result it follows.
     */
    String FEED_ADD_FROM_FEED_SEARCH_NO_ANSWER = "clickAddFeedinFeedSearchNoAnswer";
    String FEED_SEARCH_NO_ANSWER = "FeedSearchNoAnswer";

    //    病友动态分享
    String FEED_SHARE_001 = "goFeedDetail";
    /**
     * FEED_SHARE_001 to 003 follow the same three-step pattern as the RECIPE_SHARE group: open the
     * detail, press share, share succeeds.
     */
    String FEED_SHARE_002 = "clickFeedshareButton";
    String FEED_SHARE_003 = "FeedShareSucceed";

    /*个人中心*/

    /**
     * 个人中心	点击个人资料
     */
    String CLICK_GEREN_ZILIAO = "clickGerenziliao";

    /**
     * 个人中心	点击个人
     */
    String CLICK_GEREN = "clickGeren";

    /**
     * 点击我的消息
     */
    String CLICK_MY_MESSAGE = "clickMymessage";

    /**
     * 点击分享邀请码
     */
    String SHARE_MY_INVITE_CODE = "clickShareMeInviteFriends";

    /**
     * 个人中心	点击邀请好友
     */
    String MY_INVITE_FRIEND = "clickMeInviteFriends";

    /**
     * 个人中心	点击分享应用给好友		clickAppsharetofriend
     */
    String MY_SHARE_008 = "clickAppsharetofriend";

    /**
     * 个人中心	点击给应用好评
     */
    String MY_ZAN_007 = "clickAppfavourable";

    /**
     * 个人中心	点击投诉意见反馈		clickComplaintfeedback
     */
    String MY_ADVICE_006 = "clickComplaintfeedback";

    /**
     * 个人中心	在投诉意见反馈中点击添加反馈
     */
    String MY_ADVICE_009 = "clickAddFeedinComplaintfeedback";
    /**
     * 个人中心	点击“我的”		clickMeTab
     */
    String MY_PAGE_001 = "clickMeTab";

    /**
     * 个人中心	点击问答		clickQA
     */
    String MY_QA_002 = "clickQA";
    /**
     * 个人中心	点击我的积分		clickMemyjifen
     */
    String MY_SCORE_NEW = "clickMemyjifen";
    /**
     * 个人中心	进入我的发言		clickMeMyhome
     */
    String MY_COMM_FEED_012 = "clickMeMyhome";

    /**
     * 个人中心	点击收到的评论		clickMeBbsComment
     */
    String MY_RECEIVED_COMM_013 = "clickMeBbsComment";

    /**
     * 个人中心	点击收到的赞		clickMeBbsLike
     */
    String MY_RECEIVED_ZAN_014 = "clickMeBbsLike";
    /**
     * 个人中心	点击“我的收藏”		clickMeMykeep
     */
    String MY_COLLECT_015 = "clickMeMykeep";

    /**
     * 个人中心	点击收藏的食谱		clickMykeepRecipe
     */
    String MY_COLLECT_RECIPE_016 = "clickMykeepRecipe";

    /**
     * 个人中心	点击收藏的文章		clickMykeepArticle
     */
    String MY_COLLECT_BBS_017 = "clickMykeepArticle";

    /**
     * 个人中心	点击收藏的病友动态		clickMykeepFeed
     */
    String MY_COLLECT_FEED_018 = "clickMykeepFeed";

    /**
     * 点击头像跳转到他人个人主页	 	clickpersonalHome
     */
    String MY_OTHERUSER_INFO_019 = "clickpersonalHome";


    /**
     * 个人中心	点击食谱		clickShipu
     */
    String MY_SHIPU_INFO_011 = "clickShipu";

    /**
     * 个人中心	点击食谱banner		clickShipubanner
     */
    String MY_SHIPU_AD_009 = "clickShipubanner";

    /**
     * 个人中心	点击食谱集		clickShipuji
     */
    String MY_SHIPU_LIST_010 = "clickShipuji";


    /*QA*/
    String QA_CATEGORY = "GoutQAclickQACategory";
    /**
     * The four QA home clicks differ only in their last word after "GoutQAclick", one for each
     * entry on that page.
     */
    String QA_FAVORITES = "GoutQAclickFavorites";
    String QA_SEARCH = "GoutQAclickSearch";
    String QA_NEW_CONTENT = "GoutQAclickNewQA";

    /**
     * Opening a QA detail is split by where it was opened from (a category, favorites or search
     * results), each with its own value.
     */
    String QA_CATEGORY_DETAIL = "GoutQACategoryDetailclickQADetail";
    String QA_FAVORITES_DETAIL = "GoutQAFavoritesclickQADetail";
    String QA_SEARCH_RESULT_TO_DETAIL = "GoutQASearchclickintoQADetail";
    //    搜索
    String QA_TO_SEARCH = "GoutQASearchclickSearch";
    /**
     * These belong to the search page itself; QA_SEARCH, with value GoutQAclickSearch, is a
     * different event from QA_TO_SEARCH, with value GoutQASearchclickSearch, despite their similar
     * names.
     */
    String QA_SEARCH_INPUT = "GoutQASearchInput";
    String QA_SEARCH_RESULT = "GoutQASearchGetResult";

    /* 首页 */

    String HOMEPAGE_TOP_CONTENT = "homeclicktoGoutHeadlines";
    /**
     * Every home page value starts with "homeclick", which keeps these events apart from
     * same-named actions elsewhere, such as homeclickShiPu versus clickShiPuTab.
     */
    String HOMEPAGE_TOP_MORE = "homeclickmoreGoutHeadlines";
    String HOMEPAGE_UNGOUT_TEST = "homeclickGouttest";
    String HOMEPAGE_DRUG_PRICE = "homeclickDrugprices";
    String HOMEPAGE_QA = "homeclickGoutQA";
    String HOMEPAGE_SHIPU = "homeclickShiPu";

    /**
     * Switching to the hot food tab and clicking a food inside it are separate events.
     */
    String HOMEPAGE_HOT_FOOD_TAB = "homeclickhotfoodtab";
    String HOME_CLICK_HOT_FOOD = "homeclickhotfood";
    String HOME_CLICK_FOOD_CATEGORY = "homeclickfoodcategory";

    String HOMEPAGE_FOOD_CATEGORY_TAB = "homeclickfoodcategorytab";
    String HOMEPAGE_MORE_FOOD = "homeclickmorefood";

    /*提醒*/

    String CLICK_MEDICINE_HISTORY = "NewMedicationReminderClickHistory";
    /**
     * Opening the reminder history and editing a status inside it are two events, the second
     * extending the first value's prefix with "History".
     */
    String CLICK_MEDICINE_STATUS = "NewMedicationReminderHistoryClickEditStatus";
    String CLICK_SKIP_MEDICINE = "ClickSkipMedication";
    /**
     * CLICK_TAKEN_MEDICINE (ClickTakeMedicine) and CLICK_TAKE_MEDICINE
     * (NewMedicationReminderClickTakeMedicine) hold different text, so the names alone do not show
     * which event a caller reports.
     */
    String CLICK_TAKEN_MEDICINE = "ClickTakeMedicine";
    String CLICK_DELAY_MEDICINE = "ClickViewed30minsReminder";
    /**
     * These values carry the NewMedicationReminder prefix, while the skip, take and delay values
     * above do not, so the two sets never merge.
     */
    String CLICK_GIVE_UP_MEDICINE = "NewMedicationReminderClickGiveup";
    String CLICK_TAKE_MEDICINE = "NewMedicationReminderClickTakeMedicine";
    String CLICK_SELECT_HISTORY_MEDICINE = "ClicktoSelectHistoryMedicine";
    String CLICK_CUSTOM_MEDICINE_TIME = "ClickCustomMedicationTime";

    //    添加提醒
    String CLICK_ADD_MEDICINE_PLAN = "NewMedicationReminderClickAdd";
    //    添加提醒页面
    String CLICK_INPUT_DRUG_NAME = "NewMedicationReminderAddinputDurgname";
    String CLICK_ADD_DRUG_TIME = " NewMedicationReminderAddinputTime";


    /**
     * Setting, dose, duration, used-drug and edit values all start with NewMedicationReminder, and
     * the add-page ones add "Add" after it.
     */
    String CLICK_MEDICINE_SETTING = "NewMedicationReminderClickSetting";
    String CLICK_INPUT_DRUG_DOSE = "NewMedicationReminderAddinputDose";
    String CLICK_DRUG_UNTIL = "NewMedicationReminderAddinputDuration";
    String CLICK_HISTORY_DRUG_NAME = "NewMedicationReminderAddClickUsedDurg";
    String CHANGE_MEDICINE_PLAN = "NewMedicationReminderClickEdit";

    //    进入用药提醒相关页面
    String ENTER_MEDICINE_RECORD = "EnterMedicationRecord";
    /**
     * One event is reported for each reminder-related page a user enters.
     */
    String ENTER_MEDICINE_REMINDER = "EnterMedicationReminder";
    String ENTER_NEW_MEDICINE_REMINDER = "EnterNewMedicationReminder";
    String ENTER_REMINDER_EDIT = "enteredicationRemindersEdit";

    /**
     * These values carry no NewMedicationReminder prefix, so they stay separate from the
     * NewMedicationReminderAdd events even for similar steps such as entering a drug name.
     */
    String ADD_REMINDER_OO1 = "ClickAddMedicationReminder";//    添加用药提醒
    String ADD_REMINDER_OO2 = "SelectMedicationTime";//    选择时间
    String ADD_REMINDER_OO3 = "AddMedicationname";//    添加药名
    String ADD_REMINDER_OO4 = "ClickSaveMedicationReminder";//    点击保存用药提醒

    // 药品搜索
    String DRUAGPRICE_SWICH_TAB = "HealthDrugsearchSwichTab";
    /**
     * Values nest by page: HealthDrugsearch, then the page (Drugdetails, Productdetails,
     * ProductInstructions or Storeprice), then the click. For example, 006 is share on product
     * details and 008 is share on the store price page.
     */
    String MEDICIEN_QUERY_001 = "HealthDrugsearchClickExpanddrawer";
    String MEDICIEN_QUERY_002 = "HealthDrugsearchClickDrugdetails";
    String MEDICIEN_QUERY_003 = "HealthDrugsearchDrugdetailsClickProductdetails";
    String MEDICIEN_QUERY_004 = "HealthDrugsearchProductdetailsClickInstructions";
    String MEDICIEN_QUERY_005 = "HealthDrugsearchProductdetailsClickmoreStoreprice";
    String MEDICIEN_QUERY_006 = "HealthDrugsearchProductdetailsClickShare";
    String MEDICIEN_QUERY_007 = "HealthDrugsearchProductInstructionsClickShare";
    String MEDICIEN_QUERY_008 = "HealthDrugsearchStorepriceClickShare";
    String MEDICIEN_QUERY_009 = "HealthDrugsearchStorepriceClickproducturl";
    //    病友圈
    String TONGYOU_PAGE_001 = "clickBBSTab";// 在底部状态栏（BBS）即病友圈
    /**
     * Favoriting on the feed detail page and on the topic detail page (HUATI_SHOUCANG) are
     * different values, so the two pages are counted apart.
     */
    String TONGYOU_INFO_SC_016 = "clickShoucanginFeedDetail";// 在病友圈内容详情页，点击收藏功能
    String TONGYOU_HUATI_NEW_004 = "clickHuatiNew";// 在病友圈，点击话题页面的“最新”
    String TONGYOU_HUATI_HOT_005 = "clickHuatiHot";// 在病友圈，点击话题页面的“最热”

    //   话题详情
    String TONGYOU_HUATI_INFO_003 = "goHuatiDetail";// 进入话题详情页
    String HUATI_SHOUCANG = "clickHuatiShoucang"; // 在话题详情页，点击“收藏”按钮

    //    痛风资讯
    String BBS_PAGE_001 = "clickZhiShiTab";// 在底部状态栏（知时）即痛风资讯
    /**
     * TONGYOU_BBS_002 to 007 give one event per category tab in the articles section, and 008 is
     * the search click.
     */
    String TONGYOU_BBS_002 = "clickZhishiTuijian";// 在痛风资讯内容，点击“推荐”
    String TONGYOU_BBS_003 = "clickZhishiChangshi";// 在痛风资讯内容，点击“常识”
    String TONGYOU_BBS_004 = "clickZhishiYinshi";// 在痛风资讯内容，点击“饮食”
    String TONGYOU_BBS_005 = "clickZhishiYanjiu";// 在痛风资讯内容，点击“研究”
    String TONGYOU_BBS_006 = "clickZhishiZhiliao";// 在痛风资讯内容，点击“治疗”
    String TONGYOU_BBS_007 = "clickZhishiYaowu";// 在痛风资讯内容，点击“药物”
    String TONGYOU_BBS_008 = "clickZhishiSearch";// 在痛风资讯内容，点击“搜索”

    /**
     * Numbering continues at 009 for the hot word click, while the following BBS_SEARCH constants
     * restart at 001 for the steps on the search page.
     */
    String TONGYOU_BBS_009 = "clickZhishiSearchHotword";// 在知时页面 点击热词
    String BBS_SEARCH_001 = "inputZhishiSearchHotword";//    在知时页面输入搜索词
    String BBS_SEARCH_002 = "clickZhishiSearchButton";//    在知时页面输入热词点击搜索
    String BBS_SEARCH_003 = "clickZhishiSearchResult";// 在知时页面点击搜索结果
    /**
     * Reported for a search with no results, matching FEED_SEARCH_NO_ANSWER in the feed section.
     */
    String ZHISHI_SEARCH_NO_ANSWER = "ZhishiSearchNoAnswer";//知时搜索不到结果


    /**
     * The article share group has only the detail and button steps, with no success value like
     * RECIPE_SHARE_003 or FEED_SHARE_003.
     */
    String BBS_SHARE_001 = "goArticleDetails";// 进入文章详情页
    String BBS_SHARE_002 = "clickArticleShareButton";// 点击“立即分享”按钮
    /**
     * The value names no page, so every caller that uses it reports ad clicks under one shared
     * name.
     */
    String BBS_AD_002 = "clickAd";// 点击广告

    //    百科
    String BAIKE_PAGE_001 = "clickBaikeTab";//在底部状态栏（百科）

    //    尿检
    String URINE_0010 = "QuickUrinalysisPclickAboutBuy";
    String URINE_0011 = "QUTPReadyTakePhotoNow";
    String URINE_0012 = "QUTPPclickTakePhoto";
    String URINE_0013 = "QUTPPclickRemake";
    String URINE_0014 = "QUTPPclickUpload";
    String URINE_0015 = "QUResultsAlltab";// 点击尿检页面切换‘全部’tab
    String URINE_0016 = "QUResultsNormaltab";//    点击尿检页面切换‘正常’tab
    String URINE_0017 = "QUResultsUnusualtab";//点击尿检页面切换‘异常’tab
    String URINE_0018 = "QUResultsclicktoQUDetails";
    String URINE_0019 = "QUResultsUploadfailedclickRetry";
    /**
     * Names with four digits continue from the three-digit ones: URINE_0010 is the tenth event
     * after URINE_009. Declaration order does not follow that numbering, so URINE_002 sits between
     * URINE_0019 and URINE_0020.
     */
    String URINE_002 = "QuickUrinalysisPclickTakephoto";// 在尿检页面，点击“立即拍照”
    String URINE_0020 = "QUResultsDetectionfailedclickTutorial";//点击查看尿检教程
    String URINE_0021 = "QUResultsDetailsclickItemDetails";//点击尿检详情内‘尿检项目’
    String URINE_0022 = "QUResultsDetailItemDetailsclickViewtrends";//点击尿检项目详情内查看尿检趋势
    String URINE_0023 = "QUHealthtrendsclicktoTrendsDetails";
    /**
     * Picking the week, month or year span in trend details gives three separate events.
     */
    String URINE_0024 = "QUHealthtrendsTrendsDetailsWeek";
    String URINE_0025 = "QUHealthtrendsTrendsDetailsMouth";
    String URINE_0026 = "QUHealthtrendsTrendsDetailsYear";
    String URINE_0027 = "QUDiseaseclickDiseaseDetails";

    String URINE_003 = "QuickUrinalysisPclickGongce";//    查看公测报告
    String URINE_004 = "QuickUrinalysisPclickZhengchang";//查看正常尿检报告
    String URINE_005 = "QuickUrinalysisPclickYichang";    //查看异常尿检报告
    String URINE_006 = "QuickUrinalysisPclickDisease";    //查看尿检疾病风险
    String URINE_007 = "QuickUrinalysisPclickResults";    //在尿检页面，点击查看尿检结果
    String URINE_008 = "QuickUrinalysisPclickHealthtrends";//    从尿检界面“查看健康趋势”
    String URINE_009 = "QuickUrinalysisPclickTutorial";    //    从尿检界面“查看尿检教程”
    /**
     * Entry into the urinalysis feature from outside; the other URINE_ values are steps inside it.
     */
    String URINE_001 = "clickQuickUrinalysis";    //    点击“尿检”入口
    /**
     * These two are reminder events declared inside the urinalysis group; their position in the
     * interface has no effect on their values.
     */
    String MODIFY_REMINDER = "ModifyMedicationReminder";
    String REMOVE_REMINDER = "RemoveMedicationReminder";

    //    食物
    String FOOD_DETAIL_CLICK_TAB = "fooddetailspagecilckDetailsTab";// 点击食物详情页面切换‘详情’tab
    String FOOD_COMMENT_CLICK_TAB = "fooddetailspagecilckCommentTab";//点击食物详情页面切换‘评论’tab
    String FOOD_RECOVERY_BUTTON_CLICK = "fooddetailspagecilckErrorrecoveryButton";// 点击食物详情页的纠错按钮
    String FOOD_SHARE_BUTTON_CLICK = "fooddetailspagecilckShareButton";//    点击食物详情页面的分享按钮
    String Food_COMMENT_BUTTON_CLICK = "fooddetailspagecilckCommentButton";//点击食物详情页面的评论按钮
    /**
     * Clicking a comment card inside the comment tab is separate from pressing the comment button.
     */
    String FOOD_COMMENT_RESULT_CLICK = "fooddetailspagecilckCommentcard";//    点击食物详情页面评论tab中的卡片

    /**
     * Each food category page value starts with "foodcategorypageclick"; the four tab values
     * differ only in their letter code before "tab".
     */
    String FOOD_LIST_SEARCH_CLICK = "foodcategorypageclickSearchButton";
    String FOOD_LIST_MENU_CLICK = "foodcategorypageclickSwitchCategory";
    String FOOD_LIST_JS_TAB = "foodcategorypageclickJSCtab";
    String FOOD_LIST_FX_TAB = "foodcategorypageclickFXCtab";
    String FOOD_LIST_SL_TAB = "foodcategorypageclickSLCtab";
    String FOOD_LIST_GD_TAB = "foodcategorypageclickGDSWtab";

    String FOOD_PAGE_001 = "clickPiaoLingTab";
    String FOOD_HOT_002 = "clickHotSearch";
    String FOOD_DETAIL_003 = "clickShouyeShiWu";
    /**
     * These three values start with "selectSY" and differ only in the letter code before the final
     * "C".
     */
    String FOOD_FANGXIN_004 = "selectSYFXC";// 放心吃
    String FOOD_SHAOLIANG_005 = "selectSYSLC";// 少量吃
    String FOOD_JINSHEN_006 = "selectSYJXC";// 禁慎吃
    /**
     * This is one of three distinct food share values, alongside FOOD_SHARE_BUTTON_CLICK and
     * FOOD_SHARE_002, so a share from each spot is counted apart.
     */
    String FOOD_INFO_SHARE_007 = "clickbottomFoodShareButton";

    /**
     * FOOD_SEARCH_001 to 005 mirror the FEED_SEARCH steps, with "Food" in place of "Feed".
     */
    String FOOD_SEARCH_001 = "clickFoodSearchBar";
    String FOOD_SEARCH_002 = "typeFoodName";
    String FOOD_SEARCH_003 = "clickFoodSearchButton";
    String FOOD_SEARCH_004 = "getFoodSearchResults";
    String FOOD_SEARCH_005 = "viewFoodDetails";

    String FOOD_SHARE_001 = "goFoodDetails";
    String FOOD_SHARE_002 = "clickFoodShareButton";


    /**
     * Each login or registration flow is numbered in step order: registration runs from 001 to
     * 004, and QQ and WeChat each go from the click at 001 to the authorization page at 002 to
     * success at 003.
     */
    String USER_REGISTER_001 = "goRegisterpage";// 去验证手机号页面
    String USER_REGISTER_002 = "getValidateCode";// 获取验证码
    String USER_REGISTER_003 = "clickRegisterButton";// 点击注册按钮
    String USER_REGISTER_004 = "RegisterSuccessfully";// 注册成功
    String QQ_LOGIN_001 = "clickLoginByQQ";// 点击qq登录按钮
    String QQ_LOGIN_002 = "goQQPage";// 打开qq授权页面
    String QQ_LOGIN_003 = "LoginByQQSuccess";// qq登录成功
    String WECHAT_LOGIN_001 = "clickLoginByWechat";// 点击wechat登录按钮
    String WECHAT_LOGIN_002 = "goWechatPage";// 打开wechat授权页面
    String WECHAT_LOGIN_003 = "LoginByWechatSuccess";// wechat登录成功

    /*分享*/
    String SHARE_BY_WEIBO = "shareByWeibo";
    /**
     * One value per share target; the event name itself records which target the user chose.
     */
    String SHARE_BY_QQ_ZONE = "sharebyQzone";
    String SHARE_BY_QQ = "sharebyQQ";
    String SHARE_BY_WECHAT = "sharebyWechat";
    String SHARE_BY_WECHAT_MOMENTS = "sharebyWechatmoments";

    String NOTIFICATION_CENTER = "clickNotificationCenter";

    /*健康中心*/
    String HEALTH_CENTER_001 = "clickHealthTab";

    /**
     * The health guide entry comes first, followed by one "checkJiankang" value per field the user
     * confirms.
     */
    String HEALTH_BASE_INFO_001 = "goJiankangYindao";
    String HEALTH_BASE_INFO_002 = "checkJiankangRelation";
    String HEALTH_BASE_INFO_003 = "checkJiankangNamesex";
    String HEALTH_BASE_INFO_004 = "checkJiankangBirthdate";
    String HEALTH_BASE_INFO_005 = "checkJiankangDiagnoseddate";
    String HEALTH_BASE_INFO_006 = "checkJiankangGouttype";

    /**
     * Holds the same text as HEALTHCENTER_001, so both constants produce one event name.
     */
    String HEALTH_INFO_001 = "clickHealthcenter";
    /**
     * Each health center metric gets its own value, built as clickHealthcenter followed by the
     * metric code.
     */
    String HEALTH_INFO_002 = "clickHealthcenterBMI";
    String HEALTH_INFO_003 = "clickHealthcenterUA";
    String HEALTH_INFO_004 = "clickHealthcenterChecklist";
    String HEALTH_INFO_005 = "clickHealthcenterLiver";
    String HEALTH_INFO_006 = "clickHealthcenterKidney";
    String HEALTH_INFO_007 = "clickHealthcenterUR";
    String HEALTH_INFO_008 = "clickHealthcenterBP";
    String HEALTH_INFO_009 = "clickHealthcenterLipid";
    /**
     * The date-entry actions (info, add, open detail, modify, delete) each have their own value.
     */
    String HEALTH_INFO_010 = "clickHealthcenterDateInfo";
    String HEALTH_INFO_011 = "clickHealthcenterDateAdd";
    String HEALTH_INFO_012 = "clickHealthcenterIntoDateDetail";
    String HEALTH_INFO_013 = "clickHealthcenterDateModification";
    String HEALTH_INFO_014 = "clickHealthcenterDateDelete";

    String HEALTH_CHECK_INFO_001 = "clickHealthcenterChecklistAdd";
    String HEALTH_CHECK_INFO_002 = "clickHealthcenterChecklistPicAdd";
    String HEALTH_CHECK_INFO_003 = "clickHealthcenterChecklistSavebutton";
    /**
     * Unlike the three click values before it, this value records a successful save, so it has no
     * "click" in it.
     */
    String HEALTH_CHECK_INFO_004 = "HealthcenterChecklistSaveSucceed";

    /*健康记录*/
    String HEALTH_RECORD_001 = "HealthyQuickRecord";
    String HEALTH_RECORD_002 = "clickHeathRecords";
    /**
     * Sliding by month here and sliding by week (HEALTHCENTER_019) are different values.
     */
    String HEALTH_RECORD_003 = "HeathRecordsSlideMonth";
    String HEALTH_RECORD_004 = "HeathRecordsClickOtherdates";
    /**
     * Holds the same text as HEALTHCENTER_025.
     */
    String HEALTH_RECORD_005 = "HeathRecordsClickBacktotoday";
    String HEALTH_RECORD_006 = "HeathRecordsClickBMI";
    String HEALTH_RECORD_007 = "HeathRecordsClickBUA";
    String HEALTH_RECORD_008 = "HeathRecordsClickTodaystate";
    String HEALTH_RECORD_009 = "HeathRecordsClickRemarks";
    String HEALTH_RECORD_010 = "HeathRecordsRemarksSave";
    String HEALTH_RECORD_011 = "HeathRecordsClickOtherphysicalexaminationitems";

    /*体检结果*/
    String INSPECTION_001 = "UserCenterclickHealthcheckup";
    String INSPECTION_002 = "HealthcheckupclickAlltab";
    String INSPECTION_003 = "HealthcheckupclickNormaltab";
    String INSPECTION_004 = "HealthcheckupclickAbnormaltab";
    String INSPECTION_005 = "HealthcheckupclickHealthcheckupDetails";
    String INSPECTION_006 = "HealthcheckupDetailsclickPhoto";
    String INSPECTION_007 = "HealthcheckupDetailsclickShare";
    /**
     * In the upload steps, 002 (take a photo) and 003 (pick from the album) are alternatives.
     * Either one leads to 004 (use the photo) and then 005 (success).
     */
    String INSPECTION_UPLOAD_001 = "HealthcheckupclickSubmit";
    String INSPECTION_UPLOAD_002 = "SubmitHealthcheckupclickTakePhoto";
    String INSPECTION_UPLOAD_003 = "SubmitHealthcheckupclickAlbum";
    String INSPECTION_UPLOAD_004 = "SubmitHealthcheckupclickUsethephoto";
    String INSPECTION_UPLOAD_005 = "SubmitHealthcheckupSucceed";

    /*痛风自测*/
    String UNGOUT_INSPECTION_001 = "HealthGoutTestClickStart";//    点击开始测试
    String UNGOUT_INSPECTION_002 = "HealthGoutTestGetResult";//    获取结果
    String UNGOUT_INSPECTION_003 = "HealthGoutTestClickShare";//    点击分享
    String UNGOUT_INSPECTION_004 = "HealthGoutTestClickRestart";//    重新测试
    String UNGOUT_INSPECTION_005 = "HealthGoutTestClickIknow";//    点击我知道了
}
