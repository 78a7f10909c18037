/*
 * An EditText that shows a clear icon on its right only while it has focus and holds text;
 * releasing a touch over that icon empties the field. Gaining focus moves the cursor to the end.
 * The view listens to its own text and focus changes to keep the icon in step.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.altevan.ungout.R;

public class EditTextWithClear extends EditText implements TextWatcher,
        View.OnFocusChangeListener {
  private Drawable clearDrawable;

  private boolean hasFocus;
  private String lastText = "";


  public EditTextWithClear(Context context) {
    this(context, null);

  }

  public EditTextWithClear(Context context, AttributeSet attrs) {

    this(context, attrs, android.R.attr.editTextStyle);

  }

  public EditTextWithClear(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Index 2 of getCompoundDrawables is the right-hand drawable; without one from the layout,
    // icon_delete is used.
    clearDrawable = getCompoundDrawables()[2];
    if (clearDrawable == null) {
      clearDrawable = getResources()
              .getDrawable(R.drawable.icon_delete);
    }
    // setCompoundDrawables uses the bounds as given, so they are set to the icon's own size first.
    clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
            clearDrawable.getIntrinsicHeight());

    setClearVisible(false);

    // The view registers as its own focus listener. Any later setOnFocusChangeListener call
    // replaces it and the icon stops following focus.
    setOnFocusChangeListener(this);

    addTextChangedListener(this);

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    // Without focus the icon stays hidden even when text is set from code.
    if (hasFocus) {
      setClearVisible(s.length() > 0);
    }
  }

  private void setClearVisible(boolean visible) {
    // Only the right slot changes; the left, top and bottom drawables are put back as they were.
    Drawable right = visible ? clearDrawable : null;
    setCompoundDrawables(getCompoundDrawables()[0],
            getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {

    this.hasFocus = hasFocus;

    if (hasFocus) {
      setClearVisible(getText().length() > 0);
    } else {
      setClearVisible(false);
    }
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction,
                                Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    if (focused) {
      Editable text = getText();
      Selection.setSelection(text, text.length());
    }

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (getCompoundDrawables()[2] != null) {
        // The hit zone lies between the text's right edge and the right padding: with width 600,
        // total right padding 80 and right padding 20, x must fall between 520 and 580.
        boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                && (event.getX() < ((getWidth() - getPaddingRight())));

        if (touchable) {
          String old = getText().toString();
          // Clearing the text fires onTextChanged with length 0, which hides the icon while
          // focused. The event still goes on to super.
          setText("");
        }
      }
    }

    return super.onTouchEvent(event);
  }

}
