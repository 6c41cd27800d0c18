/*
 * When the last character of the new text falls outside U+4E00 to U+9FA5, empties
 * AuthSep1Activity's nameEdit and shows the please_input_chinese toast.
 */
package com.beltarix.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.beltarix.android.R;
import com.beltarix.android.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChineseInputWatcher implements TextWatcher {

    final AuthSep1Activity activity;

    ChineseInputWatcher(AuthSep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips the check while nameEdit is empty. When this watcher is attached to nameEdit, the
        // guard also ends the re-entry caused by setText("") below.
        if (!TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
            if (s.length() > 0) {
                Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
                // Only the final character is tested. For example, "王a" fails on 'a', and the
                // whole field is cleared, not just the 'a'.
                Matcher m = p.matcher(s.toString().substring(s.length() - 1, s.length()));
                if (!m.matches()) {
                    activity.nameEdit.setText("");
                    ToastUtil.showToast(activity, activity
                            .getResources().getString(R.string.please_input_chinese));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
