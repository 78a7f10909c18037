/*
 * Binds the comment list's title row: its title text, a time-sort label and icon, and a sort
 * control shown only when the title says comments exist. Tapping the control rotates the icon with
 * an ObjectAnimator, counts the tap in clickCount and reports the bound title's sort type to the
 * SortChangeListener the fragment installs. The provider keeps the last bound holder, sort type
 * and animator, so rotateSortIcon, hideSortLayout and showSortLayout act on whichever row was
 * bound most recently and need at least one bind first.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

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
import com.jess.arms.base.f;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

/**
 * Its fields carry state across binds, so one instance's clickCount and listener apply to every
 * title row it binds.
 */
@ActivityScope
public class FoodCommentTitleViewProvider extends ItemViewBinder<FeedDetailTitle, FoodCommentTitleViewProvider.ViewHolder> {
    private WeApplication app;
    private f component;
    private ViewHolder holder;
    private ObjectAnimator rotateAnimator;
    private LinearLayout sortLayout;
    private PopupWindow popupWindow;
    private boolean ascending = true;
    /**
     * Starts at 1 and rises on every tap. While it is 1, sort type 0 shows ic_time_sort and 1
     * shows ic_time_sorts; after the first tap the icons swap, so type 1 rebinding with clickCount
     * 2 shows ic_time_sort.
     */
    private int clickCount = 1;
    /**
     * Copied from the most recently bound title; rotateSortIcon reads it to pick the icon it
     * restores.
     */
    private int sortType;
    private SortChangeListener listener;

    @Inject
    public FoodCommentTitleViewProvider(f component, Application application) {
        this.app = (WeApplication) application;
        this.component = component;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_foodcomment_detail_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FeedDetailTitle title) {
        // holder is stored before the animator is built because initAnimator reads this.holder for
        // its target.
        this.holder = holder;
        sortLayout = holder.llTimeSort;
        // The animator is built once, on the first bind; later binds point it at the current
        // holder's icon.
        if (rotateAnimator == null) {
            initAnimator();
        } else {
            rotateAnimator.setTarget(holder.ivTimeSort);
        }
        holder.tvTitle.setText(title.getTitle());

        sortType = title.getSortType();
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
            }
        }

        holder.llTimeSort.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // The first tap only animates; later taps first reset the icon image for the
                // current sort type, so the rotation starts from that image.
                if (clickCount == 1) {
                    rotateAnimator.start();
                } else {
                    switch (sortType) {
                        case 0:

                            holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sort);

                            break;
                        case 1:

                            holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sorts);

                            break;
                    }
                    rotateAnimator.start();
                }
                clickCount++;
                // The value sent is the bound title's sort type, not a toggled one, and listener
                // must already be set through setListener or this throws NullPointerException.
                listener.onSortChanged(title.getSortType());

            }
        });
        if (title.isCommentIsExist()) {
            holder.llTimeSort.setVisibility(View.VISIBLE);
        } else {
            holder.llTimeSort.setVisibility(View.GONE);
        }
    }

    /**
     * Turns 0 to 180 degrees over 500 ms, linearly, once; since ofFloat has a fixed start value,
     * each start snaps the icon back to 0 before turning it.
     */
    private void initAnimator() {
        rotateAnimator = ObjectAnimator
                .ofFloat(holder.ivTimeSort, "rotation", 0.0f, 180.0f);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(0);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setListener(SortChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the fragment after a failed sort reload: the icon image is swapped to the other
     * one for the current sort type, then a new animator turns it from 0 to -180 degrees over 1000
     * ms, the opposite direction of the tap's rotation.
     */
    public void rotateSortIcon() {
        switch (sortType) {
            case 0:

                holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sorts);

                break;
            case 1:

                holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sort);

                break;
        }


        ObjectAnimator rotateAnimator = ObjectAnimator
                .ofFloat(holder.ivTimeSort, "rotation", 0.0f, -180.0f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(0);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    public void hideSortLayout() {
        holder.llTimeSort.setVisibility(View.GONE);
    }

    public void showSortLayout() {
        holder.llTimeSort.setVisibility(View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_feed_detail_title)
        TextView tvTitle;
        @BindView(R.id.ll_time_sort)
        LinearLayout llTimeSort;
        @BindView(R.id.iv_sort_time)
        ImageView ivTimeSort;
        @BindView(R.id.tv_time_paixu)
        TextView tvTimeSort;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the bound title's sort type; the fragment reloads only for 0 and 1, the two time
     * orders.
     */
    public interface SortChangeListener {
        void onSortChanged(int type);
    }

}
