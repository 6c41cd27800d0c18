/*
 * Click handler that offers a call to activity.phoneUrl through CallDialogUtils, or shows a toast
 * when the number is not set.
 */
package cn.taldazo.cssdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.taldazo.cssdk.utils.CallDialogUtils;

class PhoneCallClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	PhoneCallClickListener(TaldaZoContactUsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty catches both null and "", so only a non-empty number reaches the call
		// dialog.
		if(TextUtils.isEmpty(activity.phoneUrl)) {
			Toast.makeText(activity, "对不起，还没有设置相应的电话号码~", Toast.LENGTH_SHORT).show();
		}else {
			CallDialogUtils.showCallDialog(activity, activity.phoneUrl);
		}
	}
}
