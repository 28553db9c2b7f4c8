// Replacement for Android-PickerView's TimePickerView: a dialog with a DatePicker that reports the chosen
// date to the OnTimeSelectListener on OK, together with the view it was shown for.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private AlertDialog dialog;
    private DatePicker picker;
    private View shownFor;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDate(Calendar calendar) {
        if (calendar != null) {
            date.setTimeInMillis(calendar.getTimeInMillis());
        }
    }

    public void show(View v) {
        shownFor = v;
        if (dialog == null) {
            picker = new DatePicker(context);
            // This picker is an AlertDialog. By default the library's picker is a panel added to
            // the bottom of the activity's window, not a dialog.
            dialog = new AlertDialog.Builder(context)
                    .setView(picker)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> {
                        date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        listener.onTimeSelect(date.getTime(), shownFor);
                    })
                    .create();
        }
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public void show() {
        show(null);
    }
}
