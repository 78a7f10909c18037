package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialSearchView (com.miguelcatalan.materialsearchview), which no registry serves:
 * a search box laid over the toolbar. The menu item opens it; while it is open, each change of the
 * typed text goes to the query listener and the keyboard's search action submits it; opening and
 * closing go to the search view listener. Closing empties the box; setQuery fills it without
 * reporting a change.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText input;
    private boolean open;
    private boolean filling;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (open && !filling && queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
        setVisibility(GONE);
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    public void setCursorDrawable(int drawable) {
        // Below API 29 this stub leaves the cursor unchanged, while the library sets it by
        // reflection on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            input.setTextCursorDrawable(drawable);
        }
    }

    public void setHint(CharSequence hint) {
        input.setHint(hint);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /** Fills the box; with submit true the text is handed on as a submitted query. */
    public void setQuery(CharSequence query, boolean submit) {
        filling = true;
        input.setText(query);
        filling = false;
        if (query != null) {
            input.setSelection(input.length());
        }
        if (submit) {
            submit();
        }
    }

    public void showSearch() {
        if (open) {
            return;
        }
        open = true;
        setVisibility(VISIBLE);
        input.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!open) {
            return;
        }
        open = false;
        setVisibility(GONE);
        input.setText(null);
        input.clearFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    /** A submitted text the listener does not take closes the box. */
    private void submit() {
        String query = input.getText().toString();
        if (query.trim().length() == 0) {
            return;
        }
        if (queryTextListener == null || !queryTextListener.onQueryTextSubmit(query)) {
            closeSearch();
        }
    }
}
