package com.altevan.ungout.view.tagview;

/**
 * Called with the text of the tag pressed in a {@link TagListView}.
 */
public interface OnTagClickListener {

	/**
	 * The tag's text is passed, not its position.
	 */
	void onTagClick(String tag);
}
