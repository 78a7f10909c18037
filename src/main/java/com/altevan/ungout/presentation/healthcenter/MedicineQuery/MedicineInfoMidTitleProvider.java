/*
 * Binds String items in a MultiType list to a row inflated from medicine_info_mid_title_item;
 * clicking the row calls an OnTitleClickListener. The String item is not put on the view, because
 * binding only attaches the click handler. The listener is set through setTitleClickListener or
 * the public field, and every row this binder binds shares it.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;

import javax.inject.Inject;

@ActivityScope
public class MedicineInfoMidTitleProvider extends me.drakeet.multitype.ItemViewBinder<String,MedicineInfoMidTitleProvider.TitleViewHolder> {

    public interface OnTitleClickListener{
        void onTitleClick();
    }

    public OnTitleClickListener titleClickListener;

    @Inject
    MedicineInfoMidTitleProvider() {
    }

    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false keeps the inflated view out of the parent, as RecyclerView needs, while
        // the parent still supplies its layout params.
        final View view = inflater.inflate(R.layout.medicine_info_mid_title_item, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull String title) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read when the click happens, not when the row is bound. A listener
                // set after binding is therefore still the one called.
                titleClickListener.onTitleClick();
            }
        });
    }

    public void setTitleClickListener(OnTitleClickListener listener){
        this.titleClickListener = listener;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
