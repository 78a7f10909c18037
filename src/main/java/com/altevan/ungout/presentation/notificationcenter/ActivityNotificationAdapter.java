/*
 * Binds each ActivityNotification to one item_activity_notification row, filling the time, title
 * and body text views, and registers the card view as a child click target so taps reach the
 * adapter's item-child click listener.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.notificationcenter.ActivityNotification;

import java.util.List;

/**
 * 通知活动的列表adapter
 */

public class ActivityNotificationAdapter extends BaseQuickAdapter<ActivityNotification, BaseViewHolder> {

    /**
     * The list may be null, and every item uses the same single row layout.
     */
    public ActivityNotificationAdapter(@Nullable List<ActivityNotification> data) {
        super(R.layout.item_activity_notification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityNotification item) {
        // The start date fills tv_time and text1 fills tv_content; each setter returns the helper,
        // so the calls chain.
        helper.setText(R.id.tv_time, item.getStart_date())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getText1())
                .addOnClickListener(R.id.item_cardview);
    }
}
