package com.altevan.ungout.presentation.healthcenter.CitySelect;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Wraps a list adapter and puts header rows at the positions given to addItem. A header's view
 * type is its layout id; subclasses bind headers in convert. The other rows go to the inner adapter.
 */
public abstract class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter innerAdapter;
    private final SparseArray<Integer> headerLayouts = new SparseArray<>();
    private final SparseArray<Object> headerData = new SparseArray<>();

    public HeaderAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /** Adds a header row; it takes up the given position. */
    public HeaderAdapter addItem(int position, int layoutId, Object data) {
        // A second addItem at the same position replaces that header's layout and data instead of
        // adding another row.
        headerLayouts.put(position, layoutId);
        headerData.put(position, data);
        return this;
    }

    protected abstract void convert(CommonViewHolder holder, int position, int itemType, Object data);

    private boolean isHeader(int position) {
        return headerLayouts.indexOfKey(position) >= 0;
    }

    private boolean isHeaderType(int viewType) {
        // indexOfValue compares the boxed layout ids by reference: compare by value
        for (int i = 0; i < headerLayouts.size(); i++) {
            // valueAt gives an Integer, which is unboxed against the int viewType, so this
            // compares values. Inner view types must differ from every header layout id, or inner
            // rows get a header holder.
            if (headerLayouts.valueAt(i) == viewType) {
                return true;
            }
        }
        return false;
    }

    /** Position in the inner adapter: the headers before it are skipped. */
    private int innerPosition(int position) {
        int before = 0;
        // Header keys are positions in the combined list. For example, with headers at 0 and 3,
        // position 5 has two headers before it and maps to inner position 3.
        for (int i = 0; i < headerLayouts.size(); i++) {
            if (headerLayouts.keyAt(i) < position) {
                before++;
            }
        }
        return position - before;
    }

    /** Headers and inner rows together. */
    public int getTotalCount() {
        // Each header adds one row, so 2 headers and 10 inner items give 12.
        return headerLayouts.size() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerLayouts.get(position);
        }
        return innerAdapter.getItemViewType(innerPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            return CommonViewHolder.create(parent.getContext(), null, parent, viewType, -1);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // Header positions report their layout id as view type, so this holder came from
            // CommonViewHolder.create above.
            convert((CommonViewHolder) holder, position, headerLayouts.get(position), headerData.get(position));
        } else {
            innerAdapter.onBindViewHolder(holder, innerPosition(position));
        }
    }
}
