/*
 * Shows a PurineContent item as one row of a multitype RecyclerView list. onCreateViewHolder
 * inflates item_purine_content into a ViewHolder, and the untyped onBindViewHolder casts its
 * arguments and hands them to the typed one. The typed bind sets the content text first. It then
 * sets the text size later, in a callback from an asynchronous read of the is_font_big flag; the
 * callback captures the holder. The injected Application is used only as the context for that
 * preference read.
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
import com.altevan.ungout.model.entity.purine.PurineContent;

import javax.inject.Inject;

@ActivityScope
public class PurineContentViewProviders extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Kept only as the context handed to SharedPrefsUtil on each bind.
     */
    private Application application;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_item_purine_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Inject
    public PurineContentViewProviders(Application application) {
        this.application = application;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts are unchecked, so this binder must be registered only for PurineContent
        // items, with holders from createViewHolder; anything else throws ClassCastException.
        onBindViewHolder((ViewHolder) holder, (PurineContent) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected PurineContentViewProviders.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_purine_content, parent, false);
        return new ViewHolder(view);
    }

    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull PurineContent item) {

        holder.tvContent.setText(item.getContent());

        // When no value is stored the flag defaults to false, so the row gets the all_text_primary
        // size. Until the callback runs, the text keeps whatever size it already had.
        SharedPrefsUtil.getBooleanAsync(application, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean value) {
                if (value) {
                    // COMPLEX_UNIT_PX makes setTextSize treat the number from com.jess.arms.d.k.c
                    // as raw pixels, not scaled sp.
                    holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.font_big));
                } else {
                    holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_primary));
                }
            }
        });

    }

}
