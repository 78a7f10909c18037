/*
 * Fills the five view fields of an ArticleViewProvider row holder from ids in the row layout, and
 * clears them on unbind. Each lookup fails with the field name if the id is absent or the view is
 * not the expected type, so the row layout must contain all five. unbind works once: it takes the
 * target, drops the reference, then nulls the fields, and a repeated call throws
 * IllegalStateException.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ArticleViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private ArticleViewProvider.ViewHolder target;

    @UiThread
    public ArticleViewProvider$ViewHolder_ViewBinding(ArticleViewProvider.ViewHolder target, View source) {
        this.target = target;

        // contentView is the row container that ArticleViewProvider gives its click and long-click
        // listeners.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_knowledge, "field 'contentView'", RelativeLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_knowledge, "field 'imageView'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_knowledge_title, "field 'textViewTitle'", TextView.class);
        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textview_item_knowledge_count, "field 'textViewCount'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textview_item_knowledge_date, "field 'textViewDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleViewProvider.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.imageView = null;
        target.textViewTitle = null;
        target.textViewCount = null;
        target.textViewDate = null;
    }
}
