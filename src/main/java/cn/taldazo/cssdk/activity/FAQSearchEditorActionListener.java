/*
 * Runs an FAQ search when the keyboard's search action fires. Non-empty text hides the soft
 * keyboard and is passed to FaqManager.searchFaqs. Any other editor action returns false, so the
 * default handling continues.
 */
package cn.taldazo.cssdk.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
   * The search action is consumed even when the text is empty.
   */
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    boolean isProcess = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      // The text is read from the activity's searchInput rather than from the textView argument,
      // and the input manager comes from that field's context.
      String text = this.activity.searchInput.getText().toString();
      if (!(TextUtils.isEmpty(text))) {
        InputMethodManager imm = (InputMethodManager)this.activity.searchInput.getContext().getSystemService("input_method");

        // The keyboard is hidden before searching.
        imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        FaqManager.getInstance().searchFaqs(text);
      }
      isProcess = true;
    }
    return isProcess;
  }
}
