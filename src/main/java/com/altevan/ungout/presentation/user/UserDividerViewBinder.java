package com.altevan.ungout.presentation.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.user.UserDivider;

import javax.inject.Inject;

/**
 * Responsible for providing the view of the {@link UserDivider} item type.
 */
@ActivityScope
public class UserDividerViewBinder extends me.drakeet.multitype.ItemViewBinder<UserDivider, UserDividerViewBinder.DividerViewHolder> {

    /**
     * The multitype base calls this to create holders, and it hands off to createViewHolder so
     * subclasses can override the inflation.
     */
    @NonNull
    @Override
    protected DividerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                        @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Inject
    public UserDividerViewBinder() {
    }

    /**
     * Create a root view for {@link RecyclerView}'s view holder pattern
     */
    @NonNull
    protected DividerViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot is required, because the RecyclerView attaches the holder
        // view itself.
        View root = inflater.inflate(R.layout.item_user_divider, parent, false);
        return new DividerViewHolder(root);
    }

    /**
     * Bind {@link RecyclerView}'s view holder to its item.
     * A divider has no data to show.
     */
    protected void bindViewHolder(@NonNull DividerViewHolder holder,
                                  @NonNull UserDivider item) {

    }

    /**
     * The base calls this for every bind. It routes to bindViewHolder, which does nothing because
     * a divider shows no data.
     */
    @Override
    protected void onBindViewHolder(@NonNull DividerViewHolder holder, @NonNull UserDivider item) {
        bindViewHolder(holder,item);
    }

    static class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

}
