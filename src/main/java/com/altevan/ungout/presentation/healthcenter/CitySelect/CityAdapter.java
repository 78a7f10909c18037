/*
 * Binds each MeiTuanCity row by writing its city name into tvCity; the row layout and the list
 * come from the caller, and clicks go through the base class's OnItemListener.
 */
package com.altevan.ungout.presentation.healthcenter.CitySelect;

import android.content.Context;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.healthcenter.MeiTuanCity;

import java.util.List;

public class CityAdapter extends BaseRecyclerAdapter<MeiTuanCity>
{
    public CityAdapter(Context context, int layoutResId, List<MeiTuanCity> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, MeiTuanCity data)
    {
        holder.setText(R.id.tvCity, data.getCity());
    }
}
