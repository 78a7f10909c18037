package com.altevan.ungout.model.entity.medicine;

/**
 * A weekday row of the weekday picker: its name and whether it is checked.
 */
public class RemindWeek {

    private String name;
    /**
     * Mutable so the picker can toggle a row in place. The name stays as given.
     */
    private boolean checked;

    public RemindWeek(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
