package com.altevan.ungout.view;

/**
 * Called when a {@link VerifyTextButton} is pressed while no countdown runs: the screen sends the
 * code and starts the countdown on the button.
 */
public interface VerifyCallback {

	/**
	 * The button is passed so the screen can start the countdown on it.
	 */
	void onVerify(VerifyTextButton button);
}
