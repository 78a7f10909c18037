/*
 * Pairs the food list's View, which shows a loaded page or an error text, with its Model, which
 * yields one page as an Observable built from paging arguments passed as strings.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;

import rx.Observable;

public interface FoodListContract {
    interface View extends com.jess.arms.c.c {
        void showFruitList(HomePageLoadMore movie);

        void showError(String errorMsg);
    }

    interface Model extends com.jess.arms.mvp.IModel {
        Observable<HomePageLoadMore> fetchFruitList(String page, String pageSize, String categoryId, String classification);
    }
}
