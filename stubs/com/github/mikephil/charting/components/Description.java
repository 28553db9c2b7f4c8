// Replacement for MPAndroidChart's Description: a chart part the app switches off; the radar chart here draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
