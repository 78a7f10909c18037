/*
 * Shows HealthHeader items in one fixed row layout, each row holding the item's image resource and
 * its name.
 */
package com.altevan.ungout.common.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.healthcenter.HealthHeader;

import java.util.List;

public class HealthHeaderAdapter extends BaseQuickAdapter<HealthHeader, BaseViewHolder> {

    public HealthHeaderAdapter(@Nullable List<HealthHeader> data) {
        super(R.layout.fragment_health_center_header_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthHeader item) {
        // getImage must return a drawable resource id, since it goes straight to setImageResource
        // rather than to an image loader.
        helper.
                setImageResource(R.id.iv_image, item.getImage())
                .setText(R.id.tv_name, item.getName());
    }
}
