/*
 * Shows each SignDescription item of a multitype list as a row with an image, a title and a
 * subtitle, and no click handling. onCreateViewHolder inflates item_user_sign_desc into a
 * ViewHolder bound by ButterKnife. onBindViewHolder casts the holder and the item and passes them
 * to bindDescription, which fills the three views.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.user.SignDescription;
import com.jess.arms.base.f;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class UserSignDescViewProvider extends ItemViewBinder {

    private f activity;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return inflateViewHolder(inflater,root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the list registers this binder only for SignDescription items. Any
        // other item throws ClassCastException.
        bindDescription((ViewHolder) holder, (SignDescription) item);
    }


    @Inject
    public UserSignDescViewProvider(f activity) {
        this.activity = activity;
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_user_sign_desc, root, false);
        return new ViewHolder(view);
    }

    protected void bindDescription(@NonNull ViewHolder viewHolder, @NonNull SignDescription item) {
             // Glide loads the image URL asynchronously and scales it with fitCenter. tvSubTitle
             // shows getRemark.
             Glide.with(activity).load(item.getImgUrl()).crossFade().fitCenter().into(viewHolder.imageView);
             viewHolder.tvTitle.setText(item.getTitle());
             viewHolder.tvSubTitle.setText(item.getRemark());
    }

    /**
     * The fields are package-private because the binding class assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_user_sign_title)
        TextView tvTitle;
        @BindView(R.id.textview_user_sign_subtitle)
        TextView tvSubTitle;
        @BindView(R.id.imageview_user_sign_desc)
        ImageView imageView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
