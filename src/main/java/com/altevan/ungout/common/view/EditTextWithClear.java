/*
 * Text field that shows a clear icon at its right edge while it is focused and non-empty, clears
 * itself when that icon is tapped, and keeps the caret at the end of the text. It can also hold a
 * separate realText, which getMyText returns in place of the shown text. Input rules are
 * InputFilter classes added through the set...Filter methods. Each call appends to inputFilters
 * and reapplies the whole list. Each filter rebuilds the text the edit would produce, then returns
 * "" to refuse the change or source to accept it.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.altevan.ungout.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EditTextWithClear extends AppCompatEditText
        implements TextWatcher, View.OnFocusChangeListener {

    private OnClearClickListener mOnClearClickListener;
    /**
     * The right compound drawable; setClearIconVisible puts it back whenever the icon must show.
     */
    private Drawable mClearDrawable;
    /**
     * 控制清除图标的显示与隐藏
     */
    private boolean hasFoucs;

    /*
      真实文本，非空时由getMyText优先返回
     */
    private String realText = "";

    public EditTextWithClear(Context context) {
        this(context, null);
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Filters added so far; each set...Filter call appends one, so calling the same setter twice
     * stacks two filters.
     */
    private List<InputFilter> inputFilters = new ArrayList<>();

    public void setOnClearClickListener(OnClearClickListener listener) {
        mOnClearClickListener = listener;
    }

    /**
     * Displays text while getMyText returns realText, as long as realText is not empty.
     */
    public void setText(String text, String realText) {
        super.setText(text, TextView.BufferType.EDITABLE);
        this.realText = realText;
    }

    public void setRealText(String realText) {
        this.realText = realText;
    }

    /***
     *  正常的文本从super.getText()获取
     *  特殊文本从realText获取
     */
    public String getMyText() {
        // An empty or null realText falls through to the displayed text.
        if (!TextUtils.isEmpty(realText)) {
            return realText;
        }
        return super.getText().toString();
    }

    public EditTextWithClear(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Uses a right drawable given in the layout if there is one, else ic_close. Bounds are set
     * because setCompoundDrawables draws with the drawable's own bounds. The icon then starts
     * hidden, and the field listens to its own focus and text changes.
     */
    private void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat
                    .getDrawable(getContext(), R.drawable.ic_close);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On release, a touch between the start of the right padding area and the inner padding
        // edge counts as a tap on the clear icon; the check runs only while a right drawable is
        // present.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // The listener sees the text before it is cleared. realText is cleared too, so
                    // getMyText does not return the old value.
                    String email = getText().toString();
                    if (mOnClearClickListener != null) {
                        mOnClearClickListener.onClick(email);
                    }
                    setText("");
                    realText = "";
                }
            }
        }
        // super still handles the event, so the release also acts as a normal tap.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFoucs gates onTextChanged, so text changes made while unfocused leave the icon
        // hidden.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Swaps only the right drawable, keeping the left, top and bottom ones.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Shows the icon once the first character is typed and hides it when the field is emptied.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * Moves the view 10 pixels right and back, with CycleInterpolator repeating the swing counts
     * times over 1000 ms; setShakeAnimation uses 5.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus puts the caret after the last character.
        if (focused) {
            Editable editable = getText();
            Selection.setSelection(editable, editable.length());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret placed anywhere is moved to the end, so typing always appends; range
        // selections are left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    /**
     * setFilters replaces the view's whole filter array, so any filter not in inputFilters is
     * dropped; the same holds for every setter below.
     */
    public void setMaxLengthFilter(int maxLength) {
        inputFilters.add(new InputFilter.LengthFilter(maxLength));
        InputFilter[] inputFilterArray = new InputFilter[inputFilters.size()];
        setFilters(inputFilters.toArray(inputFilterArray));
    }

    /**
     * Passing 0 as positive means no minus sign is allowed; decimal limits the digits after the
     * dot.
     */
    public void setDecimalFilter(int decimal) {
        inputFilters.add(new EditTextWithClear.SignedDecimalFilter(0, decimal));
        InputFilter[] inputFilterArray = new InputFilter[inputFilters.size()];
        setFilters(inputFilters.toArray(inputFilterArray));
    }

    /**
     * Like setDecimalFilter, but the value is also capped at maxm.
     */
    public void setMaxmumFilter(double maxm, int decimal) {
        inputFilters.add(new EditTextWithClear.MaxmumFilter(0, maxm, decimal));
        InputFilter[] inputFilterArray = new InputFilter[inputFilters.size()];
        setFilters(inputFilters.toArray(inputFilterArray));
    }

    /**
     * A negative positive allows a leading minus sign; 0 or more allows digits only.
     */
    public void setIntergerFilter(int positive) {
        inputFilters.add(new EditTextWithClear.SignedIntegerFilter(positive));
        InputFilter[] inputFilterArray = new InputFilter[inputFilters.size()];
        setFilters(inputFilters.toArray(inputFilterArray));
    }

    public void setTelFilter() {
        inputFilters.add(new EditTextWithClear.TelephoneNumberInputFilter());
        InputFilter[] inputFilterArray = new InputFilter[inputFilters.size()];
        setFilters(inputFilters.toArray(inputFilterArray));
    }

    /**
     * Accepts an edit only if the resulting text is a prefix, at most 11 characters long, of a
     * number that starts with 1 followed by a digit from 3 to 9.
     */
    private static class TelephoneNumberInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            String regex;
            StringBuilder inputStringBuilder = new StringBuilder(dest);
            inputStringBuilder.insert(dstart, source);
            int length = inputStringBuilder.length();
            // A single character must be "1".
            if (length == 1) {
                regex = "1";
                if (!regex.contains(inputStringBuilder.charAt(0) + "")) {
                    return "";
                }
            } else if (length > 0 && length <= 11) {
                // For a length n from 2 to 11, the pattern asks for 1, then a digit 3-9, then n -
                // 2 digits. For example, "13" passes and "12" is refused, and a 12th character
                // goes to the else branch and is refused.
                regex = "^1[3-9]\\d{" + (length - 2) + "}$";
                if (!Pattern.compile(regex).matcher(inputStringBuilder.toString()).matches()) {
                    return "";
                }
            } else {
                return "";
            }

            return source;
        }
    }

    private static final class SignedIntegerFilter implements InputFilter {

        private final Pattern pattern;

        SignedIntegerFilter(int positive) {
            String regex = "^";
            if (positive < 0) {
                regex += "-?";
            }

            regex += "[0-9]*$";
            this.pattern = Pattern.compile(regex);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            StringBuilder inputStringBuilder = new StringBuilder(dest);
            inputStringBuilder.insert(dstart, source);
            // The pattern also matches an empty string, so clearing the field passes; typing "a"
            // into "12" gives "1a2" or similar and is refused.
            return this.pattern.matcher(inputStringBuilder.toString()).matches() ? source : "";
        }
    }

    private static final class MaxmumFilter implements InputFilter {

        private final Pattern pattern;
        private final double maxNum;

        /**
         * With decimal 2 the pattern is ^[0-9]*\.?[0-9]{0,2}$, which allows "12.34" but not
         * "12.345"; with decimal 0 or less, any number of digits may follow the dot.
         */
        MaxmumFilter(int positive, double maxm, int decimal) {
            String regex = "^";
            if (positive < 0) {
                regex += "-?";
            }

            regex += "[0-9]*\\.?[0-9]";
            if (decimal > 0) {
                regex += "{0," + decimal + "}$";
            } else {
                regex += "*";
            }

            this.pattern = Pattern.compile(regex);
            this.maxNum = maxm;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            // A dot is refused at the start, after a non-digit, or when the text begins with 0. A
            // 0 is refused at the start once the text holds a dot.
            if (source.equals(".") && (dstart == 0 ||
                    dest.charAt(dstart - 1) < 48 || dest.charAt(dstart - 1) > 57 ||
                    dest.charAt(0) == 48)) {
                return "";
            } else if (source.equals("0") && dest.toString().contains(".") && dstart == 0) {
                return "";
            }

            // The candidate text is dest with the range from dstart to dend replaced by source.
            StringBuilder inputStringBuilder = new StringBuilder(dest);
            inputStringBuilder.delete(dstart, dend);
            inputStringBuilder.insert(dstart, source);
            // Beyond the pattern, the value is capped. With maxm 100, typing 5 after "10" gives
            // 105 and is refused, while typing 0 gives 100 and passes.
            if (!this.pattern.matcher(inputStringBuilder.toString()).matches()) {
                return "";
            } else {
                // Empty results and a lone dot pass, so clearing the field always works.
                return (TextUtils.isEmpty(inputStringBuilder) ||
                        ".".equals(inputStringBuilder.toString()) ||
                        Double.parseDouble(inputStringBuilder.toString()) <= this.maxNum) ? source
                        : "";
            }
        }
    }

    private static final class SignedDecimalFilter implements InputFilter {

        private final Pattern pattern;

        /**
         * Built the same way as MaxmumFilter's pattern, but with no upper bound on the value.
         */
        SignedDecimalFilter(int positive, int decimal) {
            String regex = "^";
            if (positive < 0) {
                regex += "-?";
            }

            regex += "[0-9]*\\.?[0-9]";
            if (decimal > 0) {
                regex += "{0," + decimal + "}$";
            } else {
                regex += "*";
            }

            this.pattern = Pattern.compile(regex);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            // Same dot and leading-zero rules as MaxmumFilter.
            if (source.equals(".") && (dstart == 0 || dest.charAt(dstart - 1) < 48 || dest.charAt(
                    dstart - 1) > 57 || dest.charAt(0) == 48)) {
                return "";
            } else if (source.equals("0") && dest.toString().contains(".") && dstart == 0) {
                return "";
            } else {
                StringBuilder inputStringBuilder = new StringBuilder(dest);
                inputStringBuilder.delete(dstart, dend);
                inputStringBuilder.insert(dstart, source);
                return this.pattern.matcher(inputStringBuilder.toString()).matches() ? source : "";
            }
        }
    }

    /**
     * Called with the text as it was just before a tap on the clear icon empties the field.
     */
    public interface OnClearClickListener {

        void onClick(String text);
    }

}
