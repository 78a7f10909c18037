/*
 * Shows a Collocation item as a row that pairs a food with another item and marks the pair as
 * suitable or to be avoided. onCreateViewHolder inflates the row, and its holder binds six views.
 * onBindViewHolder sets the mark from the type, loads both round images with Glide through the
 * injected delegate, and fills in the titles and the description. It then reads a stored font-size
 * flag asynchronously to size the description text.
 */
package com.altevan.ungout.presentation.purine;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.purine.Collocation;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

/**
 * @ description: 食物相宜相忌 Provider
 */
@ActivityScope
public class PurineCollocationViewProvider
        extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
    private Application application;
    /**
     * Used only as the context passed to Glide.with for both image loads.
     */
    private com.jess.arms.base.f baseDelegate;

    @Inject
    public PurineCollocationViewProvider(
            Application application,
            com.jess.arms.base.f baseDelegate) {
        this.application = application;
        this.baseDelegate = baseDelegate;
    }

    @NonNull
    protected ViewHolder inflateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_purine_collocation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {

        bindCollocation((ViewHolder) holder, (Collocation) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root) {
        return inflateViewHolder(inflater, root);
    }

    protected void bindCollocation(@NonNull final ViewHolder viewHolder,
            @NonNull final Collocation item) {
        // Type 0 shows 宜 with its own background; every other type, e.g. 1, shows 忌. Both branches
        // set the text and the background, so a recycled row never keeps the previous item's mark.
        if (item.getType() == 0) {
            viewHolder.label.setText("宜");
            viewHolder.label.setBackgroundResource(R.drawable.shape_befit_collocation);
        } else {
            viewHolder.label.setText("忌");
            viewHolder.label.setBackgroundResource(R.drawable.shape_tabu_collocation);
        }
        // The left image and title are the food itself; the right pair shows the item it is
        // matched with.
        Glide.with(baseDelegate).load(item.getFruitImg())
                .crossFade()
                .centerCrop()
                .into(viewHolder.fruitImg);
        viewHolder.fruitTitle.setText(item.getFruit());

        Glide.with(baseDelegate).load(item.getImgPath())
                .crossFade()
                .centerCrop()
                .into(viewHolder.withImg);
        viewHolder.withTitle.setText(item.getName());

        viewHolder.desc.setText(item.getInfo());

        // Reads is_font_big from the app_status store, false if unset: true sets the description
        // to font_big and false to all_text_secondary, both in pixels. Both branches set a size,
        // so a recycled row never keeps the other size.
        SharedPrefsUtil.getBooleanAsync(
                application,
                "app_status",
                "is_font_big",
                false,
                new ValueCallback<Boolean>() {
                    @Override
                    public void accept(Boolean is) {
                        if (is) {
                            viewHolder.desc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    com.jess.arms.d.k.c(R.dimen.font_big));
                        } else {
                            viewHolder.desc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    com.jess.arms.d.k.c(R.dimen.all_text_secondary));
                        }
                    }
                });
    }

    static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_purine_collocation)
        TextView label;
        @BindView(R.id.textview_item_purine_collocation_fruit_title)
        TextView fruitTitle;
        @BindView(R.id.imageview_item_purine_collocation_fruit)
        CircleImageView fruitImg;
        @BindView(R.id.textview_item_purine_collocation_with_title)
        TextView withTitle;
        @BindView(R.id.imageview_item_purine_collocation_with)
        CircleImageView withImg;
        @BindView(R.id.textview_item_purine_collocation_desc)
        TextView desc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
