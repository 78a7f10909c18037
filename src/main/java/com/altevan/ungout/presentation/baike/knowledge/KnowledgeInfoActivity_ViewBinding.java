/*
 * Binds the activity's views by id into its fields and sends taps on the error layout to onRetry
 * through a debounced click listener. The one-argument constructor uses the window's decor view as
 * the search root. unbind clears every bound field and the click listener. A second call to unbind
 * throws IllegalStateException, because target is already null.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.CommentView;
import com.altevan.ungout.common.view.ProgressWebView;

public class KnowledgeInfoActivity_ViewBinding implements Unbinder {
    private KnowledgeInfoActivity target;
    /**
     * Kept so unbind can remove the click listener set on the error layout.
     */
    private View view;

    @UiThread
    public KnowledgeInfoActivity_ViewBinding(KnowledgeInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgeInfoActivity_ViewBinding(final KnowledgeInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_knowledge_info, "field 'mWebView'", ProgressWebView.class);
        target.mCommentView = Utils.findRequiredViewAsType(source, R.id.commentview_knowledge_info, "field 'mCommentView'", CommentView.class);
        // One lookup serves both the linearLayout field and the onRetry click, so the view is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.ll_knowledge_error, "field 'linearLayout' and method 'onRetry'");
        target.linearLayout = Utils.castView(view, R.id.ll_knowledge_error, "field 'linearLayout'", LinearLayout.class);
        this.view = view;
        // Debounced so that repeated taps in quick succession do not each start a reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clicked) {
                target.onRetry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWebView = null;
        target.mCommentView = null;
        target.linearLayout = null;

        view.setOnClickListener(null);
        view = null;
    }
}
