package com.altevan.ungout.presentation.urine;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrinePaper;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 待上传试纸的条目：图片和上传状态。状态 0 上传中；1 上传失败，可重新上传；2 服务器未能识别，需重新拍照。
 * 点击操作按钮时把按钮上的文字交给 RetryListener。
 */
@ActivityScope
public class UrineUploadViewBinder extends ItemViewBinder<UrinePaper, UrineUploadViewBinder.ViewHolder> {

    /**
     * The listener tells retry from retake only by this text, so it must compare against the same
     * string resources.
     */
    public interface RetryListener {
        /** @param action 按钮文字：重新上传或重新拍照 */
        void onRetry(String action);
    }

    private RetryListener listener;

    @Inject
    public UrineUploadViewBinder() {
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_urine_upload, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull UrinePaper paper) {
        // The image loads from the local path on every bind, whatever the status.
        holder.imageView.setImageURI(Uri.parse(paper.getPath()));
        // Rows are recycled, so every branch sets the progress bar, the status and the button
        // visibility. Any value other than 1 or 2, including 0, counts as uploading.
        switch (paper.getStatus()) {
            case 1:
                holder.progressBar.setVisibility(View.GONE);
                holder.tvStatus.setText(R.string.urine_photo_upload_fail);
                holder.tvAction.setText(R.string.urine_photo_upload_retry);
                holder.tvAction.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.progressBar.setVisibility(View.GONE);
                holder.tvStatus.setText(R.string.urine_photo_upload_recognize_fail);
                holder.tvAction.setText(R.string.urine_photo_upload_redo);
                holder.tvAction.setVisibility(View.VISIBLE);
                break;
            default:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.urine_photo_uploading);
                // The button is hidden while uploading, so its stale text from an earlier status
                // cannot be tapped.
                holder.tvAction.setVisibility(View.GONE);
                break;
        }
        // The button text is read at click time from the holder. A recycled row therefore reports
        // its current status. With no listener set, the tap does nothing.
        holder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry(holder.tvAction.getText().toString());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvStatus;
        ProgressBar progressBar;
        TextView tvAction;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_item_urine_upload);
            tvStatus = (TextView) itemView.findViewById(R.id.textview_item_urine_upload_status);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_item_urine_upload);
            tvAction = (TextView) itemView.findViewById(R.id.textview_item_urine_upload_action);
        }
    }
}
