/*
 * Binds the header row above the medicine comments. It shows the title and, when comments exist, a
 * time-sort control whose label and arrow icon follow the item's sort type. The binder keeps state
 * across binds: the last bound holder, the last sort type, a tap counter and one rotation animator
 * built on the first bind. A tap rotates the arrow, increments the counter and passes the item's
 * sort type to the SortListener, which must be set before the first tap because it is called
 * without a null check. resetSortIcon later swaps the icon and rotates it back using the stored
 * holder and sort type.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.FeedDetailTitle;
import com.altevan.ungout.presentation.base.WeApplication;

import javax.inject.Inject;

/**
 * 药品详情 评论类
 */
@ActivityScope
public class MedicineInfoCommentTitleProvider extends me.drakeet.multitype.ItemViewBinder {

    private com.jess.arms.base.f host;
    private WeApplication app;
    /**
     * Sort type from the last bound item. 0 is labeled 按时间正序 and 1 is labeled 按时间倒序; other values
     * leave the label and icon as they were.
     */
    private int sortType;
    /**
     * Starts at 1 and grows by one per tap. While it is 1, the icons for types 0 and 1 are the
     * reverse of those used after any tap.
     */
    private int clickCount = 1;
    private PopupWindow popupWindow;
    /**
     * Last holder passed to bindTitle. initRotateAnimator and resetSortIcon act on its arrow, so
     * both need a bind first.
     */
    private ViewHolder holder;
    private boolean initialized = true;
    /**
     * Built once, on the first bind, and aimed at that bind's arrow view; later binds reuse it.
     */
    private ObjectAnimator rotateAnimator;
    private SortListener sortListener;


    @Inject
    public MedicineInfoCommentTitleProvider(com.jess.arms.base.f host, Application application) {
        this.app = (WeApplication) application;
        this.host = host;
    }

    // creates the view holder of the title row
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.medicine_info_comment_title_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    // binds the title item to its row
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindTitle((ViewHolder) holder, (FeedDetailTitle) item);
    }


    protected void bindTitle(@NonNull final ViewHolder holder, @NonNull final FeedDetailTitle title) {
        // The holder must be stored before initRotateAnimator runs, because that method reads it
        // to find the arrow.
        this.holder = holder;
        if (rotateAnimator == null) {
            initRotateAnimator();
        }
        holder.tvTitle.setText(title.getTitle());

        sortType = title.getSortType();
        // Example: before any tap, type 1 shows ic_time_sorts; after a tap, clickCount is 2 and
        // type 1 shows ic_time_sort.
        if (clickCount == 1) {
            switch (sortType) {
                case 0:
                    holder.tvTimeSort.setText("按时间正序");
                    holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sort);
                    break;
                case 1:
                    holder.tvTimeSort.setText("按时间倒序");
                    holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sorts);
                    break;
                default:
                    break;
            }
        } else {
            switch (sortType) {
                case 0:
                    holder.tvTimeSort.setText("按时间正序");
                    holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sorts);
                    break;
                case 1:
                    holder.tvTimeSort.setText("按时间倒序");
                    holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sort);
                    break;
                default:
                    break;
            }
        }

        holder.llTimeSort.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {

                // The first tap only rotates the arrow. Later taps first set the icon for the
                // stored sort type (for example, type 0 gets ic_time_sort) and then rotate.
                if (clickCount == 1){
                    rotateAnimator.start();
                }else {
                    switch (sortType) {
                        case 0:
                            holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sort);
                            break;
                        case 1:
                            holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sorts);
                            break;
                        default:
                            break;
                    }
                    rotateAnimator.start();

                }
                clickCount++ ;
                // The listener gets this item's sort type as it was bound, not a toggled value.
                sortListener.onSortChanged(title.getSortType());

            }
        });

        // The sort control shows only when the title item says comments exist.
        if (title.isCommentIsExist()) {
            holder.llTimeSort.setVisibility(View.VISIBLE);
        } else {
            holder.llTimeSort.setVisibility(View.GONE);
        }

    }

    /**
     * 按时间排序初始化
     */
    private void initRotateAnimator() {
        // Rotates the arrow from 0 to 180 degrees over 500 ms at a constant rate, once per start.
        rotateAnimator = ObjectAnimator.ofFloat(holder.ivTimeSort, "rotation",
                0.0f, 180.0f);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(0);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    public interface SortListener {
        void onSortChanged(int sortType);
    }

    /**
     * Relies on the holder and sort type of the last bind. Type 0 gets ic_time_sorts and type 1
     * gets ic_time_sort, then a new animator turns the arrow from 0 to -180 degrees over 1000 ms.
     */
    public void resetSortIcon() {

        //初始化角度
        switch (sortType) {
            case 0:
                holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sorts);
                break;
            case 1:
                holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sort);
                break;
            default:
                break;
        }

        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(holder.ivTimeSort, "rotation",
                0.0f, -180.0f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(0);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    /**
     * Holds the title row's views, bound in the constructor with the same ids as
     * MedicineInfoCommentTitleProvider$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_feed_detail_title)
        TextView tvTitle;
        @BindView(R.id.ll_time_sort)
        LinearLayout llTimeSort;
        @BindView(R.id.tv_time_paixu)
        TextView tvTimeSort;
        @BindView(R.id.iv_sort_time)
        ImageView ivTimeSort;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
