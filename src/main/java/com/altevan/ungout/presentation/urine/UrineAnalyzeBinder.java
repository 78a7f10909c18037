package com.altevan.ungout.presentation.urine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineAnalyze;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 试纸分析中的条目（UrineAnalyze 不带数据，只显示分析中的提示）
 */
@ActivityScope
public class UrineAnalyzeBinder extends ItemViewBinder<UrineAnalyze, UrineAnalyzeBinder.ViewHolder> {

    private com.jess.arms.base.f activity;

    /**
     * AnalyzeBinderFactory calls this constructor with the single provided value, so its
     * parameters must stay in step with that factory.
     */
    @Inject
    public UrineAnalyzeBinder(com.jess.arms.base.f activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_urine_analyze, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineAnalyze item) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
