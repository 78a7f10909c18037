/*
 * Places a large value text and a smaller unit text side by side. Every update goes through
 * showValue, which sets the text and then calls tvTextListener. Values arrive either from the
 * bound ruler's callback or from setValue. setValue also moves the ruler without triggering the
 * ruler's callback, so each setValue is reported once.
 */
package com.altevan.ungout.common.view.Ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;

/**
 * 刻度尺上方的数值：显示当前整数值和单位（布局属性 unitText）。绑定 BooheeRuler 后随拖动更新，
 * setValue 时也移动刻度尺；每次数值变化都告诉 tvTextListener。
 */
public class NumberLayout extends LinearLayout {

    public interface tvTextListener {
        void tvContent(int value);
    }

    private TextView valueText;
    private BooheeRuler ruler;
    private tvTextListener listener;

    public NumberLayout(Context context) {
        this(context, null);
    }

    public NumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Bottom gravity lines the smaller unit text up along the bottom of the larger number.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberLayout);
        // getString returns null when the attribute is absent.
        String unit = array.getString(R.styleable.NumberLayout_unitText);
        array.recycle();

        valueText = new TextView(context);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        valueText.setTextColor(getResources().getColor(R.color.colorPrimary));
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView unitText = new TextView(context);
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        unitText.setText(unit);
        addView(unitText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** 绑定刻度尺并显示它的当前值 */
    public void bindRuler(BooheeRuler ruler) {
        this.ruler = ruler;
        // Replaces any listener the ruler already had, so one ruler drives only the last
        // NumberLayout bound to it.
        ruler.setOnScaleChangeListener(new BooheeRuler.OnScaleChangeListener() {
            @Override
            public void onScaleChanged(int scale) {
                showValue(scale);
            }
        });
        // Shows the ruler's current value rounded, so 12.6 shows as 13; this also calls the
        // listener if one is already set.
        showValue(Math.round(ruler.getCurrentScale()));
    }

    /**
     * Set the listener before bindRuler to also be told the ruler's starting value.
     */
    public void setListener(tvTextListener listener) {
        this.listener = listener;
    }

    /** 当前值的文字，未绑定刻度尺也未设值时为空串 */
    public String getValue() {
        return valueText.getText().toString();
    }

    public void setValue(int value) {
        showValue(value);
        if (ruler != null) {
            // setCurrentScale does not call back, so showValue above is the only report; the ruler
            // clamps the value to its own range.
            ruler.setCurrentScale(value);
        }
    }

    private void showValue(int value) {
        // Plain integer text with no grouping, so 1500 shows as "1500".
        valueText.setText(String.valueOf(value));
        if (listener != null) {
            listener.tvContent(value);
        }
    }
}
