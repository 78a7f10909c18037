/*
 * Supplies the RecyclerView row shown when a comment list is empty, for use in a MultiTypeAdapter.
 * onCreateViewHolder inflates the no-comment layout into a CommentEmptyViewHolder.
 * onBindViewHolder casts the item to CommentEmpty and makes the whole row report clicks through
 * the OnEmptyClickListener held in listener. The listener is read at click time, not at bind time,
 * so it can be assigned after rows already exist.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.CommentEmpty;

import javax.inject.Inject;

@ActivityScope
public class CommentEmptyViewBinder extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Null by default; while it is null, clicks on the row do nothing.
     */
    public OnEmptyClickListener listener;

    public interface OnEmptyClickListener{

        void onEmptyClick();

    }

    static class CommentEmptyViewHolder extends RecyclerView.ViewHolder{

        CommentEmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    /**
     * Package-private, so instances come from injection or from the factory in this package.
     */
    @Inject
    CommentEmptyViewBinder(){

    }

    @NonNull
    protected CommentEmptyViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = inflater.inflate(R.layout.no_comment_empty_item,parent,false);

        return new CommentEmptyViewHolder(view);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts throw ClassCastException if this binder is registered for anything other than
        // CommentEmpty or is handed another binder's holder.
        bindViewHolder((CommentEmptyViewHolder) holder, (CommentEmpty) item);

    }

    protected void bindViewHolder(@NonNull CommentEmptyViewHolder holder, @NonNull CommentEmpty commentEmpty){
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every click, so a listener assigned or cleared after binding takes
                // effect at once.
                if ((listener != null)) {
                    listener.onEmptyClick();
                }
            }
        });

    }

    private void setOnEmptyClickListener(OnEmptyClickListener listener){
        this.listener = listener;
    }

}
