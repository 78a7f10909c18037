/*
 * Renders a plain String as a header row in a multi-type RecyclerView list, with one click
 * listener shared by every header. The listener is read each time a row binds, so it reaches rows
 * bound after setClickListener is called. Rows already on screen keep the listener they had until
 * they are rebound.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class FileHeaderViewProvider extends ItemViewBinder {
    /**
     * Null until setClickListener runs; rows bound while it is null get no click handler.
     */
    private View.OnClickListener clickListener;

    @Inject
    public FileHeaderViewProvider() {

    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item routed to this binder must be a String, otherwise the cast fails.
        bindLabel((ViewHolder) holder, (String) item);
    }


    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_file_header, parent, false);
        return new ViewHolder(root);
    }

    protected void bindLabel(@NonNull ViewHolder holder, @NonNull String label) {
        holder.tvLabel.setText(label);
        holder.tvLabel.setOnClickListener(clickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_file_header)
        TextView tvLabel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
