/*
 * Lists search history as two row types: type 1 shows a history entry with a delete button, and
 * type 2 uses a layout that is bound with no data.
 */
package com.altevan.ungout.common.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.MultiHistory;

import java.util.List;

public class SearchHistoryAdapter extends BaseMultiItemQuickAdapter<MultiHistory, BaseViewHolder> {


    public SearchHistoryAdapter(List<MultiHistory> data) {
        super(data);
        addItemType(1, R.layout.item_serach_history);
        addItemType(2, R.layout.item_serach_history_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiHistory item) {
        // Only type 1 needs binding; the delete icon is marked for child clicks, so removing an
        // entry is handled by the adapter's item-child click listener.
        switch (helper.getItemViewType()) {
            case 1:
                helper
                        .setText(R.id.tv_history_name, item.getData())
                        .addOnClickListener(R.id.iv_delete);
                break;
        }
    }
}
