// Replacement for MPAndroidChart's Legend: a chart part the app switches off; the radar chart here draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
