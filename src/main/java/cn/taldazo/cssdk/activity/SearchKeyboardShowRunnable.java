/*
 * Toggles the soft keyboard for the FAQ search field when run, using the input method manager from
 * the field's context. As a Runnable, it does nothing until something calls run.
 */
package cn.taldazo.cssdk.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SearchKeyboardShowRunnable
  implements Runnable
{
  final TaldaZoFAQSearchActivity activity;
  final EditText text;

  SearchKeyboardShowRunnable(TaldaZoFAQSearchActivity activity, EditText editText)
  {
    this.activity = activity;this.text = editText;
  }

  public void run()
  {
    InputMethodManager inputManager = (InputMethodManager)this.text.getContext().getSystemService("input_method");

    // Toggles rather than shows: an open keyboard closes.
    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
