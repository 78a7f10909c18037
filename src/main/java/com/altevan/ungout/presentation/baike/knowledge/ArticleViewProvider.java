/*
 * Renders an Article as one list row for a multi-type adapter: it inflates the row, binds image,
 * title, read count and date, and wires tap and long-press actions. The title size is chosen
 * asynchronously from a stored font preference, so it can change after the row first appears. A
 * tap starts KnowledgeInfoActivity with the article id and image. The long-press action to cancel
 * a collection is wired only when a CancelCallback has been set through setCollectionPresenter
 * before binding.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.presentation.user.CancelCallback;
import com.jess.arms.d.k;

import javax.inject.Inject;

@ActivityScope
public class ArticleViewProvider extends me.drakeet.multitype.ItemViewBinder<Article, ArticleViewProvider.ViewHolder> {
  private Application application;
  private com.jess.arms.base.f context;
  /**
   * Null unless setCollectionPresenter is called; while null, rows get no long-press action.
   */
  private CancelCallback collectionPresenter;

  @Inject
  public ArticleViewProvider(Application application, com.jess.arms.base.f context) {
    this.application = application;
    this.context = context;
  }

  /**
   * Only rows bound after this call are affected, since onBindViewHolder reads the field at bind
   * time.
   */
  public void setCollectionPresenter(CancelCallback collectionPresenter) {
    this.collectionPresenter = collectionPresenter;
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_knowledge, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Article article) {
    // Shows the placeholder drawable until the image loads, then cross-fades it in and
    // center-crops it into the row's image view.
    Glide.with(context)
      .load(article.getArticleImage())
      .placeholder(R.drawable.ic_tu2)
      .crossFade()
      .centerCrop()
      .into(holder.imageView);
    holder.textViewTitle.setText(article.getArticleTitle());
    // String.format puts the article's reading quantity into the text taken from baike_read_count,
    // so that text needs a placeholder for it.
    holder.textViewCount.setText(String.format(k.d(R.string.baike_read_count), article.getArticleReadingquantity()));
    holder.textViewDate.setText(article.getArticleDate());


    // Reads is_font_big from the app_status preferences, defaulting to false, and the callback
    // sets the title size in pixels from font_big or all_text_primary.
    SharedPrefsUtil.getBooleanAsync(application, "app_status", "is_font_big", false,
      new ValueCallback<Boolean>() {
        @Override
        public void accept(Boolean isBigFont) {
          if (isBigFont) {
            holder.textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, k.c(R.dimen.font_big));
          } else {
            holder.textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, k.c(R.dimen.all_text_primary));
          }
        }
      });

    // Each bind replaces the previous click listener, so a recycled row opens the article it
    // currently shows.
    holder.contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = KnowledgeInfoActivity.createIntent(context, article.getArticleId(), article.getArticleImage());
        context.startActivity(intent);
      }
    });

    if (collectionPresenter != null) {
      holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          new MaterialDialog.Builder(context)
            .title(R.string.all_cancel_collected)
            .positiveText(R.string.all_confirm)
            .negativeText(R.string.all_cancel)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // getPosition(holder) is read when the dialog is confirmed, not when the row was
                // bound, and the callback receives that index together with the article id.
                collectionPresenter.onCancel(getPosition(holder), article.getArticleId());
              }
            }).show();
          // Returning true consumes the long press, so it is not also handled as a tap.
          return true;
        }
      });
    }
  }

  /**
   * Fields are package-private so the separate binding class can assign them.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.relativelayout_item_knowledge)
    RelativeLayout contentView;

    @BindView(R.id.imageview_item_knowledge)
    ImageView imageView;

    @BindView(R.id.textview_item_knowledge_title)
    TextView textViewTitle;

    @BindView(R.id.textview_item_knowledge_count)
    TextView textViewCount;

    @BindView(R.id.textview_item_knowledge_date)
    TextView textViewDate;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
