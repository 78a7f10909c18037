/*
 * Binds each Keyword to a text cell showing its word. A tap passes the word, not the Keyword
 * object, to the listener given at construction. If that listener is null, taps do nothing. The
 * holder caches the single text view, so binding only sets the text and a new click listener.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.Keyword;

/**
 * Renders a search keyword (hot or history word) as a tappable cell; a tap hands the word on.
 */
public class KeywordViewProvider extends me.drakeet.multitype.ItemViewBinder<Keyword, KeywordViewProvider.ViewHolder> {

    private final OnKeywordClickListener listener;

    public KeywordViewProvider(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the word of the tapped keyword cell.
     */
    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_keyword, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Keyword keyword) {
        holder.tvKeyword.setText(keyword.getWord());
        // A new listener is set on each bind so that a recycled cell reports the keyword it now
        // shows, not the one it first showed.
        holder.tvKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The word is read again at tap time, so any change to the Keyword after
                    // binding is what gets sent.
                    listener.onKeywordClick(keyword.getWord());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKeyword;
        ViewHolder(View view) {
            super(view);
            tvKeyword = (TextView) view.findViewById(R.id.textview_item_search_keyword);
        }
    }
}
