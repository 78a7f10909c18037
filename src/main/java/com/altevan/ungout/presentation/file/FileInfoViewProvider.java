/*
 * Draws one Patient as a list row and opens that patient's record on tap. onCreateViewHolder
 * inflates item_file_info into a ViewHolder whose views ButterKnife binds, and onBindViewHolder
 * hands off to bindPatient. bindPatient shows either the empty-state text or the name plus a sex
 * and age line. Both constructor arguments are injected for the activity scope and kept for the
 * click handler, which serializes the patient with Gson for FileDataActivity.newIntent.
 */
package com.altevan.ungout.presentation.file;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.Patient;
import com.google.gson.Gson;
import com.jess.arms.base.f;
import com.jess.arms.d.k;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 健康档案中患者信息条目的视图渲染
 */
@ActivityScope
public class FileInfoViewProvider extends ItemViewBinder<Patient, FileInfoViewProvider.ViewHolder> {

    /**
     * Used both to build the record intent and to start it.
     */
    private f activity;
    private Gson gson;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativelayout_item_file_info)
        RelativeLayout contentView;

        @BindView(R.id.textview_item_file_info_name)
        TextView tvName;

        @BindView(R.id.textview_item_file_info_sex)
        TextView tvSexAge;

        @BindView(R.id.textview_item_file_info_empty)
        TextView tvEmpty;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Patient patient) {
        bindPatient(holder, patient);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Inject
    public FileInfoViewProvider(f activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_file_info, parent, false);
        return new ViewHolder(view);
    }

    protected void bindPatient(@NonNull ViewHolder holder, @NonNull final Patient patient) {
        // An empty name counts as no patient data: only tvEmpty shows, and the name and sex-age
        // views are hidden.
        if (StringUtils.isEmpty(patient.getName())) {
            holder.tvEmpty.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.GONE);
            holder.tvSexAge.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled holder may still carry the
            // other state.
            holder.tvEmpty.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvSexAge.setVisibility(View.VISIBLE);

            holder.tvName.setText(patient.getName());
            // Sex "0" picks file_step_two_man and "1" picks file_step_two_woman, while empty or
            // any other value shows "-". For example, sex "1" with age "35" fills
            // file_index_sex_age with the woman string and 35.
            String sex = StringUtils.isEmpty(patient.getSex()) || !patient.getSex().equals("0") ? (StringUtils.isEmpty(patient.getSex()) || !patient.getSex().equals("1") ? "-" : k.d(R.string.file_step_two_woman)) : k.d(R.string.file_step_two_man);
            String age = StringUtils.isEmpty(patient.getAge()) ? "-" : patient.getAge();

            holder.tvSexAge.setText(String.format(k.d(R.string.file_index_sex_age), sex, age));
        }

        // The listener is set in both branches, so even an empty row opens FileDataActivity. The
        // patient is serialized when the row is clicked, not when it is bound.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = FileDataActivity.newIntent(activity, gson.toJson(patient), 0);
                activity.startActivity(intent);
            }
        });
    }
}
