/*
 * Draws the String item of a multi-type list as a single commit button and forwards each click to
 * the OnCommitListener given at construction. onCreateViewHolder inflates the commit layout into a
 * ViewHolder, whose constructor binds btnCommit through ButterKnife, and onBindViewHolder casts
 * the item to String and attaches the click handler.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class HealthRecordEditCommitViewProvider extends ItemViewBinder {
    private OnCommitListener listener;

    @Inject
    public HealthRecordEditCommitViewProvider(OnCommitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Holder and item are cast, so this provider must be registered only for String items and
        // fed holders it created.
        bindViewHolder((ViewHolder) holder, (String) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.health_record_edit_commit, parent, false);
        return new ViewHolder(view);
    }

    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // Setting the handler on each bind replaces any earlier one on a recycled holder; the item
        // text itself is not used.
        holder.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener passed to the constructor would throw NullPointerException only
                // here, on the first click.
                listener.onCommit();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_commit)
        Button btnCommit;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnCommitListener {
        void onCommit();
    }
}
