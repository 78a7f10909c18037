/*
 * Renders PurineEat items as rows that pair a fit or avoid label with a line of text, one instance
 * per activity scope. onCreateViewHolder inflates the row through createViewHolder, and
 * onBindViewHolder hands off to bindEat. bindEat picks the label text and background from isFit
 * and sets the content text synchronously. It then reads the big-font flag from shared preferences
 * asynchronously and sizes only the content text in the callback. The label keeps the size set by
 * its layout.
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
import com.altevan.ungout.model.entity.purine.PurineEat;

import javax.inject.Inject;

@ActivityScope
public class PurineEatViewProvider extends me.drakeet.multitype.ItemViewBinder<PurineEat, PurineEatViewProvider.ViewHolder> {
    /**
     * Used only as the context for the font preference read.
     */
    private Application app;

    @Inject
    public PurineEatViewProvider(Application app) {
        this.app = app;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_purine_eat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PurineEat item) {
        bindEat(holder, item);
    }

    protected void bindEat(@NonNull final ViewHolder holder, @NonNull PurineEat item) {
        // Both branches set the text and the background together, so a recycled holder never keeps
        // the other state's label.
        if (item.isFit()) {
            holder.lable.setText("宜");
            holder.lable.setBackgroundResource(R.drawable.shape_befit_eat);
        } else {
            holder.lable.setText("忌");
            holder.lable.setBackgroundResource(R.drawable.shape_tabu_eat);
        }

        holder.content.setText(item.getContent());
        // With no stored value the flag is false, so the content falls back to the secondary text
        // size; the label is not resized here.
        SharedPrefsUtil.getBooleanAsync(app, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {

            @Override
            public void accept(Boolean isBig) {
                if (isBig) {
                    holder.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.font_big));
                } else {
                    holder.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_secondary));
                }
            }
        });

    }

    /**
     * The field named lable holds the fit or avoid marker; content holds the item text. Both are
     * set by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_purine_eat)
        TextView lable;
        @BindView(R.id.textview_item_purine_eat_content)
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
