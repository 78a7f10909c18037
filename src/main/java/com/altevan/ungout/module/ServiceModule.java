/*
 * Creates each service interface it imports from one shared Retrofit, with every method calling
 * retrofit.create and marked @Singleton. Every method takes the Retrofit from the graph, so base
 * URL, converters and HTTP client come from wherever that Retrofit is built. The module has no
 * fields, so one instance can serve all calls; the factory classes in this package wrap these
 * methods and add a null check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.BaikeApi;
import com.altevan.ungout.model.api.BbsApi;
import com.altevan.ungout.model.api.FoodForumService;
import com.altevan.ungout.model.api.HealthCenterService;
import com.altevan.ungout.model.api.HealthRecordService;
import com.altevan.ungout.model.api.HomeService;
import com.altevan.ungout.model.api.InspectionService;
import com.altevan.ungout.model.api.MedicineService;
import com.altevan.ungout.model.api.NoticeService;
import com.altevan.ungout.model.api.SearchService;
import com.altevan.ungout.model.api.UrineService;
import com.altevan.ungout.model.api.UserApi;
import com.altevan.ungout.model.api.UserService;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ServiceModule {

    @Singleton
    @Provides
    HomeService provideHomeService(Retrofit retrofit) {
        // retrofit.create returns a dynamic proxy that turns each annotated interface method into
        // an HTTP call; it throws IllegalArgumentException if HomeService is not an interface.
        return retrofit.create(HomeService.class);
    }

    /**
     * BaikeApi and BbsApi share the same Retrofit, hence the same base URL.
     */
    @Singleton
    @Provides
    BaikeApi provideBaikeApi(Retrofit retrofit) {
        return retrofit.create(BaikeApi.class);
    }

    @Singleton
    @Provides
    BbsApi provideBbsApi(Retrofit retrofit) {
        return retrofit.create(BbsApi.class);
    }

    @Singleton
    @Provides
    UserApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UserApi.class);
    }

    @Singleton
    @Provides
    SearchService provideSearchService(Retrofit retrofit) {
        return retrofit.create(SearchService.class);
    }

    @Singleton
    @Provides
    HealthRecordService provideHealthRecordService(Retrofit retrofit) {
        return retrofit.create(HealthRecordService.class);
    }

    @Singleton
    @Provides
    MedicineService provideMedicineService(Retrofit retrofit) {
        return retrofit.create(MedicineService.class);
    }

    @Singleton
    @Provides
    UserService provideUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    @Singleton
    @Provides
    UrineService provideUrineService(Retrofit retrofit) {
        return retrofit.create(UrineService.class);
    }

    @Singleton
    @Provides
    InspectionService provideInspectionService(Retrofit retrofit) {
        return retrofit.create(InspectionService.class);
    }


    @Singleton
    @Provides
    HealthCenterService provideHealthCenterService(Retrofit retrofit) {
        return retrofit.create(HealthCenterService.class);
    }

    @Singleton
    @Provides
    FoodForumService provideFoodForumService(Retrofit retrofit) {
        return retrofit.create(FoodForumService.class);
    }

    @Singleton
    @Provides
    NoticeService provideNoticeService(Retrofit retrofit) {
        return retrofit.create(NoticeService.class);
    }

}
