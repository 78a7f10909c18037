package com.altevan.ungout.presentation.homepage;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the food screens like Screens.open, and closes them after each test: the food screens listen on the
 * app-wide RxBus until they are destroyed, so a screen left open would still react to the events (a login, a
 * new comment) that later tests post.
 */
final class FoodScreens {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private FoodScreens() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }
}
