/*
 * Binds urine test results to list rows. onBindViewHolder first stops any countdown left on a
 * recycled holder. It then either shows the in-progress panel with a ticking progress bar, or
 * fills the result panel with an icon, a colored title and a formatted date. Last, it sets a click
 * handler that logs an analytics event and opens the detail screen. The holder's attach listener
 * pauses the countdown when the row leaves the window and restarts it when the row returns, while
 * the progress counter lives on the binder, so every analyzing row adds to the same value.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Renders one urine test result row, picking the layout by the item's status string. Status values
 * are compared with equals, so an item with a null status throws, and a status matching none of
 * the four constants leaves the row's texts and icon as the recycled holder last set them.
 */
@ActivityScope
public class UrineResultViewBinder extends ItemViewBinder<UrineTestItem, UrineResultViewBinder.ViewHolder> {
    /**
     * Status codes are kept as strings; onBindViewHolder and the click handler compare
     * item.getStatus() against them with equals.
     */
    private static final String STATUS_NORMAL = "0";
    private static final String STATUS_ABNORMAL = "1";
    private static final String STATUS_CHECK_FAILED = "2";
    //检测中
    private static final String STATUS_ANALYZING = "-1";
    private com.jess.arms.base.f activity;
    /**
     * Shared by every row's timer and never reset in this class, so with two analyzing rows each
     * tick of either one adds one, and a recycled or reattached row continues from the current
     * value rather than from zero.
     */
    private int progress = 0;

