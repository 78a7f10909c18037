/*
 * Holds one instance of each of the thirteen service and API interfaces the model layer calls,
 * receives them all through its injected constructor, and hands them back through plain getters.
 * Every caller holding the same ApiManager gets the same service objects. Only the notice service
 * can be replaced after construction.
 */
package com.altevan.ungout.model.api;

import com.jess.arms.b.b_2;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiManager implements b_2 {
    /**************************关于不同模块的类******************************/
    private HomeService purineService;

    private BbsApi bbsApi;

    private BaikeApi baikeApi;

    private UserApi userApi;

    private SearchService searchService;

    private HealthRecordService healthRecordService;

    private MedicineService medicineService;

    private UserService userService;

    private UrineService urineService;

    private InspectionService inspectionService;

    private HealthCenterService healthCenterService;

    private FoodForumService foodForumService;

    private NoticeService noticeService;
    /**************************构造方法（获取API对象）**************************/
    @Inject
    public ApiManager(HomeService purineService, BaikeApi baikeApi, BbsApi bbsApi, UserApi userApi,
                      SearchService searchService,HealthRecordService healthRecordService,MedicineService medicineService,
                      UserService userService,UrineService urineService,InspectionService inspectionService,
                      HealthCenterService healthCenterService,FoodForumService foodForumService,
                      NoticeService noticeService) {
        // References are stored as given, with no null checks, so a null argument only shows up
        // when a caller uses the service a getter returns. Every field except noticeService is set
        // only here, so those references stay fixed for the object's life.
        this.purineService = purineService;
        this.baikeApi = baikeApi;
        this.bbsApi = bbsApi;
        this.userApi = userApi;
        this.searchService = searchService;
        this.healthRecordService = healthRecordService;
        this.medicineService = medicineService;
        this.userService = userService;
        this.urineService = urineService;
        this.inspectionService = inspectionService;
        this.healthCenterService = healthCenterService;
        this.foodForumService = foodForumService;
        this.noticeService = noticeService;
    }

    /**************************定义Get/Set获取API对象**********************************/

    public HomeService getPurineService() {
        return purineService;
    }

    public BaikeApi getBaikeApi() {
        return baikeApi;
    }

    public BbsApi getBbsApi() {
        return bbsApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }

    public SearchService getSearchService() {
        return searchService;
    }

    public HealthRecordService getHealthRecordService() {
        return healthRecordService;
    }

    public MedicineService getMedicineService() {
        return medicineService;
    }

    public UserService getUserService() {
        return userService;
    }

    public UrineService getUrineService() {
        return urineService;
    }

    public InspectionService getInspectionService() {
        return inspectionService;
    }

    public HealthCenterService getHealthCenterService() {
        return healthCenterService;
    }

    public FoodForumService getFoodForumService() {
        return foodForumService;
    }

    public NoticeService getNoticeService() {
        return noticeService;
    }

    /**
     * Replacing the notice service affects only later getNoticeService() calls, and callers that
     * already hold the old reference keep using it. The field is not volatile, so another thread
     * may not see the change.
     */
    public void setNoticeService(NoticeService noticeService) {
        this.noticeService = noticeService;
    }



    /**************************其他方法**********************************/


    @Override
    public void n() {

    }
}
