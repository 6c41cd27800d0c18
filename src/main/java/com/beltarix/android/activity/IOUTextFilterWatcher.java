/*
 * Watcher that limits counterpartEdit to CJK ideographs. It tests only the last character of the
 * changed text against the range U+4E00 to U+9FA5. A character outside that range clears the whole
 * field and shows a toast.
 */
package com.beltarix.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.beltarix.android.R;
import com.beltarix.android.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class IOUTextFilterWatcher implements TextWatcher {

    final IOUActivity activity;

    IOUTextFilterWatcher(IOUActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // 当txt已有内容，且有键值输入时
        if (!TextUtils.isEmpty(activity.counterpartEdit.getText().toString())
                && s.length() > 0) {
            //只允许汉字
            Pattern p = Pattern.compile("[\u4E00-\u9FA5]");  //只检查最后输入的字符
            // Only the final character is matched. "ab中" passes, while "中a" fails and empties the
            // entire field, not just the last character.
            Matcher m = p.matcher(s.toString().substring(
                    s.length() - 1, s.length()));
            if(!m.matches()){
                // After this clear, counterpartEdit is empty, so the first condition fails and the
                // clear itself raises no second toast.
                activity.counterpartEdit.setText("");
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.feedback_component_error));
            }
        }
    }
}
