/*
 * Renders a Bmi entry as a tappable row with a weight-and-height line and a BMI line, and opens
 * the BMI list screen on tap. The adapter's create and bind calls hand off to inflateHolder and
 * bindBmi. Both lines are filled by String.format, using patterns keyed by file_bmi_weight and
 * file_bmi_value. A tap logs an analytics event and then starts BmiListActivity with the height.
 */
package com.altevan.ungout.presentation.file;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.Bmi;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

@ActivityScope
public class FileBmiViewProvider extends me.drakeet.multitype.ItemViewBinder {

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.linearlayout_item_file_bmi) LinearLayout contentView;
        @BindView(R.id.textview_item_file_bmi_value) TextView tvValue;
        @BindView(R.id.textview_item_file_bmi) TextView tvBmi;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Used for the analytics event and to start the list screen.
     */
    private com.jess.arms.base.f context;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindBmi((ViewHolder) holder, (Bmi) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Inject
    public FileBmiViewProvider(com.jess.arms.base.f context) {
        this.context = context;
    }

    protected @NonNull ViewHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_file_bmi, parent, false);
        return new ViewHolder(view);
    }

    protected void bindBmi(@NonNull ViewHolder holder, @NonNull Bmi bmi) {

        // The weight line is written only when both weight and height are non-blank. Weight fills
        // the first placeholder and height the second.
        if (!StringUtils.isBlank(bmi.getWeight())
                && !StringUtils.isBlank(bmi.getHeight())) {
            holder.tvValue.setText(String.format(com.jess.arms.d.k.d(R.string.file_bmi_weight), bmi.getWeight(), bmi.getHeight()));
        }

        // Requires a non-blank BMI. getIsok fills the second placeholder and is not checked
        // itself.
        if (!StringUtils.isBlank(bmi.getBim())) {
            holder.tvBmi.setText(String.format(com.jess.arms.d.k.d(R.string.file_bmi_value), bmi.getBim(), bmi.getIsok()));
        }

        holder.contentView.setOnClickListener(view -> {
            MobclickAgent.onEvent(context, "clickHealthcenterBMI");
            // A blank or null height is sent as an empty string, so the list screen always
            // receives a non-null value.
            Intent intent = BmiListActivity.createIntent(context, StringUtils.isBlank(bmi.getHeight()) ? "" : bmi.getHeight());
            context.startActivity(intent);
        });
    }
}
