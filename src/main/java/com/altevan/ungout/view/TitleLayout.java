/*
 * Builds a title bar that inflates its own layout and reads a back-button flag, left and right
 * texts, a right icon and a title from XML attributes in the constructor. onFinishInflate then
 * finds the child views, routes their clicks to onClick and shows only the parts that were given.
 * onClick sends back-view clicks to LeftClickCallback and right text or image clicks to
 * RightClickCallback. The setters change the child views directly, so they need onFinishInflate to
 * have run first.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;

public class TitleLayout extends LinearLayout implements View.OnClickListener {

    private TextView backView;

    private TextView titleView;

    private TextView rightTextView;

    private ImageView rightIconView;

    private LeftClickCallback leftClickListener;

    private RightClickCallback rightClickListener;

    private boolean showBackButton;

    private String leftText;

    private String rightText;

    private Drawable rightIcon;

    private String title;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor nothing is inflated or read, and onFinishInflate returns early too,
        // so the preview shows an empty bar.
        if (isInEditMode()) {
            return;
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.item_title, this);

            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
            // Values are read by index in the TitleLayout styleable; unset strings and an unset
            // icon come back null, and onFinishInflate skips those.
            showBackButton = attributes.getBoolean(0, false);
            leftText = attributes.getString(1);
            rightText = attributes.getString(2);

            rightIcon = attributes.getDrawable(3);
            title = attributes.getString(4);

            attributes.recycle();
        }
    }

    /**
     * The child views are null until onFinishInflate runs, and they stay null in edit mode, so
     * these setters need a finished inflate.
     */
    public final void setRightIconResource(int res) {
        rightIconView.setVisibility(VISIBLE);
        rightIconView.setImageResource(res);
    }

    public final void setOnLeftClickListener(LeftClickCallback listener) {
        leftClickListener = listener;
    }

    public final void setOnRightClickListener(RightClickCallback listener) {
        rightClickListener = listener;
    }

    public final void setTitle(String title) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    public final void setLeftText(String leftText) {
        backView.setVisibility(VISIBLE);
        backView.setText(leftText);
    }

    @Override
    public void onClick(View v) {
        // The right text and the right image share one callback; any other id does nothing.
        final int id = v.getId();

        if (id == R.id.backView) {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            }
        } else if (id == R.id.right_text || id == R.id.right_image) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        } else {
            backView = (TextView) findViewById(R.id.backView);
            titleView = (TextView) findViewById(R.id.titleView);
            rightIconView = (ImageView) findViewById(R.id.right_image);
            rightTextView = (TextView) findViewById(R.id.right_text);

            backView.setOnClickListener(this);
            rightTextView.setOnClickListener(this);
            rightIconView.setOnClickListener(this);

            // The back view shows when the flag is set or left text is given; parts with no value
            // keep the visibility item_title gives them.
            if (showBackButton) {
                backView.setVisibility(VISIBLE);
            }

            if (leftText != null && !"".equals(leftText)) {
                backView.setVisibility(VISIBLE);
                backView.setText(leftText);
            }

            if (rightText != null && !"".equals(rightText)) {
                rightTextView.setVisibility(VISIBLE);
                rightTextView.setText(rightText);
            }

            if (rightIcon != null && rightIconView != null) {
                rightIconView.setVisibility(VISIBLE);
                rightIconView.setImageDrawable(rightIcon);
            }

            if (title != null && !"".equals(title)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(title);
            }
        }

    }

}
