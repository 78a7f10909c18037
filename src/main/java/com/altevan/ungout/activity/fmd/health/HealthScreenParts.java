package com.altevan.ungout.activity.fmd.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.util.HealthUtils;
import com.widget.time.DateWheels;

/** What several health screens' inner classes share; each host keeps its own class names as thin subclasses. */
final class HealthScreenParts {

    private HealthScreenParts() {
    }

    /** A list's "add" button: opens the add screen for a result (request 1), which reloads the list. */
    static class AddClickListener implements View.OnClickListener {
        private final BaseFragmentActivity activity;
        private final Class<? extends Activity> screen;

        AddClickListener(BaseFragmentActivity activity, Class<? extends Activity> screen) {
            this.activity = activity;
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // Request code 1; the host tells this result apart by it.
            activity.launchActivityForResult(screen, 1);
        }
    }

    /** A date dialog's button: with a picker it shows the picked date (and hands it to picked), then closes. */
    static class DateDialogListener implements View.OnClickListener {
        private final AlertDialog dialog;
        private final TextView dateText;
        private final DateWheels picker;

        DateDialogListener(AlertDialog dialog, TextView dateText, DateWheels picker) {
            this.dialog = dialog;
            this.dateText = dateText;
            this.picker = picker;
        }

        @Override
        public void onClick(View v) {
            // With no picker the button only closes the dialog, and picked is not called.
            if (picker != null) {
                String date = picker.getDate();
                dateText.setText(date);
                picked(date);
            }
            // cancel() also runs the dialog's cancel listener, if it has one.
            dialog.cancel();
        }

        /** The host keeps the picked date. */
        void picked(String date) {
        }
    }

    /** The answer of a save: the server's message shown; saved returns RESULT_OK and closes the screen. */
    static class SavedHandler extends Handler {
        private final BaseFragmentActivity activity;

        SavedHandler(BaseFragmentActivity activity) {
            // Bound to the main looper, so a message sent from any thread is handled where the
            // activity may be touched.
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a String. It is shown for every result, success or not.
            activity.showToast((String) msg.obj);
            // Any other what leaves the screen open for another try.
            if (msg.what == HealthUtils.MSG_SUCCESS) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    /** A TextWatcher that acts after the text changed only. */
    abstract static class AfterTextWatcher implements TextWatcher {

        /**
         * Both callbacks do nothing, so a subclass supplies afterTextChanged alone.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
