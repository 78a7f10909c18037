/*
 * Loads purine values by group and class, purine details, banners and share rewards.
 * loadPurineData, loadBanners and loadPurineDetail each build a network Observable, hand it to the
 * matching mCacheManager method and emit the unwrapped reply. addShareScore calls the user service
 * directly. loadBanners and loadPurineDetail take their error text from application, so they
 * depend on it until onDestroy clears it.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.PurineScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.purine.PurineData;
import com.altevan.ungout.model.entity.purine.PurineDetail;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.presentation.purine.PurineContract;
import com.jess.arms.d.k;

import java.util.List;

import javax.inject.Inject;

import util.log.Logger;
import rx.Observable;
import rx.functions.Func1;

/**
 * Scoped to PurineScope, so one instance serves a component of that scope.
 */
@PurineScope
public class PurineModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements PurineContract.PurineModel {
    private com.google.gson.Gson gson;
    private Application application;

    @Inject
    public PurineModel(ApiManager iRepositoryManager, CacheProvider iCache, com.google.gson.Gson gson, Application application) {
        super(iRepositoryManager, iCache);
        this.gson = gson;
        this.application = application;
    }

    /**
     * 获取嘌呤信息
     *
     * @param groupId   大类id
     * @param classId   小类id
     * @param offset    起始数
     * @param limit     每页条数
     * @param isRefresh 是否刷新
     */
    @Override
    public Observable<PurineData> loadPurineData(int groupId, int classId, int offset, int limit, boolean isRefresh) {
        // PurineData carries its own status and msg rather than arriving in a wrapper, so an
        // inline check replaces HttpResultFunc.
        Observable<PurineData> source = mServiceManager.getPurineService().findFruitsByType(groupId, classId, offset, limit)
                .map(new Func1<PurineData, PurineData>() {
                    @Override
                    public PurineData call(PurineData purineData) {
                        return checkPurineData(purineData);
                    }

                    private PurineData checkPurineData(PurineData purineData) {
                        // Any status other than "200" throws. Status "500" with msg "timeout"
                        // throws ApiException("timeout"), and with an empty msg it throws the
                        // exception_purine text; "200" passes the object through unchanged. A null
                        // status throws NullPointerException, which also reaches onError.
                        if (!purineData.getStatus().equals("200")) {
                            if (!StringUtils.isEmpty(purineData.getMsg())) {
                                throw new ApiException(purineData.getMsg());
                            } else {
                                throw new ApiException(k.d(R.string.exception_purine));
                            }
                        }
                        return purineData;
                    }
                });
        // Only offset and groupId go into io.rx_cache.e; classId and limit are not part of it, and
        // isRefresh goes into io.rx_cache.i.
        return mCacheManager.getCache().loadPurineData(source, new io.rx_cache.e(offset, groupId), new io.rx_cache.i(isRefresh))
                .flatMap(new Func1<io.rx_cache.o<PurineData>, Observable<PurineData>>() {
                    @Override
                    public Observable<PurineData> call(io.rx_cache.o<PurineData> reply) {
                        return toPurineData(reply);
                    }

                    private Observable<PurineData> toPurineData(io.rx_cache.o<PurineData> reply) {
                        // A debug log of reply.b() comes before the one-item Observable of
                        // reply.a().
                        Logger.debug(reply.b().toString());
                        return Observable.just(reply.a());
                    }
                });
    }

    @Override
    public Observable<List<Banner>> loadBanners() {
        // The error text comes from application.getString rather than k.d, so calling this after
        // onDestroy throws NullPointerException.
        Observable<List<Banner>> source = mServiceManager.getPurineService().getBanners()
                .map(new HttpResultFunc<List<Banner>>(application.getString(R.string.exception_banner)));
        // Passed to the cache with the constant "banner" in io.rx_cache.d and false in
        // io.rx_cache.h; map takes reply.a() as the resulting list.
        return mCacheManager.getCache().loadBanners(source, new io.rx_cache.d("banner"), new io.rx_cache.h(false))
                .map(new Func1<io.rx_cache.o<List<Banner>>, List<Banner>>() {
                    @Override
                    public List<Banner> call(io.rx_cache.o<List<Banner>> reply) {
                        return extractBanners(reply);
                    }

                    public List<Banner> extractBanners(io.rx_cache.o<List<Banner>> reply) {
                        return reply.a();
                    }
                });
    }

    @Override
    public Observable<PurineDetail> loadPurineDetail(String purineId) {
        Observable<PurineDetail> source = mServiceManager.getPurineService().getFruitDetail(purineId)
                .map(new HttpResultFunc<PurineDetail>(application.getString(R.string.exception_purine)));
        // purineId is the value in io.rx_cache.d, and false goes into io.rx_cache.j, a different
        // wrapper class from the one loadBanners uses.
        return mCacheManager.getCache().loadPurineDetail(source, new io.rx_cache.d(purineId), new io.rx_cache.j(false))
                .map(new Func1<io.rx_cache.o<PurineDetail>, PurineDetail>() {
                    @Override
                    public PurineDetail call(io.rx_cache.o<PurineDetail> reply) {
                        return extractPurineDetail(reply);
                    }

                    public PurineDetail extractPurineDetail(io.rx_cache.o<PurineDetail> reply) {
                        return reply.a();
                    }
                });
    }

    @Override
    public Observable<Msg> addShareScore(String userId, String token) {
        // No caching: the share reward request goes straight to the user service.
        return mServiceManager.getUserService().shareScore(userId, token).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup first, then nulls gson and application.
        super.onDestroy();
        gson = null;
        application = null;
    }
}
