/*
 * Keeps only a view cache, four setters and the child click and long-click hooks, whereas the
 * library's holder offers many more setters, such as setVisible and setGone.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (the library is not served): a row
 * of a BaseQuickAdapter that finds its views by id (cached) and sets them, each setter returning
 * the holder for chaining.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final Set<Integer> nestViewIds = new LinkedHashSet<Integer>();
    private final Set<Integer> childLongClickViewIds = new LinkedHashSet<Integer>();
    private final Set<Integer> childClickViewIds = new LinkedHashSet<Integer>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder addOnClickListener(final int viewId) {
        childClickViewIds.add(viewId);
        View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.onChildClick(BaseViewHolder.this, v);
                    }
                }
            });
        }
        return this;
    }

    public BaseViewHolder addOnLongClickListener(final int viewId) {
        childLongClickViewIds.add(viewId);
        View view = getView(viewId);
        if (view != null) {
            if (!view.isLongClickable()) {
                view.setLongClickable(true);
            }
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return adapter != null && adapter.onChildLongClick(BaseViewHolder.this, v);
                }
            });
        }
        return this;
    }

    public Set<Integer> getNestViews() {
        return nestViewIds;
    }

    public Set<Integer> getItemChildLongClickViewIds() {
        return childLongClickViewIds;
    }

    public Set<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }
}
