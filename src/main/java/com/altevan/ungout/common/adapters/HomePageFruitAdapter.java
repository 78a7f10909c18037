/*
 * Binds home-page fruit items into one row layout: a Glide thumbnail with a fallback drawable, a
 * colored state icon chosen from fruit_level, the fruit text with its leading characters colored
 * when it holds a percent sign, the name and a comment-count label.
 */
package com.altevan.ungout.common.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.homepage.HomePage;

import java.util.List;

/**
 * ================================================
 * 首页快速列表
 * ================================================
 */

public class HomePageFruitAdapter extends BaseQuickAdapter<HomePage.FruitsBean, BaseViewHolder> {

    public HomePageFruitAdapter(@Nullable List<HomePage.FruitsBean> data) {
        super(R.layout.fragment_home_page_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePage.FruitsBean item) {
        Glide.with(mContext).load(item.getFruit_thumb_image())
                .error(R.drawable.def_bbs2)
                .placeholder(R.drawable.def_bbs2)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_homepage_item_pic));
        ImageView imageView = helper.getView(R.id.iv_homepge_item_state);
        // fruit_level must not be null; "0", "1" and "2" pick green, yellow and red icons, and any
        // other value sets the white color resource, so a recycled row never keeps an old icon.
        if (item.getFruit_level().equals("0")) {
            imageView.setImageResource(R.mipmap.ic_circle_green);
        } else if (item.getFruit_level().equals("1")) {
            imageView.setImageResource(R.mipmap.ic_circle_yellow);
        } else if (item.getFruit_level().equals("2")) {
            imageView.setImageResource(R.mipmap.ic_circle_red);
        } else {
            imageView.setImageResource(R.color.white);
        }
        // A null text leaves the content view as the layout or an earlier binding of this row set
        // it.
        if (item.getFruit_text()!=null) {
            // Only texts with a percent sign get a colored span, and its end depends on whether
            // "100" appears anywhere in the text: then characters 0 to 7 are colored, else 0 to 6.
            // The text must be at least that long, or setSpan throws.
            if (item.getFruit_text().indexOf("%") != -1) {
                SpannableStringBuilder builder = new SpannableStringBuilder(item.getFruit_text());
                if (item.getFruit_text().indexOf("100") != -1) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00CE9A")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00CE9A")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tv_homepge_item_content, builder);
            } else {
                helper.setText(R.id.tv_homepge_item_content, item.getFruit_text());
            }
        }
        helper.setText(R.id.tv_homepage_item_title, item.getFruit_name())
                .setText(R.id.tv_homepage_item_comment, item.getFruit_comment_count() + "人评论");
    }
}
