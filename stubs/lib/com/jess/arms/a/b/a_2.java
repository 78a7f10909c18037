package com.jess.arms.a.b;

import android.app.Application;

import com.google.gson.Gson;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** AppModule: the Application and the Gson the app shares. */
public class a_2 {
    private final Application application;

    public a_2(Application application) {
        this.application = application;
    }

    Application application() {
        return application;
    }

    Gson gson() {
        return new Gson();
    }
}
