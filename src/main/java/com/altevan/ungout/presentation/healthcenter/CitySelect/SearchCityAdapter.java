/*
 * BaseQuickAdapter that writes each search result's city name into tv_name of its row layout. It
 * shows the list passed to it, which CitySelectActivity refills in place and then notifies.
 */
package com.altevan.ungout.presentation.healthcenter.CitySelect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.healthcenter.CityJson;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<CityJson.CityBean, BaseViewHolder> {

    public SearchCityAdapter(List<CityJson.CityBean> data) {
        super(R.layout.item_fragment_search_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityJson.CityBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
