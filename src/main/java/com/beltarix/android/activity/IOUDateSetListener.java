/*
 * Date picker callback that writes the chosen date into the given TextView as year-month-day, then
 * recalculates the IOU total.
 */
package com.beltarix.android.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class IOUDateSetListener implements DatePickerDialog.OnDateSetListener {

    final IOUActivity activity;
    final TextView textView;

    IOUDateSetListener(IOUActivity activity,TextView textView){
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months count from 0, so 1 is added. Month 0 and day 5 give the suffix "-1-5",
        // with no zero padding.
        textView.setText(year + "-" + (1 + month) + "-" + day);
        activity.recalculateTotal();
    }
}
