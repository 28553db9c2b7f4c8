// Replacement for MPAndroidChart's YAxis: for a radar chart, the value scale of the web rings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
