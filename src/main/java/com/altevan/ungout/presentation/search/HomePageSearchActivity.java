package com.altevan.ungout.presentation.search;

import android.content.Context;
import android.content.Intent;

/**
 * The search screen under the name the home page and food list open it by.
 */
public class HomePageSearchActivity extends SearchActivity {

    public static Intent newIntent(Context context, int id, String title, String hint) {
        return createIntent(context, id, title, hint);
    }
}
