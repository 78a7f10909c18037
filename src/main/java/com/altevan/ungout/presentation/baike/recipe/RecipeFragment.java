/*
 * Shows the recipe screen as a swipe-to-refresh RecyclerView over a MultiTypeAdapter that is fed
 * by the items list. The presenter calls showRecipeList to replace the whole list,
 * showCategoryList to append pages fetched by Paginate, and setLoadMoreEnabled to append an End
 * row. The recipes passed with the first list are kept separately, so the expand row can insert
 * them at HEADER_COUNT or remove them again. A swipe, a tab click of type 1 or any ErrorEvent on
 * RxBus reloads from page 1. onCreate uses the injected adapter and binders, so injection must be
 * done before it runs.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.RecipeComponentImpl;
import com.altevan.ungout.module.RecipeModule;
import com.altevan.ungout.model.entity.End;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.altevan.ungout.model.entity.baike.RecipeExpand;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 食谱
 */

public class RecipeFragment extends BaseFragment<RecipePresenter> implements SwipeRefreshLayout.OnRefreshListener, RecipeContract.View {

    /**
     * This is the index where the recipes go when expanded. It assumes the presenter's list puts
     * exactly four rows before the toggle row when collapsed.
     */
    private static final int HEADER_COUNT = 4;
    @BindView(R.id.swipeRefreshLayout_recipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_recipe)
    RecyclerView mRecyclerView;

    @Inject
    me.drakeet.multitype.MultiTypeAdapter adapter;
    @Inject
    FruitViewProvider fruitViewProvider;
    @Inject
    RecipeViewProvider recipeViewProvider;
    @Inject
    CategoryViewProvider categoryViewProvider;
    @Inject
    EndViewProvider endViewProvider;
    @Inject
    RecipeExpandViewProvider recipeExpandViewProvider;
    @Inject
    ItemEmptyssViewProvider itemEmptyViewProvider;
    /**
     * This is built once per view in initPaginate and dropped in onDestroyView.
     */
    private com.paginate.Paginate paginate;
    /**
     * Paginate reads this through isLoading(); showEmptyView sets it and hideEmptyView clears it.
     */
    private boolean isLoading;
    /**
     * Once this is true, Paginate stops calling onLoadMore.
     */
    private boolean hasEnd;
    /**
     * This guard makes loadData fetch only once; onPause resets it when the list is still empty.
     */
    private boolean isDataLoaded;
    /**
     * This stays null until the first showRecipeList, and the expand listener needs it.
     */
    private List<Recipe> recipes;
    private List<Object> items = new ArrayList<>();
    /**
     * This holds the last page requested. Refreshes set it to 1, and onLoadMore increments it
     * before asking.
     */
    private int page = 1;
    private RecipeExpandViewProvider.ExpandListener expandListener = new RecipeExpandViewProvider.ExpandListener() {
        @Override
        public void onExpandChanged(boolean expand) {
            // With 3 recipes, expanding inserts them at 4 to 6, pushing the toggle row from 4 to
            // 7, which is the row rebound. Collapsing removes 4 to 6 and rebinds the toggle row
            // back at 4.
            if (expand) {
                items.addAll(HEADER_COUNT, recipes);
                adapter.notifyItemRangeInserted(HEADER_COUNT, recipes.size());
                adapter.notifyItemChanged(recipes.size() + HEADER_COUNT);
            } else {
                // removeAll matches by equals, so any other row equal to one of these recipes
                // would also be removed.
                items.removeAll(recipes);
                adapter.notifyItemRangeRemoved(HEADER_COUNT, recipes.size());
                adapter.notifyItemChanged(HEADER_COUNT);
            }
        }
    };

