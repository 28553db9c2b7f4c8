// Replacement for MPAndroidChart's ValueFormatter: turns an axis value (for a radar's x axis, the index of
// the spoke) into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
