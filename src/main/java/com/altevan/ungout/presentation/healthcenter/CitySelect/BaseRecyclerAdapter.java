/*
 * Generic RecyclerView adapter that inflates one layout for every row, binds each row through the
 * abstract convert, and sends clicks and long clicks to an optional OnItemListener. Rows are
 * created by createCommonViewHolder, which also remembers the first parent it sees. bindItem then
 * sets the holder's position, attaches listeners that report that remembered parent, and calls
 * convert last. The data list is held by reference and changed in place by setData, addData and
 * removeItem, each of which calls notifyDataSetChanged.
 */
package com.altevan.ungout.presentation.healthcenter.CitySelect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected List<T> data;
    protected Context context;
    protected LayoutInflater inflater;
    protected ViewGroup parentView;
    protected int layoutResId;
    private OnItemListener itemListener;

    /**
     * Returns this so the listener can be set in the same expression as the constructor call.
     */
    public BaseRecyclerAdapter setOnItemListener(OnItemListener onItemListener)
    {
        itemListener = onItemListener;
        return this;
    }

    public OnItemListener getOnItemListener()
    {
        return itemListener;
    }

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> data)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommonViewHolder(parent, viewType);
    }

    public CommonViewHolder createCommonViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is not used, so every row inflates layoutResId. The holder is created with
        // position -1 because bindItem sets the real position when the row is bound.
        CommonViewHolder holder = CommonViewHolder.create(context, null, parent, layoutResId, -1);
        // 记住第一次创建时的父布局，供点击回调使用
        if (parentView == null) {
            // Only the first parent is kept; the callbacks in bindItemListeners pass this value,
            // not the parent of each holder.
            parentView = parent;

        }

        return holder;
    }

    protected int getViewPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected boolean isItemEnabled(int viewType) {
        return true;
    }


    @Deprecated
    protected void bindClickListeners(final ViewGroup parent, final CommonViewHolder holder, final int viewType) {
        if (isItemEnabled(viewType)) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        int position = getViewPosition(holder);
                        itemListener.onItemClick(parent, v, data.get(position), position);
                    }
                }
            });

            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemListener != null) {
                        int position = getViewPosition(holder);
                        return itemListener.onItemLongClick(parent, v, data.get(position), position);
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by
        // createCommonViewHolder.
        bindItem(((CommonViewHolder) holder), position);
    }

    public void bindItem(CommonViewHolder holder, int position)
    {
        // Order matters: convert runs last, so a subclass's convert can replace the click listener
        // attached just before it, as the hot-city grid in CitySelectActivity does.
        holder.setPosition(position);
        bindItemListeners(position, holder);
        convert(holder, data.get(position));
    }

    protected void bindItemListeners(final int position, final CommonViewHolder holder) {
        if (isItemEnabled(getItemViewType(position))) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // The click reports the position captured when the row was bound, while
                        // the long click below looks the position up again through
                        // getViewPosition.
                        itemListener.onItemClick(parentView, v, data.get(position), position);

                    }
                }
            });

            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemListener != null) {
                        int position = getViewPosition(holder);
                        return itemListener.onItemLongClick(parentView, v, data.get(position), position);
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    public void setData(List<T> data)
    {
        if (this.data != null){
            if (data != null){
                // The copy is taken before clearing because the caller may pass the very list this
                // adapter holds. CitySelectActivity.loadCities passes cityList, which is also
                // this.data, and clearing first would leave zero rows.
                List<T> newData = new ArrayList<T>();
                newData.addAll(data);
                this.data.clear();
                this.data.addAll(newData);
            }else {
                this.data.clear();
            }
        }else {
            // With no list yet, the caller's list is adopted by reference, so later changes the
            // caller makes to it appear after the next notify.
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions, such as 3 on a list of size 3 or -1, are ignored and nothing is
        // notified.
        if (data != null && data.size() > position && position > -1){
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public void addData(List<T> data)
    {
        if (data != null){
            // A copy is added, so when this.data is null the adapter ends up owning a new
            // ArrayList rather than the caller's list.
            List<T> newData = new ArrayList<T>();
            newData.addAll(data);
            if (this.data != null){
                this.data.addAll(newData);
            }else {
                this.data = newData;
            }
            notifyDataSetChanged();
        }
    }

    public List<T> getData()
    {
        return data;
    }

    public T getItem(int position)
    {
        // Returns null instead of throwing for out-of-range positions, for example position 5 when
        // data holds 5 items.
        return position > -1 && data != null && data.size() > position ? data.get(position) : null;
    }

    public abstract void convert(final CommonViewHolder holder, final T data);
}
