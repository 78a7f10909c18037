package com.altevan.ungout.presentation.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.altevan.ungout.Screens.app;

/** What the search tests share: opening the search screen as its callers do, typing into its box, reading it. */
final class SearchTesting {

    private SearchTesting() {
    }

    /** The search screen of the type, with the title and hint its callers pass. */
    static SearchActivity open(int type, int title, int hint) {
        // The title and hint go in as resolved strings, not resource ids, as the callers pass
        // them.
        return Screens.open(SearchActivity.class,
                SearchActivity.createIntent(app(), type, app().getString(title), app().getString(hint)));
    }

    /** The text box of the screen's search view. */
    static EditText box(SearchActivity screen) {
        // The search view keeps its text box somewhere among its children, so the children are
        // searched.
        return find((ViewGroup) screen.findViewById(R.id.searchView));
    }

    /**
     * Depth first: the first EditText in child order wins. Null when the group holds none.
     */
    private static EditText find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }

    /** Types the text into the open search box. */
    static void type(SearchActivity screen, String text) {
        box(screen).setText(text);
    }

    /**
     * Opens the search box as the title's tap does, types the word and presses the keyboard's search key. The food
     * search lists suggestions while typing: as a user does, it waits for them (the typed word first) before the
     * key, or a late list of suggestions would take the results' place.
     */
    static void submit(SearchActivity screen, String word) throws Exception {
        Screens.click(screen.findViewById(R.id.textview_search_title));
        box(screen).setText(word);
        // Only a screen whose "id" extra is 200 waits for suggestions; any other goes straight to
        // the key.
        if (screen.getIntent().getIntExtra("id", 0) == 200) {
            Screens.waitUntil(() -> Collections.singletonList(word).equals(first(results(screen))));
        }
        // Sends the search action the keyboard's key would send.
        box(screen).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Whether a row of the list shows the text. */
    static boolean shows(RecyclerView list, String text) {
        for (List<String> row : Screens.rows(list)) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the list's first row, or null when it shows none. */
    static List<String> first(RecyclerView list) {
        List<List<String>> rows = Screens.rows(list);
        // Null rather than an empty list, so a comparison with a one-row list fails until a row
        // shows.
        return rows.isEmpty() ? null : rows.get(0);
    }

    static RecyclerView results(SearchActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.recyclerView_search);
    }

    /** The hot words shown as tags. */
    static List<String> tags(SearchActivity screen) {
        ViewGroup tags = (ViewGroup) screen.findViewById(R.id.hts_serach);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Every child must be a TextView; a child of any other kind throws ClassCastException.
            words.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /** The words of the history list. */
    static List<String> history(SearchActivity screen) {
        List<String> words = new ArrayList<>();
        for (List<String> row : Screens.rows((RecyclerView) screen.findViewById(R.id.rv_history))) {
            // The rows are flattened in order, so a row with several texts adds all of them.
            words.addAll(row);
        }
        return words;
    }
}
