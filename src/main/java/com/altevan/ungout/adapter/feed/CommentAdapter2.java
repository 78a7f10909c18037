/*
 * Binds a post's comments in the same three-line avatar Row as the reply list, but the last line
 * joins the time and the reply count. A click passes the chosen CommentInfo to
 * OnCommentSelectListener. That listener is looked up when the click happens, so it may be set at
 * any time; without one, the click is ignored.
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
 * 帖子的评论：头像、评论人、内容、时间和回复数；点一条评论交给界面（回复它）
 */
public class CommentAdapter2 extends RowsAdapter<CommentInfo> {

    public interface OnCommentSelectListener {
        void onCommentSelect(CommentInfo comment);
    }

    private final ImageLoader avatarLoader;
    private OnCommentSelectListener listener;

    public CommentAdapter2(Context context) {
        super(context);
        avatarLoader = ImageLoaderProvider.getInstance().getAvatarLoader(context);
    }

    public void setOnCommentSelectListener(OnCommentSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 36, 3);
        final CommentInfo comment = items.get(position);
        avatarLoader.display(comment.userHead, row.image);
        row.texts[0].setText(comment.userName);
        row.texts[1].setText(comment.content);
        // Two spaces separate the parts: time "10:00" and replyCount 3 give "10:00  3回复".
        row.texts[2].setText(comment.time + "  " + comment.replyCount + "回复");
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentSelect(comment);
                }
            }
        });
        return row.view;
    }
}
