/*
 * Turns one BbsBanner item into a carousel. onBindViewHolder collects each Banner's image URL in
 * list order, gives the carousel the injected BannerImageLoader and a click listener, then sets
 * the images and starts it. A click's position indexes back into the same banner list, so image i
 * and banner i must stay aligned. A tap logs the clickAd event with MobclickAgent and passes the
 * banner's type, id and url to AppUtils.openRoute.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.BannerImageLoader;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.bbs.BbsBanner;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The banner row at the top of the forum home: one page per banner image, a tap opens the banner's
 * route.
 */
@ActivityScope
public class BannerViewProvider extends ItemViewBinder<BbsBanner, BannerViewProvider.ViewHolder> {

    private BannerImageLoader imageLoader;
    private com.jess.arms.base.f activity;

    @Inject
    public BannerViewProvider(BannerImageLoader imageLoader, com.jess.arms.base.f activity) {
        this.imageLoader = imageLoader;
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_bbs_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BbsBanner item) {
        final List<Banner> banners = item.getBannerList();
        List<String> images = new ArrayList<>();
        for (Banner banner : banners) {
            images.add(banner.getImage());
        }
        // The loader and the listener are set before setImages and start, so start runs last with
        // everything in place.
        holder.banner.setImageLoader(imageLoader);
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is used as a 0-based index into banners, the list captured at bind
                // time.
                Banner banner = banners.get(position);
                MobclickAgent.onEvent(activity, "clickAd");
                AppUtils.openRoute(activity, banner.getBTFType(), banner.getBTFID(), banner.getbTFUrl());
            }
        });
        holder.banner.setImages(images);
        holder.banner.start();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        com.youth.banner.Banner banner;

        ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up by hand, not by ButterKnife; the cast throws if banner_bbs is
            // another view type.
            banner = (com.youth.banner.Banner) itemView.findViewById(R.id.banner_bbs);
        }
    }
}
