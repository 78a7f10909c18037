/*
 * Renders ItemEmpty placeholder rows in a MultiType list: an image, up to two optional text lines,
 * and a tappable area. The adapter callbacks cast and forward to createViewHolder, which inflates
 * item_emptyss and binds views through ButterKnife, and to bind, which sets content and visibility
 * per item. A tap checks connectivity against the stored application, then either passes a fixed
 * message to k.e or posts an ErrorEvent on the default RxBus.
 */
package com.altevan.ungout.presentation.common;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.d.k;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class ItemEmptyssViewProvider extends ItemViewBinder {
    private WeApplication application;

    // Untyped adapter callbacks forwarded to the typed methods below.
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bind((ViewHolder) holder, (ItemEmpty) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Inject
    public ItemEmptyssViewProvider(Application application) {
        // The cast throws ClassCastException unless the injected Application is a WeApplication.
        this.application = (WeApplication) application;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_emptyss, parent, false);
        return new ViewHolder(root);
    }

    protected void bind(@NonNull final ViewHolder holder, @NonNull ItemEmpty item) {
        holder.imageView.setImageResource(item.getImage());
        // The secondary line is shown only together with the primary one: an item with an empty
        // info and an infos of "retry" hides both texts.
        if (!StringUtils.isEmpty(item.getInfo())){
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(item.getInfo());
            if (!StringUtils.isEmpty(item.getInfos())){
                holder.textViews.setText(item.getInfos());
                holder.textViews.setVisibility(View.VISIBLE);
            }else {
                // Explicit GONE is needed because a recycled holder may still show text from the
                // item it was bound to before.
                holder.textViews.setVisibility(View.GONE);
            }
        }else {
            holder.textView.setVisibility(View.GONE);
            holder.textViews.setVisibility(View.GONE);
        }
        // The condition is infos, not info, so a row whose infos is set gets the listener even
        // when both text lines are hidden.
        if (!StringUtils.isEmpty(item.getInfos())){
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetworkUtils.isNetworkAvailable(application)){
                        k.e("网络连接异常，请检查网络是否开启！");
                    }else {
                        // Posting ErrorEvent hands the retry to whichever RxBus subscribers listen
                        // for it; this binder does not handle it itself.
                        RxBus.getDefault().post(new ErrorEvent());
                    }
                }
            });
        }

    }

  static class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.imageview_item_empty)
      ImageView imageView;
      @BindView(R.id.textview_item_empty)
      TextView textView;
      @BindView(R.id.textview_item_empty_infos)
      TextView textViews;
      @BindView(R.id.ll_feed_error)
      LinearLayout linearLayout;

    ViewHolder(View itemView) {
      super(itemView);
        ButterKnife.bind(this,itemView);

    }
  }
}
