/*
 * Shows a Fruit as a tappable row with a name and a round thumbnail. Tapping the row records an
 * analytics event and opens PurineActivity for that fruit's id. Creation inflates
 * item_purine_fruit, and the untyped bind casts and forwards to the typed bind. The typed bind
 * sets the name, sizes it from the asynchronous font preference, loads the image with Glide and
 * replaces the click listener. The injected context serves as the Glide, analytics and
 * activity-start context, while the Application is used only for the preference read.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.presentation.purine.PurineActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

@ActivityScope
public class PurineFruitItemViewProviders extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Used only as the context for the font-size preference lookup.
     */
    private Application application;

    /**
     * Passed to Glide, to MobclickAgent and to startActivity, so it must be able to start
     * activities.
     */
    private com.jess.arms.base.f context;

    static class PurineFruitHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.circleimageview_item_purine_fruit_thumb)
        CircleImageView thumb;
        @BindView(R.id.textview_item_purine_fruit_name)
        TextView name;
        @BindView(R.id.linearlayout_item_purine_fruit)
        LinearLayout contentView;

        PurineFruitHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Inject
    public PurineFruitItemViewProviders(Application application, com.jess.arms.base.f context) {
        this.application = application;
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Unchecked casts: the item must be a Fruit and the holder must come from
        // createViewHolder, or a ClassCastException is thrown.
        onBindViewHolder((PurineFruitHolder) holder, (Fruit) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected PurineFruitHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_purine_fruit, parent, false);
        return new PurineFruitHolder(root);
    }

    protected void onBindViewHolder(@NonNull final PurineFruitHolder holder, @NonNull final Fruit item) {

        holder.name.setText(item.getFruitName());
        // The flag defaults to false when unset, which gives the all_text_secondary size. The size
        // is given in pixels through COMPLEX_UNIT_PX.
        SharedPrefsUtil.getBooleanAsync(application, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean value) {
                if (value) {
                    holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.font_big));
                } else {
                    holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_secondary));
                }
            }
        });

        // def_foods shows while the image loads. dontAnimate skips Glide's transition, and
        // centerCrop fills the round thumbnail without distortion.
        Glide
                .with(context)
                .load(item.getFruitThumbImage())
                .placeholder(R.drawable.def_foods)
                .dontAnimate()
                .centerCrop()
                .into(holder.thumb);

        // A new listener is set on every bind, so a recycled row opens the fruit it is currently
        // showing, which the final item captured in the listener provides.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded before the new screen starts, and it is recorded on every
                // tap.
                MobclickAgent.onEvent(context, "clickShouyeShiWu");
                Intent intent = PurineActivity.newIntent(context, item.getFruitId());
                context.startActivity(intent);
            }
        });

    }

}
