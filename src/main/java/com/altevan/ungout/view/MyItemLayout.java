/*
 * Builds a list row that inflates its own layout and shows a title, an icon and an optional badge.
 * The constructor reads these from XML attributes before any child view is found, and
 * onFinishInflate later finds the children and applies the stored values.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.ungout.R;

public class MyItemLayout extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView badgeView;

    private String titleText;
    private Drawable icon;

    private boolean showBadge;

    public MyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_mylayout, this);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyItemLayout);
        // Values are read by their index in the MyItemLayout styleable; an unset string or
        // drawable comes back null, and the badge defaults to hidden.
        titleText = attributes.getString(1);

        icon = attributes.getDrawable(2);

        showBadge = attributes.getBoolean(0, false);

        attributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.iconView);
        titleView = (TextView) findViewById(R.id.titleView);
        badgeView = (TextView) findViewById(R.id.badgeView);

        if (icon != null) {
            iconView.setImageDrawable(icon);
        }

        // A null or empty title leaves whatever text item_mylayout already gives the title view.
        if (titleText != null && !"".equals(titleText)) {
            titleView.setText(titleText);
        }

        // The badge is always set one way or the other, so a false or missing flag removes it from
        // layout even if the inflated layout shows it.
        if (showBadge) {
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }
    }
}
