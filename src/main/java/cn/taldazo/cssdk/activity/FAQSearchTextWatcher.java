package cn.taldazo.cssdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.taldazo.cssdk.manager.FaqManager;

class FAQSearchTextWatcher
  implements TextWatcher
{
  final TaldaZoFAQSearchActivity activity;

  FAQSearchTextWatcher(TaldaZoFAQSearchActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Reads the field, not s; non-empty text fetches keyword suggestions and shows the clear button.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    String text = this.activity.searchInput.getText().toString();
    if (!(TextUtils.isEmpty(text)))
    {
      FaqManager.getInstance().getKeywords(text);

      this.activity.clearButton.setVisibility(View.VISIBLE);
    }
    else {
      // Empty text clears suggestions and hides the empty hint and the clear button.
      this.activity.keyAdapter.getKeys().clear();
      this.activity.emptyText.setVisibility(View.GONE);
      this.activity.keyAdapter.notifyDataSetChanged();

      this.activity.clearButton.setVisibility(View.GONE);
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void afterTextChanged(Editable s)
  {
  }
}
