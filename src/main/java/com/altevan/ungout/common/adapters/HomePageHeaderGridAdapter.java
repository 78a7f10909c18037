/*
 * Shows the home-page header icons, one fixed grid cell per HomePageHeaderGrid holding its image
 * resource and name.
 */
package com.altevan.ungout.common.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.homepage.HomePageHeaderGrid;

import java.util.List;

/**
 * 首页头部 图标
 */

public class HomePageHeaderGridAdapter extends BaseQuickAdapter<HomePageHeaderGrid, BaseViewHolder> {

    public HomePageHeaderGridAdapter(@Nullable List<HomePageHeaderGrid> data) {
        super(R.layout.fragment_homepage_header_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageHeaderGrid item) {
        // The image is a resource id applied directly, so no loading, placeholder or error image
        // is involved.
        helper.setImageResource(R.id.iv_image, item.getImage())
                .setText(R.id.tv_name, item.getName());
    }
}
