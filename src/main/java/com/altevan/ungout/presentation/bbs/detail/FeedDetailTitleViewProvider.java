/*
 * Renders the heading row of a feed detail list: the item's title plus a tap target that animates
 * a sort arrow and notifies a listener. One rotation animator and the last bound holder are kept
 * in fields shared across binds, so the arrow that gets animated is always the most recently bound
 * one. toggleCount starts at 1 and rises on each tap; only whether it equals 1 changes which arrow
 * icon each sort type shows. setSortListener must be called before the first tap, because the
 * click handler calls the listener without a null check.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.FeedDetailTitle;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class FeedDetailTitleViewProvider
        extends ItemViewBinder {

    /**
     * Rotates the arrow from 0 to 180 degrees, linearly over 500 ms; it is built on the first bind
     * so that it can target that holder's arrow.
     */
    private ObjectAnimator sortAnimator;
    private SortListener sortListener;
    /**
     * Sort type copied from the latest bound item; the click handler and reverseArrowAnimation
     * both read it.
     */
    private int sortType;
    /**
     * Only the value 1 is tested, and nothing shown ever decreases it, so after the first tap
     * every later state counts as toggled.
     */
    private int toggleCount = 1;
    private ViewHolder viewHolder;


    @Inject
    public FeedDetailTitleViewProvider() {

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching to RecyclerView while still giving the row the parent's
        // layout params.
        View root = inflater.inflate(R.layout.item_feed_detail_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((ViewHolder) holder, (FeedDetailTitle) item);
    }

    protected void bindItem(@NonNull final ViewHolder holder, @NonNull final FeedDetailTitle item) {
        // Must be stored before initSortAnimator runs, since that method reads the arrow view from
        // this field.
        viewHolder = holder;

        // The animator is created once and retargeted to the arrow view of the most recently
        // bound holder, whose rotation is matched to the current toggle state.
        if (sortAnimator == null) {
            initSortAnimator();
        } else if (sortAnimator.getTarget() != holder.ivTimeSort) {
            sortAnimator.setTarget(holder.ivTimeSort);
            holder.ivTimeSort.setRotation(toggleCount == 1 ? 0 : 180);
        }
        sortType = item.getSortType();
        // Before any tap, type 0 shows ic_time_sort and type 1 shows ic_time_sorts; once toggled,
        // the two icons swap while the labels stay. Any other sort type leaves the previous text
        // and icon in place.
        if (toggleCount == 1) {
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
        holder.tvTitle.setText(item.getTitle());
        // A new listener is set on every bind and captures this holder and item, but it reads the
        // shared sortType field when tapped, not this item's value.
        holder.llTimeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleCount == 1) {
                    sortAnimator.start();
                } else {
                    // On later taps the icon is reset to its untoggled choice before the rotation
                    // replays from 0.
                    switch (sortType) {
                        case 0:

                            holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sort);
                            break;
                        case 1:

                            holder.ivTimeSort.setImageResource(R.mipmap.ic_time_sorts);
                            break;
                    }
                    sortAnimator.start();
                }
                toggleCount++;
                // Passes the item's own sort type as bound; choosing the new order is left to the
                // listener.
                sortListener.onSortChanged(item.getSortType());
            }
        });
        // GONE rather than INVISIBLE, so the control takes up no space when the item reports no
        // comments.
        if (item.isCommentIsExist()) {
            holder.llTimeSort.setVisibility(View.VISIBLE);
        } else {
            holder.llTimeSort.setVisibility(View.GONE);
        }
    }

    public void setSortListener(SortListener listener) {
        sortListener = listener;
    }

    private void initSortAnimator() {
        sortAnimator = ObjectAnimator.ofFloat(viewHolder.ivTimeSort, "rotation", 0, 180);
        sortAnimator.setDuration(500);
        sortAnimator.setRepeatCount(0);
        sortAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Sets the toggled icon for the current sortType, then rotates the last bound arrow from 0 to
     * -180 degrees over 1000 ms with a fresh animator on each call; this needs a prior bind,
     * otherwise viewHolder is null.
     */
    public void reverseArrowAnimation() {
        switch (sortType) {
            case 0:

                viewHolder.ivTimeSort.setImageResource(R.mipmap.ic_time_sorts);
                break;
            case 1:

                viewHolder.ivTimeSort.setImageResource(R.mipmap.ic_time_sort);
                break;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewHolder.ivTimeSort, "rotation", 0, -180);
        animator.setDuration(1000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public interface SortListener {
        void onSortChanged(int sortType);
    }

    /**
     * These field names must stay in step with those the binding class assigns and clears.
     */
    static class ViewHolder
            extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_time_sort)
        LinearLayout llTimeSort;
        @BindView(R.id.tv_time_paixu)
        TextView tvTimeSort;
        @BindView(R.id.iv_sort_time)
        ImageView ivTimeSort;
        @BindView(R.id.item_feed_detail_title)
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
