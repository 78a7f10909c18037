/*
 * Supplies the footer row of a multi-type list. It inflates item_search_footer, and binding an End
 * item makes the footer text open the posting screen through PostingActivity.newTopicIntent. The
 * object injected into the constructor, scoped to the activity, both builds that intent and starts
 * it.
 */
package com.altevan.ungout.presentation.search;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.End;
import com.altevan.ungout.presentation.bbs.PostingActivity;

import javax.inject.Inject;

@ActivityScope
public class SearchFooterViewProvider extends me.drakeet.multitype.ItemViewBinder {
  private com.jess.arms.base.f context;

  @Inject
  public SearchFooterViewProvider(com.jess.arms.base.f context) {
    this.context = context;
  }

  @NonNull @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
    // Delegates to createViewHolder, which subclasses can override.
    return createViewHolder(inflater, parent);
  }

  @NonNull
  protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_search_footer, parent, false);
    return new ViewHolder(view);
  }

  @Override protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
    // The casts require the holder to come from createViewHolder and the item to be an End;
    // anything else throws ClassCastException.
    bindFooter((ViewHolder) holder, (End) item);
  }

  protected void bindFooter(@NonNull ViewHolder holder, @NonNull End item) {
    // Set on every bind, replacing any listener left on a recycled holder.
    holder.footer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = PostingActivity.newTopicIntent(context,
            String.valueOf(1), com.jess.arms.d.k.d(R.string.bbs_posting_help));
        context.startActivity(intent);
      }
    });
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textview_item_search_footer) TextView footer;
    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
