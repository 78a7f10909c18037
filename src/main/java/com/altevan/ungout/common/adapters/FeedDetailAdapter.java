/*
 * Binds a mixed list of MultisBean rows into three layouts keyed by view type 1, 2 and 3. The
 * constructor registers the layouts and convert switches on the same numbers. Every type loads the
 * item's img_url with Glide into its own ImageView and shows the name and the view_date formatted
 * by DateUtils.formatDayTime; the view ids differ between layouts only by suffix. Type 1 also
 * marks four condition areas for child clicks, type 2 fills optional texts and a button label
 * chosen from the item's type, and type 3 adds a second, larger image.
 */
package com.altevan.ungout.common.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.model.entity.healthcenter.MultisBean;

import java.util.List;

public class FeedDetailAdapter extends BaseMultiItemQuickAdapter<MultisBean, BaseViewHolder> {

    public FeedDetailAdapter(List<MultisBean> data) {
        super(data);
        // Each MultisBean's item type must be 1, 2 or 3 to find a layout here; convert switches on
        // the same numbers, so a new type needs both a layout here and a case below.
        addItemType(1, R.layout.fragment_food_comment_header);
        addItemType(2, R.layout.item_feed_detail_title);
        addItemType(3, R.layout.item_feed_detail_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultisBean item) {

        switch (helper.getItemViewType()) {
            case 1:
                Glide.with(mContext).load(item.getData().getImg_url())
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.iv_pic));

                helper.setText(R.id.tv_title, item.getData().getName())
                        .setText(R.id.tv_time, DateUtils.formatDayTime(item.getData().getView_date()));

                // These ids are only marked for child clicks; the tap goes to the adapter's
                // item-child click listener registered elsewhere, so the handling lives with
                // whoever registers it.
                helper.addOnClickListener(R.id.ll_condition1)
                        .addOnClickListener(R.id.ll_condition2)
                        .addOnClickListener(R.id.ll_condition3)
                        .addOnClickListener(R.id.ll_condition4);
                break;
            case 2:
                Glide.with(mContext).load(item.getData().getImg_url())
                        .crossFade()
                        .into((ImageView)helper.getView(R.id.iv_pics));

                helper.setText(R.id.tv_titles, item.getData().getName())
                        .setText(R.id.tv_times, DateUtils.formatDayTime(item.getData().getView_date()))
                        .setText(R.id.tv_content_titles, String.valueOf(item.getData().getTitle()));
                    // String.valueOf turns a null text into "null", so this test hides the field
                    // both when it is missing and when it is the literal text "null". A recycled
                    // row that was hidden is made visible again when it has text.
                    if (String.valueOf(item.getData().getText1()).equals("null")) {
                        helper.getView(R.id.tv_content_ones).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_content_ones).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_content_ones, String.valueOf(item.getData().getText1()));
                    }

                    if (String.valueOf(item.getData().getText2()).equals("null")) {
                        helper.getView(R.id.tv_content_twos).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_content_twos).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_content_twos, String.valueOf(item.getData().getText2()));
                    }
                    // Picks the button label from the item's type string, which must not be null
                    // or equals throws; for any type other than 2 to 6 the label is not set here
                    // and keeps what the layout or an earlier binding of this recycled row left.
                    if (item.getData().getType().equals("2")) {
                        helper.setText(R.id.tv_bottoms, "提交血尿酸数据");
                    } else if (item.getData().getType().equals("3")) {
                        helper.setText(R.id.tv_bottoms, "去上传检查单");
                    } else if (item.getData().getType().equals("4")) {
                        helper.setText(R.id.tv_bottoms, "去添加提醒");
                    } else if (item.getData().getType().equals("5")) {
                        helper.setText(R.id.tv_bottoms, "了解详情");
                    } else if (item.getData().getType().equals("6")) {
                        helper.setText(R.id.tv_bottoms, "查看详情");
                    }

                break;
            case 3:
                Glide.with(mContext).load(item.getData().getImg_url())
                        .crossFade()
                        .into((ImageView)helper.getView(R.id.iv_picss));

                helper.setText(R.id.tv_titless, item.getData().getName())
                        .setText(R.id.tv_timess, DateUtils.formatDayTime(item.getData().getView_date()));

                // Type 3 rows load a second image from big_img into the large picture view, in
                // addition to the small icon loaded from img_url above.
                Glide.with(mContext).load(item.getData().getBig_img())
                        .crossFade()
                        .into((ImageView)helper.getView(R.id.healthcenter_pic));
                break;
        }
    }
}
