/*
 * Draws a custom title bar as a RelativeLayout. It has a centered title, a back image plus a
 * second image on the left, and an image, a text and a second image on the right. Styled XML
 * attributes are first read into fields that start with defaults, then initView builds the child
 * views from those fields, so that order matters. Taps go through fixed listeners that either act
 * on the hosting Activity or forward to callbacks set later through the setters. Setters that take
 * a value update both the field and the matching child view.
 */
package com.altevan.ungout.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.ungout.R;

public class Toolbar extends RelativeLayout {

    private String title = "";
    /**
     * Field initializers run after the RelativeLayout constructor returns, so getContext is
     * already set here. These defaults stand unless getAttr overrides them.
     */
    private Drawable leftImage = ContextCompat.getDrawable(getContext(), R.drawable.ic_left_back);
    private Drawable leftImage2 = ContextCompat.getDrawable(getContext(), android.R.color.transparent);
    private Drawable rightImage = ContextCompat.getDrawable(getContext(), android.R.color.transparent);
    private Drawable rightImage2 = ContextCompat.getDrawable(getContext(), android.R.color.transparent);
    private String rightText = "";
    /**
     * True by default, in which case a left tap calls onBackPressed and leftClick is ignored.
     */
    private boolean backable = true;
    /**
     * When true, taps on any right-side view finish the Activity instead of calling rightClick.
     */
    private boolean homeable =false;
    private int textColor = ContextCompat.getColor(getContext(), R.color.black);
    /**
     * This holds a resolved color value, not a resource id.
     */
    private int backgroundColor = Color.WHITE;

    private TextView tvTitle;
    private ImageView ivLeft;
    private ImageView ivLeft2;
    private TextView tvRight;
    private ImageView ivRight;
    private ImageView ivRight2;

