/*
 * Text watcher that screens interest-rate input as it is typed and recalculates the IOU total
 * afterwards. onTextChanged clears interestEdit for bad leading characters, caps values above 99,
 * colors rateHint by whether the text is empty, and shows helpText above 19.
 */
package com.beltarix.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.beltarix.android.R;

class IOUAmountWatcher implements TextWatcher {

    final IOUActivity activity;

    IOUAmountWatcher(IOUActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This reads interestEdit itself, not the edited text, so the total is recomputed only
        // while that field holds at least one character.
        String interestStr = activity.interestEdit.getText().toString();
        if (interestStr.length() >= 1) {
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
        // 控制前两位只能为"0."
        if (s.toString().equals("0")) {
            // A lone "0" is kept with only a hint color change, and the next branch lets "0."
            // prefixes through.
            activity.rateHint.setTextColor(activity.getResources().getColor(R.color.assets_hint));
        } else if (!s.toString().startsWith("0.")
                && ((s.toString().startsWith("0")) || (s.toString().startsWith("00")) || (s.toString().startsWith("000")))) {
            // Example: "05" starts with "0" but not with "0.", so interestEdit is emptied; "0.5"
            // passes on to the final branch.
            activity.interestEdit.setText("");
        } else if (s.toString().startsWith(".")) {
            activity.interestEdit.setText("");
        } else {
            // Example: "150" parses above 99 and is replaced by "99". setText notifies
            // interestEdit's watchers again with the new text.
            if (!TextUtils.isEmpty(s.toString()) && Double.parseDouble(s.toString()) > 99) {
                activity.interestEdit.setText("99");
                activity.rateHint.setTextColor(activity.getResources().getColor(R.color.assets_hint));
            }

            if (!TextUtils.isEmpty(s.toString())) {
                activity.rateHint.setTextColor(activity.getResources().getColor(R.color.assets_hint));
            } else {
                activity.rateHint.setTextColor(activity.getResources().getColor(R.color.grey));
            }

            // 19 itself and empty text hide helpText; 19.5 or 20 shows it.
            if (!TextUtils.isEmpty(s.toString()) && Double.parseDouble(s.toString())
                    > 19) {
                activity.helpText.setVisibility(View.VISIBLE);
            } else {
                activity.helpText.setVisibility(View.INVISIBLE);
            }
        }
    }
}
