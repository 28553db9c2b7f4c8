// Replacement for Android-PickerView's OptionsPickerView: a dialog with one NumberPicker per column (the
// second column follows the first) that reports the chosen indexes to the OnOptionsSelectListener on OK.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private int select1;
    private int select2;
    private AlertDialog dialog;
    private NumberPicker picker1;
    private NumberPicker picker2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
        // Resets the selection to the first items. The library's setPicker keeps the indexes given
        // earlier to setSelectOptions, so here setSelectOptions must come after setPicker.
        select1 = 0;
        select2 = 0;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        select1 = option1;
        select2 = option2;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            LinearLayout columns = new LinearLayout(context);
            columns.setGravity(Gravity.CENTER);
            picker1 = new NumberPicker(context);
            columns.addView(picker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (options2 != null) {
                picker2 = new NumberPicker(context);
                columns.addView(picker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                picker1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(picker2, column2(newVal), 0));
            }
            dialog = new AlertDialog.Builder(context)
                    .setView(columns)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> {
                        select1 = picker1.getValue();
                        select2 = picker2 == null ? 0 : picker2.getValue();
                        // The third index is always 0 and the view always null. The library passes
                        // the third column's current index and the view given to show(View).
                        listener.onOptionsSelect(select1, select2, 0, null);
                    })
                    .create();
        }
        fill(picker1, options1, select1);
        if (picker2 != null) {
            fill(picker2, column2(picker1.getValue()), select2);
        }
        dialog.show();
    }

    private List<T> column2(int option1) {
        return options2 != null && option1 < options2.size() ? options2.get(option1) : null;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }
}
