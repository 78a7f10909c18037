/*
 * Holds one labelled input row of a health file form, together with its hint and an initial focus
 * flag.
 */
package com.altevan.ungout.model.entity.file;

/**
 * Labelled input row of a health file form; the typed text is kept in input.
 */
public class FileAdd {
    private String label;
    /**
     * Replaced through setInput as the user types, so the row object itself holds the form state.
     */
    private String input;
    private String hint;
    private boolean focus;

    public FileAdd(String label, String input, String hint, boolean focus) {
        this.label = label;
        this.input = input;
        this.hint = hint;
        this.focus = focus;
    }

    /**
     * This form leaves input null, so getInput returns null until setInput is called; treat null
     * as empty when reading the row.
     */
    public FileAdd(String label, String hint, boolean focus) {
        this.label = label;
        this.hint = hint;
        this.focus = focus;
    }

    public String getLabel() {
        return label;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getHint() {
        return hint;
    }
}
