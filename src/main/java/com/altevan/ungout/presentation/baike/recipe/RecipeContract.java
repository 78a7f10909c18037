/*
 * Pairs the view and model interfaces for the recipe screens. The view covers what a presenter can
 * drive: comment, recipe and category lists with a flag for further pages, hints, refresh and
 * load-more switches, an empty view and a refresh-and-scroll call. Every model method returns an
 * rx Observable, so results and errors reach the caller through its subscription.
 */
package com.altevan.ungout.presentation.baike.recipe;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.CategoryData;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.altevan.ungout.model.entity.baike.RecipeData;

import java.util.List;

import rx.Observable;

public interface RecipeContract {

    interface View extends com.jess.arms.c.c {

        void showCommentList(List<Object> items);

        /**
         * Takes both the display items and the Recipe list, plus whether another page exists.
         */
        void showRecipeList(List<Object> items, List<Recipe> recipes, boolean hasMore);

        void showCategoryList(List<RecipeCategory> categories, boolean hasMore);

        void refreshAndScroll();

        void showHint(String message);

        void setRefreshEnabled(boolean enabled);

        void setLoadMoreEnabled(boolean enabled);

        void showEmptyView();

        void hideEmptyView();

    }

    interface Model extends com.jess.arms.mvp.IModel {

        Observable<RecipeData> fetchRecipes(int lastRecipeId, boolean reload);

        Observable<List<RecipeCategory>> fetchRecipeCategories(int parent_id, int lastRecipeId);

        Observable<CategoryData> fetchCategoryData(String catId);

        Observable<Msg> postRecipeComment(String token, String recipeId, String userId, String content);

        Observable<Msg> postCommentAction(String token, String commendId, String userId);

        Observable<Msg> deleteRecipeComment(String recipeId, String userId, String token, String content);

        Observable<Msg> submitComment(String userId, String userToken, String commendId, String recipeId, String parent_id, String content);

        Observable<Msg> deleteComment(String userId, String userToken, String commendId);

        Observable<Msg> postRecipeAction(String userId, String token);

    }
}
