/*
 * Binds the replies under one comment. Each Row has a 36dp avatar from the avatar loader and lines
 * for the user name, content and time. Clicking a row hands its CommentInfo to the screen's
 * listener, which decides what replying means; with no listener set, the click does nothing.
 */
package com.altevan.ungout.adapter.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.bean.CommentInfo;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

/**
 * 一条评论下的回复：头像、回复人、内容、时间；点一条交给界面（回复它）
 */
public class CommentAdapter extends RowsAdapter<CommentInfo> {

    public interface OnCommentClickListener {
        void onCommentClick(CommentInfo comment);
    }

    private final ImageLoader avatarLoader;
    private OnCommentClickListener listener;

    public CommentAdapter(Context context) {
        super(context);
        avatarLoader = ImageLoaderProvider.getInstance().getAvatarLoader(context);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 36, 3);
        final CommentInfo comment = items.get(position);
        avatarLoader.display(comment.userHead, row.image);
        row.texts[0].setText(comment.userName);
        row.texts[1].setText(comment.content);
        row.texts[2].setText(comment.time);
        // Re-set on each bind so a recycled row reports the reply it currently shows. The listener
        // field is read at click time, so setting it after binding still works.
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(comment);
                }
            }
        });
        return row.view;
    }
}
