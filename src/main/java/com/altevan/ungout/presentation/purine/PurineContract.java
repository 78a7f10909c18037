/*
 * Declares how the purine screens' model and view meet the presenter. The model returns RxJava
 * Observables for paged data, banners, one detail and a share-score call, and the view receives
 * the results the presenter pushes to it.
 */
package com.altevan.ungout.presentation.purine;

import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.purine.PurineData;
import com.altevan.ungout.model.entity.purine.PurineDetail;

import java.util.List;

import rx.Observable;

public interface PurineContract {

    interface PurineModel extends com.jess.arms.mvp.IModel {
        /**
         * The presenter calls this with update false for the first load and true for the refresh
         * reload.
         */
        Observable<PurineData> loadPurineData(int userId, int token, int page, int perPage, boolean update);
        Observable<List<Banner>> loadBanners();
        Observable<PurineDetail> loadPurineDetail(String purineId);
        Observable<Msg> addShareScore(String userId, String token);
    }

    interface PurineView extends com.jess.arms.c.c {
        void showLoadingMore();

        void hideLoadingMore();

        void showRetryView(boolean retry);

        void showError();

        /**
         * The presenter passes begin from getFirstpage, and passes last as true when getNextPage
         * is false.
         */
        void showFruits(List<Fruit> fruits, int begin, boolean refresh, boolean last);

        void showBanners(List<Banner> banners);

        void showDetail(List<Object> items);
    }
}
