/*
 * Shows a PurineEat item as a list row. The row has a label whose background marks whether the
 * item is fit, and a content text sized by the font preference. Creation inflates item_purine_eat;
 * the untyped bind casts and forwards to the typed bind. The text size is applied in an
 * asynchronous preference callback that uses the Application as its context.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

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

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.purine.PurineEat;

import javax.inject.Inject;

@ActivityScope
public class PurineEatViewProviders extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    private Application application;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_item_purine_eat)
        TextView lable;
        @BindView(R.id.textview_item_purine_eat_content)
        TextView content;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Inject
    public PurineEatViewProviders(Application application) {
        this.application = application;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Unchecked casts: registering this binder for anything other than PurineEat items, or
        // pairing it with another holder type, throws ClassCastException.
        onBindViewHolder((ViewHolder) holder, (PurineEat) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_purine_eat, parent, false);
        return new ViewHolder(root);
    }

    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull PurineEat item) {

        // Both branches set a background, so a recycled row never keeps the previous item's label
        // image.
        if (item.isFit()) {
            holder.lable.setBackgroundResource(R.mipmap.ic_yixiao);
        } else {
            holder.lable.setBackgroundResource(R.mipmap.ic_jixiao);
        }
        holder.content.setText(item.getContent());

        // Only the content text is resized; the label keeps its layout size. The default, when
        // nothing is stored, is false, which gives all_text_secondary.
        SharedPrefsUtil.getBooleanAsync(application, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean value) {
                if (value) {
                    // The number from com.jess.arms.d.k.c is read as pixels because of
                    // COMPLEX_UNIT_PX.
                    holder.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.font_big));
                } else {
                    holder.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_secondary));
                }
            }
        });

    }

}
