/*
 * Declares how the home page view and model talk to the presenter. The view receives banners and
 * fruit entries, with separate error callbacks for the first load and for load-more pages. The
 * model returns Observables for the home page, a further page of entries, and medicine plans.
 */
package com.altevan.ungout.presentation.homepage;

import com.altevan.ungout.model.entity.homepage.HomePage;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;

import java.util.List;

import rx.Observable;

public interface HomePageContract {
    interface HomePageView extends com.jess.arms.c.c {
        void showBanners(List<HomePage.BannerBean> list);

        void showFruits(List<HomePage.FruitsBean> list);

        /**
         * Called when the first-page load fails; load-more failures go to onLoadMoreError instead.
         */
        void onFruitsError();

        void showLoadMore(HomePageLoadMore obj);

        void onLoadMoreError();
    }

    interface HomePageModel extends com.jess.arms.mvp.IModel {
        Observable<HomePage> getHomePage();

        /**
         * The page index is passed as a String, not a number.
         */
        Observable<HomePageLoadMore> getLoadMore(String index);

        Observable<List<MedicinePlan>> getMedicinePlans(String userID,String state);
    }
}
