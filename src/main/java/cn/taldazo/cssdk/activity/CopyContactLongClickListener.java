/*
 * Long-press handler that copies a contact's channelUrl to the system clipboard and shows a
 * confirmation toast, but only for contact types 2, 4 and 5.
 */
package cn.taldazo.cssdk.activity;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import cn.taldazo.cssdk.model.ContactInfoData;

class CopyContactLongClickListener implements View.OnLongClickListener {
	private final TaldaZoContactUsActivity activity;
	private final ContactInfoData info;
	CopyContactLongClickListener(TaldaZoContactUsActivity activity, ContactInfoData info) {
		super();
		this.activity = activity;
		this.info = info;
	}

	/**
	 * The android.content ClipboardManager used here exists from Honeycomb on, which this
	 * annotation declares.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	@Override
	public boolean onLongClick(View v) {
		//url访问地址
		if(info.type == 2 || info.type ==4 || info.type==5) {
			ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(info.channelUrl);
			Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
		}
		// Returning false leaves the long press unconsumed, so the view may still treat the touch
		// as an ordinary click.
		return false;
	}
}
