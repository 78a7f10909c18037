package com.altevan.ungout.activity.fmc;

import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.altevan.ungout.activity.web.BaseWebViewActivity;
import com.altevan.ungout.util.LoginChecker;

/**
 * A forum page with a comment input: the article page (BbsInfoActivity) and a comment's page
 * (BbsInfoMoreCommentActivity). Both keep the input, the reply chosen in the page and the login
 * check here; BbsInfoActivity's request answers, keyboard task and handler, touch and reply
 * listeners serve both.
 */
abstract class BbsCommentActivity extends BaseWebViewActivity {

	String bbsId;

	InputMethodManager inputMethodManager;
	LinearLayout commentBar;

	RelativeLayout commentInputLayout;
	EditText commentInput;

	String replyArticleId;
	String replyCommentId;
	String replyParentId;

	LoginChecker loginChecker;

	/**
	 * Made when the activity is constructed, with the activity itself as its argument.
	 */
	Handler handler = new BbsInfoActivity.ArticleHandler(this);

	/** The screen's own way of closing the input. */
	abstract void closeCommentInput();

	/** The input answers the comment (or the reply parentId under it) chosen in the page. */
	final void setReplyTarget(String commentId, String parentId) {
		replyCommentId = commentId;
		replyParentId = parentId;
		// An empty commentId clears the article id too; a null one throws.
		replyArticleId = commentId.isEmpty() ? "" : bbsId;
	}
}
