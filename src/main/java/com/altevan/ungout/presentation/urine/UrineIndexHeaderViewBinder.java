/*
 * Renders the header row of the urine index list. Its only behaviour is the take-photo container:
 * tapping it logs an analytics event and starts UrinePhotoWaitActivity from the injected f
 * instance. The header item's data is not read during binding, so every header row looks the same.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineIndexHeader;
import com.jess.arms.base.f;
import me.drakeet.multitype.ItemViewBinder;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

@ActivityScope
public class UrineIndexHeaderViewBinder extends ItemViewBinder<UrineIndexHeader, UrineIndexHeaderViewBinder.ViewHolder> {
    /**
     * Under javax.inject rules, members are injected after the constructor runs. This field's
     * final value therefore comes from field injection rather than from the constructor argument.
     */
    @Inject f context;

    @Inject
    public UrineIndexHeaderViewBinder(f context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_urine_index_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineIndexHeader item) {
        // The listener is replaced on every bind, so a recycled holder never keeps an older
        // handler. tvPhoto and mImageView keep whatever the layout defines.
        holder.takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"QuickUrinalysisPclickTakephoto");
                Intent intent = UrinePhotoWaitActivity.newIntent(context);
                context.startActivity(intent);
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_urine_index_header) TextView tvPhoto;
        @BindView(R.id.imageview_urine_index_photo) ImageView mImageView;
        @BindView(R.id.ll_take_photo) LinearLayout takePhoto;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
