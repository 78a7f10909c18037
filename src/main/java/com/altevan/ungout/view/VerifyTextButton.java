/*
 * A composite view that shows a caption until pressed and then asks a VerifyCallback to send a
 * code. Once startCountdown runs, the view swaps its caption for countdown text, disables itself
 * and posts message 1 to tickHandler every second. Each tick lowers remainingSeconds and rewrites
 * the text until it reaches zero, when stopCounting and restoreNormalState bring the caption back.
 * The counting flag is shared by both inner classes: presses are ignored while it is set, and
 * ticks are dropped once it is cleared. Presses do nothing until setVerifyListener has installed
 * the click handler.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.ungout.R;

public class VerifyTextButton extends RelativeLayout {

	TextView label;
	VerifyCallback listener;

	Drawable normalBackground;
	private Drawable countdownBackground;
	private int normalTextColor;
	private int countdownTextColor;
	private TextView countdownText;
	private TextView captionView;
	LinearLayout countdownLayout;
	View container;
	/**
	 * Set by startCountdown and cleared when the count reaches zero.
	 */
	boolean counting;
	/**
	 * Seconds still shown; the handler lowers it by one per tick.
	 */
	int remainingSeconds = 0;

	public VerifyTextButton(Context context) {
		super(context);
		initViews(context);
	}

	public VerifyTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public VerifyTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		// Because the root passed is this view, the layout is attached here and the returned
		// container is this view itself, so background and enabled changes on it apply to the
		// whole button.
		container = inflate(context, R.layout.text_verify_countdown_button, this);
		label = (TextView) container.findViewById(R.id.text_verify_label);
		countdownLayout = (LinearLayout) container.findViewById(R.id.text_verify_countdown_layout);
		captionView = (TextView) container.findViewById(R.id.text_verify_caption);
		countdownText = (TextView) container.findViewById(R.id.text_verify_countdown_text);

		normalBackground = context.getResources().getDrawable(
				R.drawable.verify_button_background);
		countdownBackground = context.getResources().getDrawable(
				R.drawable.verify_button_countdown_background);
		normalTextColor = context.getResources().getColor(R.color.gray_color);
		countdownTextColor = context.getResources().getColor(R.color.gray_color);

		container.setBackgroundDrawable(normalBackground);
		// INVISIBLE rather than GONE keeps the countdown views' space, so switching faces does not
		// resize the button.
		countdownLayout.setVisibility(View.INVISIBLE);
		// These values are raw pixels, not density-independent units.
		label.setPadding(20, 15, 20, 15);
		label.setTextColor(normalTextColor);
		captionView.setTextColor(countdownTextColor);
		countdownText.setTextColor(countdownTextColor);
	}

	/**
	 * Created during construction with the default Handler constructor, so it is bound to the
	 * looper of the constructing thread and ticks run on that thread.
	 */
	Handler tickHandler = new VerifyHandler(this);

	final void updateCountdownText() {
		countdownText.setText(getResources().getString(R.string.verify_countdown_text, remainingSeconds));
	}

	// Clears the counting flag; always returns false.
	static boolean stopCounting(VerifyTextButton button) {
		button.counting = false;
		return false;
	}

	// Brings the button back from the countdown look to its normal, clickable state.
	static void restoreNormalState(VerifyTextButton button) {
		button.container.setEnabled(true);
		button.label.setVisibility(View.VISIBLE);
		button.countdownLayout.setVisibility(View.INVISIBLE);
		button.container.setBackgroundDrawable(button.normalBackground);
		button.invalidate();
	}

	public final void resetLabel() {
		label.setText(R.string.sms_verify_caption);
	}

	/**
	 * Zero or negative input is ignored. For example, startCountdown(60) shows 60 at once, and the
	 * sixtieth tick, about a minute later, brings the count to 0 and restores the caption.
	 */
	public final void startCountdown(int seconds) {
		if (seconds > 0) {
			remainingSeconds = seconds;
			counting = true;
			container.setEnabled(false);
			label.setVisibility(View.INVISIBLE);
			countdownLayout.setVisibility(View.VISIBLE);
			container.setBackgroundDrawable(countdownBackground);
			invalidate();
			updateCountdownText();
			tickHandler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	/**
	 * Each call installs a fresh click handler that reads the listener field at press time.
	 */
	public final void setVerifyListener(VerifyCallback listener) {
		this.listener = listener;
		container.setOnClickListener(new VerifyClickListener(this));
	}

	/** One countdown tick a second; at zero the button turns back to its normal state. */
	static final class VerifyHandler extends Handler {

		private final VerifyTextButton button;

		VerifyHandler(VerifyTextButton button) {
			this.button = button;
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			// Messages with any other code are skipped, as are ticks that arrive after counting
			// was cleared.
			if (msg.what != 1 || !button.counting) {
				return;
			}
			// With 1 second left the count drops to 0, so the else branch restores the button
			// instead of posting another tick.
			button.remainingSeconds--;
			if (button.remainingSeconds > 0) {
				button.updateCountdownText();
				sendEmptyMessageDelayed(1, 1000);
			} else {
				stopCounting(button);
				restoreNormalState(button);
			}
		}
	}

	/** A press while no countdown runs asks the listener to send a code. */
	static final class VerifyClickListener implements View.OnClickListener {

		private final VerifyTextButton button;

		VerifyClickListener(VerifyTextButton button) {
			this.button = button;
		}

		@Override
		public void onClick(View v) {
			// A null listener makes presses do nothing.
			if (!button.counting && button.listener != null) {
				button.listener.onVerify(button);
			}
		}
	}
}
