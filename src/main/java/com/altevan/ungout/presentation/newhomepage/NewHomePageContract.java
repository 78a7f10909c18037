/*
 * Declares the view and model sides of the home page screen as a pair of interfaces. The model
 * side returns RxJava Observables for home page entities, question-and-answer data, medicine
 * plans, hot recommendations and feeds. The view side receives finished lists or paged wrappers to
 * display. In the paged view callbacks, refresh says whether data replaces what is shown or is
 * appended to it, and success says whether the request worked. QAcolumnActivity uses both flags to
 * choose between clearing, appending, ending paging and showing an empty layout.
 */
package com.altevan.ungout.presentation.newhomepage;

import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.common.HotRecommend;
import com.altevan.ungout.model.entity.common.SearchCommon;
import com.altevan.ungout.model.entity.homepage.NewHomePage;
import com.altevan.ungout.model.entity.homepage.NewHomePageMulti;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.homepage.QAColumn;
import com.altevan.ungout.model.entity.homepage.QAHome;
import com.altevan.ungout.model.entity.homepage.QAHomeMulti;
import com.altevan.ungout.model.entity.homepage.QaRelevance;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;

import java.util.List;

import rx.Observable;

public interface NewHomePageContract {
    interface NewHomePageView extends com.jess.arms.c.c {

        void showHomePage(List<NewHomePageMulti> data, boolean isRefresh);

        /**
         * Unlike the paged callbacks below, this one carries a separate loadmore flag on top of
         * refresh and success.
         */
        void showQAHome(List<QAHomeMulti> data, boolean isRefresh, boolean success, boolean loadmore);

        void showColumns(PageWrapped2<List<QAColumn>> pageWrapped, boolean refresh, boolean success);

        void showQACollections(PageWrapped2<List<QACollection>> pageWrapped, boolean refresh, boolean success);

        void showSearchItem(SearchCommon common);

        void showMoreQACollections(PageWrapped2<List<QACollection>> pageWrapped, boolean refresh, boolean success);

        void showFeeds(PageWrapped2<List<Feed>> pageWrapped, boolean refresh, boolean success);

        void showSearchList(List<SearchCommon> list);
    }

    interface NewHomePageModel extends com.jess.arms.mvp.IModel {
        Observable<NewHomePage> getHomePage();

        Observable<QAHome> getQAHome(int page);

        Observable<PageWrapped2<List<QaRelevance>>> getQaRelevance(String content);

        /**
         * QAcolumnActivity asks for page 1 on refresh and counts up from there, with a size of 15
         * items per page.
         */
        Observable<PageWrapped2<List<QAColumn>>> getQAColumns(String columnId, int page, int size);

        Observable<List<MedicinePlan>> getMedicinePlans(String date, String category);

        Observable<PageWrapped2<List<QACollection>>> getQACollections(String collectId, String title, int page, int pageSize);

        Observable<List<HotRecommend>> getHotRecommends();

        Observable<PageWrapped2<List<QACollection>>> getMoreQACollections(String collectId, int page, int pageSize);

        Observable<PageWrapped2<List<Feed>>> getFeeds(String keywords, int page, int size);
    }
}
