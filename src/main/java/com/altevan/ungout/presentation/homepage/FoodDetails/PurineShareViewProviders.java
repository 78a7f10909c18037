/*
 * Renders a PurineShare entry as one tappable text row whose click behaviour is supplied from
 * outside. The binder holds one listener, set through setClickListener, and attaches it to every
 * row it binds; the PurineShare value itself is never read. The constructor takes no dependencies,
 * and the ActivityScope annotation lets Dagger reuse one binder within a scoped component.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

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
import com.altevan.ungout.model.entity.purine.PurineShare;

import javax.inject.Inject;

@ActivityScope
public class PurineShareViewProviders extends me.drakeet.multitype.ItemViewBinder<PurineShare, PurineShareViewProviders.ViewHolder> {

    /**
     * This is null until setClickListener is called, so rows bound earlier get a null listener. A
     * later change reaches a row only when that row is bound again.
     */
    private View.OnClickListener clickListener;


    @Inject
    public PurineShareViewProviders() {
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateItemView(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateItemView(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_purine_share, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final PurineShare share) {
        bindShare(holder, share);
    }

    protected void bindShare(@NonNull ViewHolder holder, @NonNull final PurineShare share) {
        // The same shared listener serves every share row, and the View passed to it is the tapped
        // TextView.
        holder.contentView.setOnClickListener(clickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_purine_share)
        TextView contentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
