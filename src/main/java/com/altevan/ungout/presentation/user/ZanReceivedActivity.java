/*
 * Reuses the received-comments screen for likes by overriding its hooks. It supplies its own
 * title, a row binder for UserComment items, and a loader that asks the presenter for likes 20 at
 * a time. It also forwards showMoreComments to showPage.
 */
package com.altevan.ungout.presentation.user;

import android.content.Context;
import android.content.Intent;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.bbs.UserComment;

import java.util.List;

/**
 * 收到的赞：the likes others gave the user's posts and comments, paged like the received comments.
 */
public class ZanReceivedActivity extends CommentReceivedActivity {
    private static final int PAGE_SIZE = 20;

    public static Intent createIntent(Context context) {
        return new Intent(context, ZanReceivedActivity.class);
    }

    @Override
    protected int titleRes() {
        return R.string.user_inbox_zan;
    }

    @Override
    protected void register() {
        // Registers the like binder for UserComment, the same item class the comment rows use, so
        // this screen's rows render as likes.
        adapter.register(UserComment.class, zanReceivedViewProvider);
    }

    @Override
    protected void load(int pageIndex, boolean isLoadMore) {
        // pageIndex and isLoadMore go straight to the presenter along with the fixed page size.
        mPresenter.loadReceivedLikes(pageIndex, PAGE_SIZE, isLoadMore);
    }

    @Override
    public void showMoreComments(List<UserComment> data, boolean isLoadMore, boolean lastPage) {
        showPage(data, isLoadMore, lastPage);
    }
}
