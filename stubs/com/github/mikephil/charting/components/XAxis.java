// Replacement for MPAndroidChart's XAxis: for a radar chart, the spoke labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
