/*
 * Shows one food's details as a single vertical RecyclerView list whose rows are drawn by an
 * injected MultiTypeAdapter. The food id is stored in the fragment arguments by newInstance and
 * read back by loadData, which passes it to the presenter. The presenter answers through
 * showItems, which refills the items list that initViews handed to the adapter. initViews
 * registers one view provider per row class, so each object the presenter sends must belong to one
 * of those classes to be drawn. Most other view callbacks are left empty.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerFoodComponent;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.homepage.PurineFactors;
import com.altevan.ungout.model.entity.purine.Collocation;
import com.altevan.ungout.model.entity.purine.PurineContent;
import com.altevan.ungout.model.entity.purine.PurineEat;
import com.altevan.ungout.model.entity.purine.PurineFactor;
import com.altevan.ungout.model.entity.purine.PurineHeader;
import com.altevan.ungout.model.entity.purine.PurineTag;
import com.altevan.ungout.module.FoodDetailsModule;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 食物详情页：FoodDetailsActivity 的第一页，列出食物的别名、营养成分、介绍、食谱、宜忌与搭配
 */
public class FoodDetailsFragment extends BaseFragment<FoodDetailPresenter> implements FoodDetailsContract.FoodDetailsView {

    /**
     * Bundle key used by both newInstance and loadData; the id is only found if the two use the
     * same key.
     */
    private static String argId = "id";

    @Inject
    ImageLoader imageLoader;
    @Inject
    MultiTypeAdapter adapter;
    @Inject
    LabelViewProvider labelViewProvider;
    @Inject
    PurineBynameViewProviders purineBynameViewProviders;
    @Inject
    PurineFactorViewProviders purineFactorViewProviders;
    @Inject
    PurineFactorsViewProviders purineFactorsViewProviders;
    @Inject
    PurineContentViewProviders purineContentViewProviders;
    @Inject
    PurineRecipeViewProviders purineRecipeViewProviders;
    @Inject
    PurineEatViewProviders purineEatViewProviders;
    @Inject
    PurineCollocationViewProviders purineCollocationViewProviders;

    @BindView(R.id.rv_food_details)
    RecyclerView recyclerView;

    /**
     * Handed to the adapter in initViews. After that it is only cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    private String foodId;

    /**
     * Puts the id into the arguments Bundle rather than a field, because Android restores a
     * fragment's arguments when it re-creates the fragment.
     */
    public static FoodDetailsFragment newInstance(String id) {
        FoodDetailsFragment fragment = new FoodDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(argId, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Fills the @Inject fields above, so the adapter and providers that initViews uses are
        // null until inject(this) has run. The module receives this fragment and the host activity
        // cast to f; the cast throws ClassCastException if the activity is not an f.
        DaggerFoodComponent
                .builder()
                .initialize(appComponent)
                .foodDetailsModule(new FoodDetailsModule(this, (f) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_food_details, container, false);
    }

    @Override
    protected void initViews() {
        // No provider is registered for PurineHeader, which is why showItems filters header
        // objects out before they reach the adapter.
        adapter.register(Label.class, labelViewProvider);
        adapter.register(PurineTag.class, purineBynameViewProviders);
        adapter.register(PurineFactor.class, purineFactorViewProviders);
        adapter.register(PurineFactors.class, purineFactorsViewProviders);
        adapter.register(PurineContent.class, purineContentViewProviders);
        adapter.register(Recipe.class, purineRecipeViewProviders);
        adapter.register(PurineEat.class, purineEatViewProviders);
        adapter.register(Collocation.class, purineCollocationViewProviders);
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // getArguments() is null if the fragment was created without newInstance, and this line
        // then throws NullPointerException.
        foodId = getArguments().getString(argId);
        mPresenter.loadPurineDetail(foodId);
    }

    @Override
    public void showHeader(PurineHeader item) {
    }

    /**
     * The list starts with the food's header, which the activity shows above the tabs itself
     * (loadPurineHeader), so it is not a row here.
     */
    @Override
    public void showItems(List<Object> list) {
        // Old rows are dropped first, so repeated deliveries replace the list rather than grow it.
        // For example, [PurineHeader, PurineTag, Recipe] leaves items as [PurineTag, Recipe], in
        // the same order.
        items.clear();
        for (Object item : list) {
            if (!(item instanceof PurineHeader)) {
                items.add(item);
            }
        }
        // Full refresh, because the list may have changed in both size and content.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsWithTitle(List<Object> list, String title, boolean hasNext) {
    }

    @Override
    public void showItemsWithFlag(List<Object> list, boolean isClearList) {
    }

    @Override
    public void appendItems(List<Object> list, String title, boolean hasNext) {
    }

    @Override
    public void showToast(String msg) {
        k.d(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String message) {
        k.d(message);
    }

    @Override
    public void showSuccessMessage(String message) {
    }

    @Override
    public void showWarning(String message) {
    }

    @Override
    public void showFailure(String message) {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void clearList() {
        // Empties the same list object the adapter holds, so the RecyclerView shows no rows after
        // the refresh.
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
