/*
 * Fills each item_bua_list row from a ColumnItem, showing its value text and date and colouring
 * the value by whether it contains an up arrow.
 */
package com.altevan.ungout.presentation.file.blooduricacid;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.file.ColumnItem;

import java.util.List;

public class BuaListAdapter extends BaseQuickAdapter<ColumnItem, BaseViewHolder> {

    public BuaListAdapter(@Nullable List<ColumnItem> data) {
        super(R.layout.item_bua_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnItem item) {
        // Shows the text before the first μ, so "450μ..." shows "450"; text without μ is shown
        // whole.
        helper.setText(R.id.tv_bua_value, item.getValue().split("μ")[0]);
        helper.setText(R.id.tv_date, item.getDate());
        // A colour is set in both branches, so a recycled row never keeps the colour of its
        // previous item.
        if (item.getValue().indexOf("↑") != -1)
            ((TextView) helper.getView(R.id.tv_bua_value)).setTextColor(Color.parseColor("#FB2828"));
        else
            ((TextView) helper.getView(R.id.tv_bua_value)).setTextColor(Color.parseColor("#66DA9E"));

    }
}
