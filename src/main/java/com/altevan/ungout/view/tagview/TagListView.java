/*
 * A FlowLayout that holds one TextView per string from a list and reports a pressed tag's text to
 * an OnTagClickListener. setTags replaces every current child, while a null list leaves them as
 * they are. In colored mode each tag gets a random one of six matching text-color and background
 * pairs; otherwise it takes the look of a second item layout.
 */
package com.altevan.ungout.view.tagview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;

import java.util.List;
import java.util.Random;

public class TagListView extends FlowLayout {

	/**
	 * This array and the next run in parallel, so one index picks both the text color and the
	 * background.
	 */
	private String[] tagColors = new String[]{"#00CC99", "#FF8426", "#28A6FF", "#ED23EF", "#8D6EE3", "#0ED7E4"};
	private int[] tagBackgrounds = new int[]{R.drawable.tag0, R.drawable.tag1, R.drawable.tag2, R.drawable.tag3, R.drawable.tag4, R.drawable.tag5};
	private Random random = new Random();
	/**
	 * It is read at click time, so a listener set after setTags still receives presses.
	 */
	OnTagClickListener tagClickListener;

	public TagListView(Context context) {
		super(context);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setOnTagClickListener(OnTagClickListener listener) {
		this.tagClickListener = listener;
	}

	public final void setTags(List<String> tags, boolean isColored) {

		// A null list keeps the current tags, and an empty list clears them all.
		if (tags != null) {
			removeAllViews();
			TextView child = null;

			for (int i = 0; i < tags.size(); i++) {
				String tag = tags.get(i);
				// Inflated with no parent, so the item carries no layout params; addView then uses
				// generateDefaultLayoutParams, which gives wrap-content size, unset extra spacing
				// and no marker.
				child = (TextView) View.inflate(getContext(), R.layout.tag_item_view1, null);

				if (isColored) {
					//设置颜色的时候，设置tag的背景
					int index = random.nextInt(6);
					// nextInt(6) yields 0 to 5, which fits both six-entry arrays; index 0 is used
					// if they ever hold fewer than six entries.
					if (index >= tagColors.length) {
						index = 0;
					}
					child.setTextColor(Color.parseColor(tagColors[index]));
					child.setBackgroundResource(tagBackgrounds[index]);
				} else {
					// The view inflated above is dropped, and the second layout supplies the
					// uncolored look.
					child = (TextView) View.inflate(getContext(), R.layout.tag_item_view2, null);
				}
				child.setText(tag);

				// Each listener captures its own tag string.
				child.setOnClickListener( new TagItemClickListener(this, tag));

				addView(child);
			}
		}
	}

	/** Hands the pressed tag's text to the listener set on the list. */
	static final class TagItemClickListener implements View.OnClickListener {

		private final TagListView tagListView;

		private final String tag;

		TagItemClickListener(TagListView tagListView, String tag) {
			this.tagListView = tagListView;
			this.tag = tag;
		}

		@Override
		public void onClick(View v) {
			if (tagListView.tagClickListener != null) {
				tagListView.tagClickListener.onTagClick(tag);
			}
		}
	}
}
