/*
 * Gives the recipe screen's presenter RxJava Observables for recipes, recipe categories, category
 * data and the comment and share actions. Each one is built from a call on the API manager in the
 * inherited mServiceManager and mapped so the subscriber receives the payload type instead of the
 * response wrapper. Only fetchRecipes passes its request through the cache provider in
 * mCacheManager and unwraps the cache's reply. The three read methods resolve a localized string
 * from the Application at the moment they are called, so they must run before onDestroy clears
 * that field.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.BaikeScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.CategoryData;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.altevan.ungout.model.entity.baike.RecipeData;
import com.altevan.ungout.presentation.baike.recipe.RecipeContract;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.rx_cache.d;
import io.rx_cache.o;
import io.rx_cache.h;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

import util.log.Logger;

@BaikeScope
public class RecipeModel extends BaseModel<ApiManager, CacheProvider> implements RecipeContract.Model {

    private Gson gson;
    /**
     * Read only for R.string.exception_recipe, in fetchRecipes, fetchRecipeCategories and
     * fetchCategoryData.
     */
    private Application application;

    /**
     * Dagger reaches this constructor through RecipeModelFactory; the API and cache managers go to
     * BaseModel and are used below as the inherited mServiceManager and mCacheManager.
     */
    @Inject
    public RecipeModel(ApiManager apiManager, CacheProvider carProvider, Gson gson, Application application) {
        super(apiManager, carProvider);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<RecipeData> fetchRecipes(int lastRecipeId, boolean reload) {
        // The API Observable is only assembled here and is handed unsubscribed to the cache call
        // below, together with the reload flag; lastRecipeId goes to getRecipes unchanged.
        Observable<RecipeData> apiCall = mServiceManager.getBaikeApi()
                .getRecipes(lastRecipeId)
                .map(new HttpResultFunc<RecipeData>(application.getString(R.string.exception_recipe)));

        // The request goes through the recipe cache under the key "recipe"
        Observable<o<RecipeData>> cacheCall = mCacheManager.getCache().getRecipes(apiCall, new d("recipe"),
                new h(reload));

        // Each reply from the cache call becomes a one-item Observable of reply.a(), so flatMap
        // with Observable.just acts as a plain map and the caller sees RecipeData rather than the
        // cache's wrapper type.
        return cacheCall.flatMap(new Func1<o<RecipeData>, Observable<RecipeData>>() {
            @Override
            public Observable<RecipeData> call(o<RecipeData> reply) {
                // Both b() and a() are dereferenced for logging before anything is emitted; if
                // either is null, RxJava delivers the NullPointerException to the subscriber's
                // onError instead of a value.
                Logger.debug(reply.b().toString());
                Logger.debug(reply.a().toString());
                return Observable.just(reply.a());

            }
        });
    }

    /**
     * Unlike fetchRecipes this skips mCacheManager; parent_id and lastRecipeId are forwarded as
     * given, and HttpResultFunc gets the same exception_recipe string.
     */
    @Override
    public Observable<List<RecipeCategory>> fetchRecipeCategories(int parent_id, int lastRecipeId) {
        return mServiceManager.getBaikeApi()
                .getRecipeCategories(parent_id, lastRecipeId)
                .map(new HttpResultFunc<List<RecipeCategory>>(application.getString(R.string.exception_recipe)));
    }


    @Override
    public Observable<CategoryData> fetchCategoryData(String catId) {
        return mServiceManager.getBaikeApi()
                .getCategoryData(catId)
                .map(new HttpResultFunc<CategoryData>(application.getString(R.string.exception_recipe)));
    }

    /**
     * The write methods give HttpResultFunc an empty string instead of a resource, so they never
     * read application.
     */
    @Override
    public Observable<Msg> postRecipeComment(String token, String recipeId, String userId, String content) {
        return mServiceManager.getBaikeApi().postRecipeComment(token, recipeId, userId, content)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> postCommentAction(String token, String commendId, String userId) {
        return mServiceManager.getBaikeApi().postCommentAction(token, commendId, userId)
                .map(new HttpResultFunc<Msg>(""))
                ;
    }

    /**
     * Sends four form parts to addRecipeComment; every argument must be non-null because
     * RequestBody.create reads the string to build its part, and HashMap keeps no insertion order
     * for the parts.
     */
    @Override
    public Observable<Msg> deleteRecipeComment(String recipeId, String userId, String token, String content) {
        Map<String, RequestBody> paramsMap = new HashMap<>();
        paramsMap.put("recipe_id", RequestBody.create(MediaType.parse("multipart/form-data"), recipeId));
        paramsMap.put("user_id", RequestBody.create(MediaType.parse("multipart/form-data"), userId));
        paramsMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), token));
        paramsMap.put("content", RequestBody.create(MediaType.parse("multipart/form-data"), content));
        return mServiceManager.getBaikeApi().addRecipeComment(paramsMap).map(new HttpResultFunc<>(""));
    }

    /**
     * The six map keys, for example "comment_id" for commendId, are the form field names the
     * request carries, so renaming a key changes what replyComment sends.
     */
    @Override
    public Observable<Msg> submitComment(String userId, String userToken, String commendId, String recipeId, String parent_id, String content) {
        Map<String, RequestBody> paramsMap = new HashMap<>();
        paramsMap.put("user_id", RequestBody.create(MediaType.parse("multipart/form-data"), userId));
        paramsMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        paramsMap.put("comment_id", RequestBody.create(MediaType.parse("multipart/form-data"), commendId));
        paramsMap.put("recipe_id", RequestBody.create(MediaType.parse("multipart/form-data"), recipeId));
        paramsMap.put("parent_id", RequestBody.create(MediaType.parse("multipart/form-data"), parent_id));
        paramsMap.put("content", RequestBody.create(MediaType.parse("multipart/form-data"), content));
        return mServiceManager.getBaikeApi().replyComment(paramsMap).map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> deleteComment(String userId, String userToken, String commendId) {
        return mServiceManager.getBaikeApi().deleteComment(userId, userToken, commendId)
                .map(new HttpResultFunc<>(""));
    }

    /**
     * Goes to the user service's shareScore rather than the baike API, passing only userId and
     * token.
     */
    @Override
    public Observable<Msg> postRecipeAction(String userId, String token) {
        return mServiceManager.getUserService().shareScore(userId, token).map(new HttpResultFunc<Msg>(""));
    }


    /**
     * Releases references when the superclass tears the model down; super.onDestroy() runs first, and
     * afterwards the fetch methods that read application would throw NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


}
