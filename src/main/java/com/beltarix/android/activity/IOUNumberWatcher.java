/*
 * Text watcher for the amount field. It rejects text that starts with a minus sign, or with "0"
 * unless the text is exactly "0". It colors amountHint by whether the text is empty, and
 * recalculates the total once amountEdit has text.
 */
package com.beltarix.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.beltarix.android.R;

class IOUNumberWatcher implements TextWatcher {

    final IOUActivity activity;

    IOUNumberWatcher(IOUActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String amountText = activity.amountEdit.getText().toString();
        // This reads amountEdit directly rather than the editable passed in, so the total updates
        // only while that field is non-empty.
        if (amountText.length() >= 1) {
            activity.recalculateTotal();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // 不允许以0或负号开头
        if (s.toString().equals("0")) {
            // A lone "0" is kept. Any longer text beginning with "0", such as "05" or "0.5", is
            // cleared by the next branch.
            activity.amountHint.setTextColor(activity.getResources().getColor(R.color.assets_hint));
        } else if ((s.toString().startsWith("0"))
                || (s.toString().startsWith("00"))
                || (s.toString().startsWith("000")) || (s.toString().startsWith("-"))) {
            activity.amountEdit.setText("");
        } else {
            if (!TextUtils.isEmpty(s.toString())) {
                activity.amountHint.setTextColor(activity.getResources().getColor(R.color.assets_hint));
            } else {
                activity.amountHint.setTextColor(activity.getResources().getColor(R.color.grey));
            }
        }
    }
}
