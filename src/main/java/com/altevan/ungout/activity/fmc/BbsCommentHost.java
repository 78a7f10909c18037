package com.altevan.ungout.activity.fmc;

import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.altevan.ungout.util.LoginChecker;

/**
 * A forum page with a comment input: the article page (BbsInfoActivity) and a comment's page
 * (BbsInfoMoreCommentActivity). BbsInfoActivity's request answers, keyboard task and handler,
 * touch and reply listeners serve both through it.
 */
interface BbsCommentHost {

	boolean isFinishing();

	void showToast(String text);

	Handler getCommentHandler();

	InputMethodManager getInputMethodManager();

	LinearLayout getCommentBar();

	RelativeLayout getCommentInputLayout();

	EditText getCommentInput();

	LoginChecker getLoginChecker();

	WebView getPageView();

	/** The screen's own way of closing the input. */
	void closeCommentInput();

	/** The input answers the comment (or the reply parentId under it) chosen in the page. */
	void setReplyTarget(String commentId, String parentId);
}