    public static RecipeFragment newInstance() {
        return new RecipeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every class that can appear in items needs a binder registered here before the adapter
        // binds it.
        adapter.register(Fruit.class, fruitViewProvider);
        adapter.register(Recipe.class, recipeViewProvider);
        adapter.register(RecipeCategory.class, categoryViewProvider);
        adapter.register(RecipeExpand.class, recipeExpandViewProvider);
        adapter.register(End.class, endViewProvider);
        adapter.register(ItemEmpty.class, itemEmptyViewProvider);
        recipeExpandViewProvider.setListener(expandListener);
        // From here on, items is edited in place and the adapter is only sent notify calls.
        adapter.setItems(items);

        // bindToLifecycle ends this subscription together with the fragment.
        RxBus.getDefault().toObservable(TabClick.class)
                .compose(this.<TabClick>bindToLifecycle())
                .subscribe(new Action1<TabClick>() {
                               @Override
                               public void call(TabClick click) {
                                   switch (click.getType()) {
                                       // 1: scroll back to the top and reload
                                       case 1:
                                           // The view may already be gone (mRecyclerView is nulled
                                           // in onDestroyView) while this subscription is still
                                           // active.
                                           if (mRecyclerView == null) break;
                                           mRecyclerView.smoothScrollToPosition(0);
                                           onRefresh();
                                           break;
                                       default:
                                           break;
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_recipe, container, false);
    }

    @Override
    protected void setupComponent(AppComponent component) {
        RecipeComponentImpl.builder()
                .initialize(component)
                .recipeModule(new RecipeModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Paginate is attached after the adapter is set on the RecyclerView.
        initPaginate();
        subscribeErrors();
    }

    @Override
    protected void loadData() {
        loadDataIfNeeded();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging, so the next load-more asks for page 2.
        page = 1;
        mPresenter.loadRecipe(21);
    }

    protected void loadDataIfNeeded() {
        if (!isDataLoaded) {
            page = 1;
            mPresenter.loadRecipe(21);
            // The flag is set right after the request, not when data arrives.
            isDataLoaded = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An empty list after pausing allows loadData to fetch again on return.
        if (items.size() == 0)
            isDataLoaded = false;
    }

    public void onEventReceived(Object o) {

    }

    @Override
    public void showRecipeList(List<Object> items, List<Recipe> recipes, boolean hasEnd) {
        // The whole list is replaced, and the recipes are kept so the expand toggle can reinsert
        // them later.
        this.items.clear();
        this.recipes = recipes;
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        setLoadMoreEnabled(hasEnd);
    }

    @Override
    public void showCategoryList(List<RecipeCategory> items, boolean hasEnd) {
        this.items.addAll(items);
        // Notified after adding, so the start index is counted back from the new size.
        adapter.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        setLoadMoreEnabled(hasEnd);
    }

    @Override
    public void refreshAndScroll() {

    }

    @Override
    public void showHint(String message) {

    }

    @Override
    public void setRefreshEnabled(boolean enabled) {

    }

    @Override
    public void showCommentList(List<Object> items) {

    }

    @Override
    public void setLoadMoreEnabled(boolean hasEnd) {
        this.hasEnd = hasEnd;
        // Each call with true appends one End row at the tail and reports it.
        if (hasEnd) {
            items.add(new End());
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {
        // While this flag is set, Paginate treats a load as in progress and does not call
        // onLoadMore.
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
    }

    private void initPaginate() {
        if (paginate == null) {
            com.paginate.Paginate.Callbacks callbacks = new com.paginate.Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page is incremented before the request, so the first load-more after a
                    // refresh asks for page 2.
                    mPresenter.loadCategories(21, ++page);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasEnd;
                }
            };
            paginate = com.paginate.Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();
            // Paging starts with no loading row shown.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these makes the tab handler skip its scroll, and lets initPaginate build a fresh
        // Paginate for the next view.
        mRecyclerView = null;
        paginate = null;
    }


    @Override
    public void showMessage(@NonNull String meg) {
        // Only this exact message replaces the list with a single ItemEmpty row showing the
        // network-error texts.
        if (meg.equals("网络异常")) {
            items.clear();
            items.add(new ItemEmpty(R.mipmap.ic_wangluoyichang, com.jess.arms.d.k.d(R.string.net_error_info), com.jess.arms.d.k.d(R.string.net_error_infos)));
            adapter.notifyDataSetChanged();
        }
        com.jess.arms.d.i.a(meg);
        com.jess.arms.d.k.e(meg);
    }

    @Override
    public void launchActivity(@NonNull Intent msg) {
        com.jess.arms.d.i.a(msg);
        com.jess.arms.d.k.a(msg);
    }

    public void onDataEmpty() {
    }

    private void subscribeErrors() {
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.<ErrorEvent>bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                               @Override
                               public void call(ErrorEvent event) {
                                   // Any ErrorEvent triggers a full reload from page 1.
                                   onRefresh();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }
}
