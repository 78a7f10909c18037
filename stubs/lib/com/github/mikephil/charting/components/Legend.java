package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (the library is not served): the form drawn beside each
 * data set's label; NONE hides the legend. a(form) is the obfuscated setForm.
 */
public class Legend {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void a(LegendForm form) {
        setForm(form);
    }

    public LegendForm getForm() {
        return form;
    }
}
