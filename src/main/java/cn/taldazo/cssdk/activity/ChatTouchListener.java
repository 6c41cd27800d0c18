/*
 * Hides the soft keyboard whenever the user presses down on the view this listener is attached to.
 */
package cn.taldazo.cssdk.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatTouchListener
  implements View.OnTouchListener
{
  final TaldaZoChatActivity activity;

  ChatTouchListener(TaldaZoChatActivity activity)
  {
    this.activity = activity;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction())
    {
    // Any press hides the keyboard; peekDecorView is null before the window is set up.
    case MotionEvent.ACTION_DOWN:
      View view = this.activity.getWindow().peekDecorView();
      if (view != null) {
        InputMethodManager imm = (InputMethodManager)this.activity.getSystemService("input_method");

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
      break;
    }
    // Returning false leaves the touch unconsumed, so the view's own touch, click and scroll
    // handling still runs after the keyboard is hidden.
    return false;
  }
}
