/*
 * Builds a dialog pinned to the bottom of the screen, as wide as the window. Builder collects an
 * optional title and menu entries, and create lays them out in one white vertical column. Each
 * menu row gets its listener, and a cancel row closing the dialog always comes last.
 */
package com.altevan.ungout.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作对话框：一个标题，下面一列菜单项，最后是取消
 */
public class BottomMenuDialog extends Dialog {

    /**
     * Private so dialogs are made only through Builder.create.
     */
    private BottomMenuDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private final List<String> names = new ArrayList<>();
        /**
         * Parallel to names: a menu's listener sits at the same index as its text.
         */
        private final List<View.OnClickListener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addMenu(String name, View.OnClickListener listener) {
            names.add(name);
            listeners.add(listener);
            return this;
        }

        public BottomMenuDialog create() {
            final BottomMenuDialog dialog = new BottomMenuDialog(context);
            // Must run before setContentView, as Android rejects window features once content is
            // set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // With no title set, no title row is added and the menus start at the top.
            if (title != null) {
                TextView titleView = item(title);
                titleView.setTextColor(Color.GRAY);
                root.addView(titleView);
            }
            for (int i = 0; i < names.size(); i++) {
                TextView menu = item(names.get(i));
                // A menu listener does not close the dialog; the listener must call dismiss itself
                // if needed.
                menu.setOnClickListener(listeners.get(i));
                root.addView(menu);
            }
            TextView cancel = item("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            root.addView(cancel);
            dialog.setContentView(root);
            // Window settings come after setContentView so the bottom gravity and full width apply
            // to the built dialog.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView item(String text) {
            TextView view = new TextView(context);
            // The cast truncates: 14 dp at density 2.75 gives 38.5, so 38 px of padding on each
            // side.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            // The size is in sp, the default unit of setTextSize.
            view.setTextSize(16);
            view.setText(text);
            return view;
        }
    }
}