    @Inject
    public UrineResultViewBinder(com.jess.arms.base.f activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(R.layout.item_urine_result, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final UrineTestItem item) {
        // A recycled holder may still carry the timer from its previous item; cancelling it here
        // keeps that timer from adding to progress while the row shows a different item.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        // Both panels are reset to the result layout before the status check, so only the
        // analyzing branch hides the content; without this, a holder reused from an analyzing row
        // would keep its result panel hidden.
        holder.llFenxi.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.VISIBLE);
        if (item.getStatus().equals(STATUS_ANALYZING)){
            holder.llFenxi.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
            //这里只对进度做个简单的模拟
            CountDownTimer  timer = new CountDownTimer(1000000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick adds one, but the bar is only updated while the count is at most
                    // 200, so after about 200 ticks the bar stops moving while the counter keeps
                    // rising.
                    progress = progress+1;
                    if (progress <= 200){
                        holder.progressBar.setProgress(progress);

                    }

                }

                @Override
                public void onFinish() {

                }
            };
            // Stored on the holder so that the next bind and the attach listener can cancel or
            // restart this same timer.
            holder.timer = timer;
            timer.start();

        }else if(item.getStatus().equals(STATUS_NORMAL)) {//正常
            // Normal rows hide the subtitle and tutorial, show the analysis link, and use the date
            // form without a space.
            holder.tvSubTitle.setVisibility(View.GONE);
            holder.tvTutorial.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.mipmap.ic_jieguozhengchang);
            holder.tvTitle.setText(com.jess.arms.d.k.d(R.string.urine_result_normal));
            holder.tvTitle.setTextColor(Color.parseColor("#00CC99"));
            holder.llTiaozhuan.setVisibility(View.VISIBLE);
            holder.tvTutorial.setVisibility(View.GONE);
            holder.tvLookAna.setVisibility(View.VISIBLE);
            holder.tvData.setText(formatDateAndTime(item.getCreateTime()));
        }
        else if (item.getStatus().equals(STATUS_ABNORMAL)) {//异常
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvTutorial.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.mipmap.ic_yichang);
            // The abnormal title string serves as a format pattern filled with getFalseCount(),
            // and the subtitle shows getFalsename().
            holder.tvTitle.setText(String.format(com.jess.arms.d.k.d(R.string.urine_result_abnormal), item.getFalseCount()));
            holder.tvTitle.setTextColor(Color.parseColor("#FD5267"));
            holder.tvSubTitle.setText(item.getFalsename());
            holder.tvLookAna.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setTextColor(Color.parseColor("#67706E"));
            holder.tvData.setText(formatDateAndTime(item.getCreateTime()));
            holder.llTiaozhuan.setVisibility(View.VISIBLE);
            holder.tvTutorial.setVisibility(View.GONE);
        }
        else if (item.getStatus().equals(STATUS_CHECK_FAILED)) {//检测失败
            // Failed checks show both subtitle and tutorial, and use the date form with a space.
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvTutorial.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.mipmap.ic_jianceshibai);
            holder.tvTitle.setText(com.jess.arms.d.k.d(R.string.urine_result_check_fail_title));
            holder.tvTitle.setTextColor(Color.parseColor("#FE9533"));
            holder.tvSubTitle.setText(com.jess.arms.d.k.d(R.string.urine_result_check_fail_subtitle));
            holder.tvSubTitle.setTextColor(com.jess.arms.d.k.g(R.color.textThirdDark));
            holder.tvData.setText(formatDateTime(item.getCreateTime()));
        }
        // A new listener is set on every bind so that it captures the current item; it sits on
        // contentView, which is hidden for analyzing rows.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity,"QUResultsclicktoQUDetails");
                // Every click is logged, but failed checks do not open the detail screen; all
                // other statuses pass the item's id and creation time to UrineDetailActivity.
                if(!item.getStatus().equals(STATUS_CHECK_FAILED)) {
                    Intent intent = UrineDetailActivity.createIntent(activity,item.getId(),item.getCreateTime());
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 转换时间格式 yyyy-MM-dd HH:mm:ss → MM月dd日HH:mm
     */
    private static String formatDateAndTime(String dateStr) {
        // Parses yyyy-MM-dd HH:mm:ss text and joins the date part and the time part with no space
        // between them; null or empty input returns an empty string, and text that fails to parse
        // prints its stack trace and also returns an empty string.
        try {
            if (!TextUtils.isEmpty(dateStr)) {
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                SimpleDateFormat outFormatDate = new SimpleDateFormat("MM月dd日",Locale.CHINA);
                SimpleDateFormat outFormatTime = new SimpleDateFormat("HH:mm",Locale.CHINA);
                Date birthday = inFormat.parse(dateStr);
                // Matches formatDateTime except for the missing space between day and time.
                return outFormatDate.format(birthday)+outFormatTime.format(birthday);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 转换时间格式 yyyy-MM-dd HH:mm:ss → MM月dd日 HH:mm
     */
    private static String formatDateTime(String dateStr) {
        // Uses the same parsing and failure handling as formatDateAndTime, but a single pattern
        // writes the date and time separated by a space.
        try {
            if (!TextUtils.isEmpty(dateStr)) {
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                SimpleDateFormat outFormatDateTime = new SimpleDateFormat("MM月dd日 HH:mm",Locale.CHINA);
                Date birthday = inFormat.parse(dateStr);
                return outFormatDateTime.format(birthday);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Holds the row's views plus the countdown started for an analyzing item, if there is one.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_item_urine_result)
         LinearLayout contentView;
        @BindView(R.id.imageview_item_urine_result)
         ImageView imageView;
        @BindView(R.id.textview_item_urine_result_title)
         TextView tvTitle;
        @BindView(R.id.textview_item_urine_result_subtitle)
         TextView tvSubTitle;
        @BindView(R.id.textview_item_urine_result_date)
         TextView tvData;
        @BindView(R.id.textview_item_urine_result_tutorial)
         TextView tvTutorial;
        @BindView(R.id.ll_look_analyze)
         LinearLayout llTiaozhuan;
        @BindView(R.id.tv_analyze_look)
         TextView tvLookAna;
         @BindView(R.id.ll_fenxizhong)
         LinearLayout llFenxi;
         @BindView(R.id.analyze_progress)
         ProgressBar progressBar;
         /**
          * Null unless the bound item is analyzing; onBindViewHolder cancels and clears it before
          * each rebind.
          */
         CountDownTimer timer;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Ties the countdown to window attachment so that ticks stop while the row is off
            // screen.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Cancel followed by start restarts the countdown from its full duration;
                    // progress itself is not reset, so the bar resumes from the shared counter.
                    if (timer != null) {
                        timer.cancel();
                        timer.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Only cancels; the timer reference is kept so that the attach callback can
                    // start it again.
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            });
        }
    }
}
