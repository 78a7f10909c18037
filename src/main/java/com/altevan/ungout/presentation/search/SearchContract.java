/*
 * Declares the two halves of search: SearchView receives results, result pages, keywords and
 * loading or refreshing state, while SearchModel returns each query as an rx Observable for the
 * caller to consume.
 */
package com.altevan.ungout.presentation.search;

import com.altevan.ungout.model.entity.Keyword;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.purine.FruitSearch;

import java.util.List;

import rx.Observable;

public interface SearchContract {

    interface SearchView extends com.jess.arms.c.c {
        /**
         * 显示结果
         *
         * @param object
         */
        void showResult(Object object);

        /**
         * 显示搜索列表
         *
         * @param list 搜索列表
         */
        void showList(List<Object> list);

        /**
         * 显示搜索列表
         *
         * @param result 搜索列表
         */
        void showListPage(List<Object> result, boolean moreAble, boolean noGoodsRec);

        /**
         * 添加更多数据
         *
         * @param result
         */
        void appendList(List<Object> result);

        /**
         * 显示关键字
         *
         * @param result 关键字
         */
        void showKeywords(List<Keyword> result);

        /**
         * Loading and refreshing are separate show and hide pairs, so each state can be switched
         * on or off without the other.
         */
        void showLoading();
        void hideLoading();

        void showRefreshing();
        void hideRefreshing();
    }

    interface SearchModel extends com.jess.arms.mvp.IModel {

        Observable<List<Keyword>> getKeywords(int type);//获取搜索配置关键字

        Observable<List<Keyword>> getHistoryKeywords();

        Observable<List<Keyword>> getHotKeywords();

        /**
         * Unlike the paged searches below, this takes only the tag and emits one plain list of
         * FruitSearch, with no page or size.
         */
        Observable<List<FruitSearch>> searchFruits(String searchTag);

        /**
         * The three paged searches share the searchTag, page and size arguments and each wrap
         * their list in PageWrapped2.
         */
        Observable<PageWrapped2<List<Fruit>>> searchFruitPage(String searchTag, int page, int size);

        Observable<PageWrapped2<List<Feed>>> searchFeeds(String searchTag, int page, int size); // 搜索帖子

        Observable<PageWrapped2<List<Article>>> searchArticles(String searchTag, int page, int size);// 搜索文章

        /**
         * Takes the search text, the email text and the type as plain strings and emits a Msg.
         */
        Observable<Msg> postFeedback(String searchText, String emailText, String type);
    }
}
