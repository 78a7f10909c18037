package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description (the library is not served): the callers only
 * switch it off (setEnabled, or g under its obfuscated name); no description text is set, so
 * nothing is drawn for it.
 */
public class Description {
    /**
     * Never drawn here, unlike the library.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void g(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
