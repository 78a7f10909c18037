/*
 * Renders plain String items as tappable suggestion rows for a MultiTypeAdapter.
 * onCreateViewHolder inflates item_search into a ViewHolder. Binding puts the text in the info
 * view and sets a click on the row container that reports that text to the listener given through
 * setClickListener.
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

import javax.inject.Inject;

@ActivityScope
public class SearchViewProvider extends me.drakeet.multitype.ItemViewBinder<String, SearchViewProvider.ViewHolder> {

    @Inject
    public SearchViewProvider() {}

    private ItemClickListener clickListener;

    /**
     * Can be set after rows are bound, because the click handler reads this field at click time;
     * with no listener set, clicks are ignored.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener{
        void onItemClick(String keyword);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        bindViewHolder(holder,item);
    }

    protected  void  bindViewHolder(@NonNull ViewHolder viewHolder,@NonNull final String keyword)
    {
        viewHolder.tvInfo.setText(keyword);
        // A new listener is set on every bind, so a recycled row reports the string it currently
        // shows.
        viewHolder.mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null)
                {
                    clickListener.onItemClick(keyword);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_item_search)
        LinearLayout mContentView;
        @BindView(R.id.textview_item_search_info) TextView tvInfo;
        /**
         * ButterKnife.bind fills the two fields through the generated binding and throws if the
         * layout lacks either id.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
