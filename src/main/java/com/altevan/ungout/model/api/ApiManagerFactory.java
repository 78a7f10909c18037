/*
 * Builds ApiManager from thirteen providers, one per constructor parameter. create() and the
 * constructor only store the providers, and no service is obtained until get() runs. get() then
 * pulls one value from each provider and passes them by position to the ApiManager constructor.
 * The provider order must therefore follow that constructor's parameter order, which differs from
 * ApiManager's field order: baike comes before bbs.
 */
package com.altevan.ungout.model.api;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApiManagerFactory implements Factory<ApiManager> {
  /**
   * Each field holds the provider for exactly one constructor argument. The element types all
   * differ, so a provider passed in the wrong slot fails to compile instead of silently mixing
   * services.
   */
  private final Provider<HomeService> purineServiceProvider;
  private final Provider<BaikeApi> baikeApiProvider;
  private final Provider<BbsApi> bbsApiProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<SearchService> searchServiceProvider;
  private final Provider<HealthRecordService> healthRecordServiceProvider;
  private final Provider<MedicineService> medicineServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<UrineService> urineServiceProvider;
  private final Provider<InspectionService> inspectionServiceProvider;
  private final Provider<HealthCenterService> healthCenterServiceProvider;
  private final Provider<FoodForumService> foodForumServiceProvider;
  private final Provider<NoticeService> noticeServiceProvider;

  public ApiManagerFactory(
      Provider<HomeService> purineServiceProvider,
      Provider<BaikeApi> baikeApiProvider,
      Provider<BbsApi> bbsApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HealthRecordService> healthRecordServiceProvider,
      Provider<MedicineService> medicineServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<UrineService> urineServiceProvider,
      Provider<InspectionService> inspectionServiceProvider,
      Provider<HealthCenterService> healthCenterServiceProvider,
      Provider<FoodForumService> foodForumServiceProvider,
      Provider<NoticeService> noticeServiceProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and the failure appears later as a NullPointerException inside get().
    assert purineServiceProvider != null;
    this.purineServiceProvider = purineServiceProvider;
    assert baikeApiProvider != null;
    this.baikeApiProvider = baikeApiProvider;
    assert bbsApiProvider != null;
    this.bbsApiProvider = bbsApiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert healthRecordServiceProvider != null;
    this.healthRecordServiceProvider = healthRecordServiceProvider;
    assert medicineServiceProvider != null;
    this.medicineServiceProvider = medicineServiceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert urineServiceProvider != null;
    this.urineServiceProvider = urineServiceProvider;
    assert inspectionServiceProvider != null;
    this.inspectionServiceProvider = inspectionServiceProvider;
    assert healthCenterServiceProvider != null;
    this.healthCenterServiceProvider = healthCenterServiceProvider;
    assert foodForumServiceProvider != null;
    this.foodForumServiceProvider = foodForumServiceProvider;
    assert noticeServiceProvider != null;
    this.noticeServiceProvider = noticeServiceProvider;
  }

  @Override
  public ApiManager get() {
    // Calls get() on every provider, in constructor order, each time it runs, so this method
    // caches nothing. Two calls give two ApiManager objects unless scoping is added around it. If
    // any provider throws, no ApiManager is built.
    return new ApiManager(
        purineServiceProvider.get(),
        baikeApiProvider.get(),
        bbsApiProvider.get(),
        userApiProvider.get(),
        searchServiceProvider.get(),
        healthRecordServiceProvider.get(),
        medicineServiceProvider.get(),
        userServiceProvider.get(),
        urineServiceProvider.get(),
        inspectionServiceProvider.get(),
        healthCenterServiceProvider.get(),
        foodForumServiceProvider.get(),
        noticeServiceProvider.get());
  }

  /**
   * Forwards the same thirteen providers, in the same order, to the constructor. The return type
   * is the Factory interface, so callers see only the Provider-style get().
   */
  public static Factory<ApiManager> create(
      Provider<HomeService> purineServiceProvider,
      Provider<BaikeApi> baikeApiProvider,
      Provider<BbsApi> bbsApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HealthRecordService> healthRecordServiceProvider,
      Provider<MedicineService> medicineServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<UrineService> urineServiceProvider,
      Provider<InspectionService> inspectionServiceProvider,
      Provider<HealthCenterService> healthCenterServiceProvider,
      Provider<FoodForumService> foodForumServiceProvider,
      Provider<NoticeService> noticeServiceProvider) {
    return new ApiManagerFactory(
        purineServiceProvider,
        baikeApiProvider,
        bbsApiProvider,
        userApiProvider,
        searchServiceProvider,
        healthRecordServiceProvider,
        medicineServiceProvider,
        userServiceProvider,
        urineServiceProvider,
        inspectionServiceProvider,
        healthCenterServiceProvider,
        foodForumServiceProvider,
        noticeServiceProvider);
  }
}
