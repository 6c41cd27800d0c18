package cn.taldazo.cssdk.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.taldazo.cssdk.manager.FaqManager;

class FAQSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final TaldaZoFAQSearchActivity activity;

  FAQSearchEditorActionListener(TaldaZoFAQSearchActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Action 3 is IME_ACTION_SEARCH; it is consumed even when the text is empty.
   */
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    boolean isProcess = false;
    if (actionId == 3) {
      String text = this.activity.searchInput.getText().toString();
      if (!(TextUtils.isEmpty(text))) {
        InputMethodManager imm = (InputMethodManager)this.activity.searchInput.getContext().getSystemService("input_method");

        // The keyboard is hidden before searching; flag 2 is HIDE_NOT_ALWAYS.
        imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 2);

        FaqManager.getInstance().searchFaqs(text);
      }
      isProcess = true;
    }
    return isProcess;
  }
}
