/*
 * Renders an empty-state row in a MultiType list from an ItemEmpty: an image, an optional main
 * message, an optional secondary message and a tappable container. bindItem sets the image, then
 * shows or hides the two texts depending on which strings are non-empty. When the secondary string
 * is set, bindItem also makes a tap on the container check the network and post an ErrorEvent on
 * the default RxBus. The application is cast to WeApplication in the constructor and used only for
 * that network check.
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

public class ItemEmptyViewProvider extends ItemViewBinder {

    private WeApplication application;


    @Inject
    public ItemEmptyViewProvider(Application application) {
        // The cast throws ClassCastException unless the injected Application is a WeApplication.
        this.application = (WeApplication) application;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast assumes this binder is registered only for ItemEmpty items.
        bindItem((ViewHolder) holder, (ItemEmpty) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_empty, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull ItemEmpty itemEmpty) {
        holder.imageView.setImageResource(itemEmpty.getImage());
        // Three cases follow. If info is empty, both texts are hidden even when infos is set. If
        // info is set and infos is empty, only the first text shows. If both are set, both texts
        // show.
        if (!StringUtils.isEmpty(itemEmpty.getInfo())) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(itemEmpty.getInfo());
            if (!StringUtils.isEmpty(itemEmpty.getInfos())) {
                holder.textViews.setText(itemEmpty.getInfos());
                holder.textViews.setVisibility(View.VISIBLE);
            } else {
                holder.textViews.setVisibility(View.GONE);
            }
        } else {
            holder.textView.setVisibility(View.GONE);
            holder.textViews.setVisibility(View.GONE);
        }

        // This check does not depend on info. The tap handler is attached whenever infos is
        // non-empty, even if both texts were hidden above. When infos is empty, no listener is set
        // here.
        if (!StringUtils.isEmpty(itemEmpty.getInfos())) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network available, the tap only passes a message to k.e and posts no
                    // event.
                    if (!NetworkUtils.isNetworkAvailable(application)) {
                        k.e("网络连接异常，请检查网络是否开启！");
                        return;
                    }
                    // The reaction to the tap is left to whatever subscribes to ErrorEvent on the
                    // default bus.
                    RxBus.getDefault()
                            .post(new ErrorEvent());
                }
            });
        }
    }

    /**
     * The four fields are filled by the ButterKnife bind call in the constructor, so they are set
     * before any bindItem call.
     */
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
            ButterKnife.bind(this, itemView);
        }
    }
}
