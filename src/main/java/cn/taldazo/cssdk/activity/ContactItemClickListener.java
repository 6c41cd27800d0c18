/*
 * Click handler for one contact entry that acts on ContactInfoData.type: type 1 shows a call
 * dialog for channelUrl, type 3 opens an email app chooser, and every other type does nothing.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.taldazo.cssdk.model.ContactInfoData;
import cn.taldazo.cssdk.utils.CallDialogUtils;

class ContactItemClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	private final ContactInfoData info;
	ContactItemClickListener(TaldaZoContactUsActivity activity, ContactInfoData info) {
		super();
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		//电话弹窗
		if (info.type==1) {
			CallDialogUtils.showCallDialog(activity, info.channelUrl);
		}
		//邮箱
		else if (info.type==3) {
			// ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email
			// addresses, with channelUrl as the address.
			Uri uri = Uri.parse("mailto:" + info.channelUrl);  
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);  
			activity.startActivity(Intent.createChooser(intent, "请选择邮件类应用")); 
		}
	}
}
