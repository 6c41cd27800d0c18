/*
 * Click handler for a contact-us row. A phone contact (type 1) opens the call dialog for its
 * channelUrl, and an email contact (type 3) opens a chooser for a mailto intent; other types do
 * nothing on a click.
 */
package cn.taldazo.cssdk.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.taldazo.cssdk.model.ContactInfoData;
import cn.taldazo.cssdk.utils.CallDialogUtils;

class ContactClickListener implements View.OnClickListener
{
	final ContactAdapter adapter;
	final ContactInfoData contact;


	ContactClickListener(ContactAdapter adapter, ContactInfoData contact)
	{
		super();
		this.adapter = adapter;
		this.contact = contact;
	}


	@Override
	public void onClick(View v)
	{
		// Types 2, 4 and 5 are handled by ContactLongClickListener, which copies the value
		// instead.
		if(contact.type == 1){
			CallDialogUtils.showCallDialog(adapter.activity,contact.channelUrl);
		}else if(contact.type == 3){
			Uri uri = Uri.parse("mailto:"+ contact.channelUrl);
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			adapter.activity.startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
		}
	}
}