    /**
     * When backable is true, this casts getContext, so the view's context must be an Activity.
     * leftClick is read at tap time, so setLeftClick still works after construction.
     */
    OnClickListener leftClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (backable)
                ((Activity) getContext()).onBackPressed();
            else if (leftClick != null) leftClick.onClick(v);
        }
    };
    OnClickListener leftClick;

    OnClickListener leftClick2;

    /**
     * A null leftClick2 leaves taps on ivLeft2 doing nothing.
     */
    OnClickListener leftClickListener2= new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (leftClick2 != null) leftClick2.onClick(v);
        }
    };

    OnClickListener rightClick;

    OnClickListener rightClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(homeable)
                ((Activity)getContext()).finish();
            else if (rightClick != null) rightClick.onClick(v);
        }
    };

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttr(context, attrs);
        initView();
    }

    /**
     * Only attributes actually set in XML appear in the index loop, so unset ones keep their field
     * defaults. Each index number selects the field to fill. The TypedArray is recycled
     * afterwards, as the framework requires.
     */
    private void getAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            if (attr == 11) {
                title = array.getString(attr);
            } else if (attr == 2) {
                backable = array.getBoolean(attr, false);
            } else if (attr == 4) {
                homeable = array.getBoolean(attr, false);
            } else if (attr == 5) {
                leftImage = array.getDrawable(attr);
            } else if (attr == 6) {
                leftImage2 = array.getDrawable(attr);
            } else if (attr == 7) {
                rightImage = array.getDrawable(attr);
            } else if (attr == 8) {
                rightImage2 = array.getDrawable(attr);
            } else if (attr == 9) {
                rightText = array.getString(attr);
            } else if (attr == 10) {
                // The blue_50 fallback applies only when the attribute is present but yields no
                // color. A missing attribute keeps the black default.
                textColor = array.getColor(attr, ContextCompat.getColor(getContext(), R.color.blue_50));
            } else if (attr == 3) {
                // A color value from XML is stored here and applied directly by initView.
                backgroundColor = array.getColor(attr, Color.WHITE);
            }
        }
        array.recycle();
    }

    /**
     * Must run after getAttr, because every child reads its image, text or color from the fields.
     */
    private void initView() {
        setBackgroundColor(backgroundColor);
        // The padding is in raw pixels, 30 on the left and right.
        setPadding(30, 0, 30, 0);
        initTitle();
        initLeft();
        initRight();
    }

    private void initTitle() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);

        tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextColor(textColor);
        tvTitle.setLayoutParams(layoutParams);
        tvTitle.setTextSize(16);
        addView(tvTitle);
    }

    private void initLeft() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_VERTICAL);
        ivLeft = new ImageView(getContext());
        ivLeft.setImageDrawable(leftImage);
        ivLeft.setLayoutParams(layoutParams);
        // The fixed id lets ivLeft2 be placed RIGHT_OF ivLeft.
        ivLeft.setId(1);
        addView(ivLeft);
        ivLeft.setOnClickListener(leftClickListener);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(CENTER_VERTICAL);
        layoutParams2.addRule(RIGHT_OF, ivLeft.getId());
        ivLeft2 = new ImageView(getContext());
        ivLeft2.setImageDrawable(leftImage2);
        ivLeft2.setLayoutParams(layoutParams2);
        addView(ivLeft2);
        ivLeft2.setOnClickListener(leftClickListener2);
    }

    private void initRight() {
        LayoutParams rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(CENTER_VERTICAL);
        rlp.addRule(ALIGN_PARENT_RIGHT);
        ivRight = new ImageView(getContext());
        ivRight.setImageDrawable(rightImage);
        ivRight.setLayoutParams(rlp);
        addView(ivRight);
        ivRight.setOnClickListener(rightClickListener);

        // Both ivRight and tvRight align to the parent's right edge, so they occupy the same spot.
        LayoutParams rlpText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlpText.addRule(CENTER_VERTICAL);
        rlpText.addRule(ALIGN_PARENT_RIGHT);
        tvRight = new TextView(getContext());
        tvRight.setText(rightText);
        tvRight.setLayoutParams(rlpText);
        tvRight.setTextColor(textColor);
        // The fixed id gives ivRight2 an anchor so it can sit LEFT_OF the text.
        tvRight.setId(2);
        addView(tvRight);
        tvRight.setOnClickListener(rightClickListener);

        LayoutParams rlp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp2.addRule(CENTER_VERTICAL);
        rlp2.addRule(LEFT_OF, tvRight.getId());
        ivRight2 = new ImageView(getContext());
        ivRight2.setImageDrawable(rightImage2);
        ivRight2.setLayoutParams(rlp2);
        addView(ivRight2);
        // All three right views share rightClickListener, so they act alike.
        ivRight2.setOnClickListener(rightClickListener);


    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }
    public int getTextColor() {
        return textColor;
    }

    /**
     * Expects a color resource id, which is resolved through ContextCompat for the title only. The
     * field keeps the raw id, so getTextColor returns the id passed here, and tvRight keeps its
     * old color.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        tvTitle.setTextColor(ContextCompat.getColor(getContext(),textColor));
    }

    public Drawable getLeftImage() {
        return leftImage;
    }

    public Drawable getLeft2Image() {
        return leftImage2;
    }

    public void setLeftImage(Drawable leftImage) {
        this.leftImage = leftImage;
        ivLeft.setImageDrawable(leftImage);
    }

    public void setRightText(String text) {
        this.rightText = text;
        tvRight.setText(text);
    }

    public void setLeft2Image(Drawable leftImage2) {
        this.leftImage2 = leftImage2;
        ivLeft2.setImageDrawable(leftImage2);
    }

    public Drawable getRightImage() {
        return rightImage;
    }

    public void setRightImage(Drawable rightImage) {
        this.rightImage = rightImage;
        ivRight.setImageDrawable(rightImage);
    }

    /**
     * Takes effect only while backable is false.
     */
    public void setLeftClick(OnClickListener leftClick) {
        this.leftClick = leftClick;
    }

    public void setLeft2Click(OnClickListener leftClick2) {
        this.leftClick2= leftClick2;
    }

    /**
     * Takes effect only while homeable is false.
     */
    public void setRightClick(OnClickListener rightClick) {
        this.rightClick = rightClick;
    }

}
