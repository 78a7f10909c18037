/*
 * Shows each image URL as a center-cropped picture loaded by Glide and reports taps to the
 * ImageListener. The index passed on is one less than the row's adapter position.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.jess.arms.base.f;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class FileDetailImageViewProvider extends ItemViewBinder<String, FileDetailImageViewProvider.ViewHolder> {

    private f host;
    private ImageListener listener;
    public interface ImageListener {
        void onImageClick(int position);
    }
    /**
     * Package-private, so instances come only through injection; the host is what each Glide load
     * is tied to.
     */
    @Inject
    FileDetailImageViewProvider(f host) {
        this.host = host;
    }

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_file_detail_image,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String url) {
        // ic_tu2 shows until the load finishes, then the picture fades in. On a recycled row, this
        // into call replaces the old request for the same ImageView.
        Glide.with(host).load(url)
                .placeholder(R.drawable.ic_tu2)
                .crossFade()
                .centerCrop()
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracts one from the current adapter position, so the image at position 3
                // reports 2 and the row at position 1 reports 0. setListener must have been called
                // before any tap.
                listener.onImageClick(getPosition(holder) - 1);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_item_file_detail)ImageView imageView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
