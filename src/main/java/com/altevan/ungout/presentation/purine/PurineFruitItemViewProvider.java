/*
 * Renders Fruit items as rows in a multi-type RecyclerView list; each row shows the fruit's name
 * and thumbnail and opens PurineActivity for that fruit when tapped. Creation inflates the row
 * layout into a PurineFruitHolder. Binding sets the name, applies the saved large-font setting
 * once it has been read asynchronously, loads the thumbnail and attaches the click handler. The
 * application context serves the preference read, and the injected activity serves image loading
 * and navigation.
 */
package com.altevan.ungout.presentation.purine;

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
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

@ActivityScope
public class PurineFruitItemViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    private Application application;
    private com.jess.arms.base.f activity;

    @Inject
    public PurineFruitItemViewProvider(Application application, com.jess.arms.base.f activity) {
        this.application = application;
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a Fruit or the cast throws ClassCastException, so the list must
        // register this binder only for Fruit.
        bindFruit((PurineFruitHolder) holder, (Fruit) item);
    }

    @NonNull
    protected PurineFruitHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_purine_fruit, parent, false);
        return new PurineFruitHolder(root);
    }

    protected void bindFruit(@NonNull final PurineFruitHolder holder, @NonNull final Fruit fruit) {
        holder.name.setText(fruit.getFruitName());

        // The callback may run after this method returns, so the name first shows at whatever size
        // the holder had and then switches. Sizes are applied as pixels, so the values passed must
        // already be resolved to px.
        SharedPrefsUtil.getBooleanAsync(application, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean isFontBig) {
                if (isFontBig) {
                    holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.font_big));
                } else {
                    holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_secondary));
                }
            }
        });

        Glide.with(activity)
                .load(fruit.getFruitThumbImage())
                .placeholder(R.drawable.def_foods)
                .dontAnimate()
                .centerCrop()
                .into(holder.thumb);
        // Replaced on every bind so that a recycled holder opens the fruit it now shows, not the
        // one captured earlier.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "clickShouyeShiWu");
                Intent intent = PurineActivity.newIntent(activity, fruit.getFruitId());
                activity.startActivity(intent);
            }
        });
    }

    static class PurineFruitHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circleimageview_item_purine_fruit_thumb)
        CircleImageView thumb;
        @BindView(R.id.textview_item_purine_fruit_name)
        TextView name;
        @BindView(R.id.linearlayout_item_purine_fruit)
        LinearLayout contentView;

        PurineFruitHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
