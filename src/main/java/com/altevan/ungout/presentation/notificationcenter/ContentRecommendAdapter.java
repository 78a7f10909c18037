/*
 * Renders ContentRecommend items into the same row layout as activity notifications, filling time,
 * title and content text; unlike the activity adapter it registers no child click target on the
 * card.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.notificationcenter.ContentRecommend;

import java.util.List;

public class ContentRecommendAdapter extends BaseQuickAdapter<ContentRecommend, BaseViewHolder> {


    public ContentRecommendAdapter(@Nullable List<ContentRecommend>  data) {
        super(R.layout.item_activity_notification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentRecommend item) {
        // start_date shows as the time and text1 as the content line.
        helper.setText(R.id.tv_time, item.getStart_date())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getText1());
    }
}
