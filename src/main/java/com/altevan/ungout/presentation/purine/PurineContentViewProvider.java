/*
 * Renders PurineContent items as single-text rows in a MultiType list, one instance per activity
 * scope. onCreateViewHolder inflates the row through createViewHolder, and the holder binds its
 * text view on construction. onBindViewHolder hands off to bindContent, which sets the text right
 * away. bindContent then reads the big-font flag from shared preferences asynchronously and sets
 * the text size only when that callback arrives. The injected Application is kept only as the
 * context for that preference read.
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

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.purine.PurineContent;

import javax.inject.Inject;

@ActivityScope
public class PurineContentViewProvider extends me.drakeet.multitype.ItemViewBinder<PurineContent, PurineContentViewProvider.ViewHolder> {
    /**
     * Used only as the context for the preference lookup in bindContent.
     */
    private Application app;

    @Inject
    public PurineContentViewProvider(Application app) {
        this.app = app;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * Kept as a separate protected step so a subclass can replace the inflation while
     * onCreateViewHolder still goes through it.
     */
    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView.
        View view = inflater.inflate(R.layout.item_purine_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PurineContent item) {
        bindContent(holder, item);
    }

    /**
     * holder is final because the anonymous preference callback captures it and sizes its text
     * later.
     */
    protected void bindContent(@NonNull final ViewHolder holder, @NonNull PurineContent item) {

        holder.tvContent.setText(item.getContent());
        // The default false means a missing key gives the normal primary text size; the size is
        // applied only when the callback runs, not during the bind itself.
        SharedPrefsUtil.getBooleanAsync(app, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean isBig) {
                if (isBig) {
                    // The size is set in raw pixel units, so the value passed here must already be
                    // in pixels.
                    holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.font_big));
                } else {
                    holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_primary));
                }
            }
        });


    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_purine_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills tvContent through the matching ViewBinding class, so the field is set before
            // any bind call.
            ButterKnife.bind(this, itemView);
        }
    }
}
