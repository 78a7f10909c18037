/*
 * Renders a fruit search result as a row showing the fruit's name. Tapping the row passes that
 * name to the listener set through setListener. The binder has no injected dependencies, and the
 * listener may be set at any time because it is read on each click.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.purine.FruitSearch;

import javax.inject.Inject;

@ActivityScope
public class FruitInfoViewProvider extends me.drakeet.multitype.ItemViewBinder<FruitSearch, FruitInfoViewProvider.ViewHolder> {

    /**
     * Optional, and shared by every row, so the last setListener call decides who receives clicks.
     */
    private SearchViewProvider.ItemClickListener listener;

    @Inject
    public FruitInfoViewProvider() {
    }

    public void setListener(SearchViewProvider.ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_fruit_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FruitSearch fruitSearch) {
        holder.tvName.setText(fruitSearch.getFruitName());
        holder.mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that happens before any listener is set is dropped rather than failing.
                if (listener != null) {
                    // Passes the fruit name captured at bind time rather than an adapter position,
                    // so the callback gets the name of the row as it was bound.
                    listener.onItemClick(fruitSearch.getFruitName());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_search_fruit_info)
        LinearLayout mContentView;
        @BindView(R.id.textview_item_fruit_name)
        TextView tvName;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
