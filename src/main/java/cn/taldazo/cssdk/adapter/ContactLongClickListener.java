/*
 * Long-click handler for a contact-us row that copies the contact's channelUrl to the clipboard
 * and shows a short toast for types 2, 4 and 5.
 */
package cn.taldazo.cssdk.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.taldazo.cssdk.model.ContactInfoData;

class ContactLongClickListener implements View.OnLongClickListener
{
	final ContactAdapter adapter;
	final ContactInfoData contact;


	ContactLongClickListener(ContactAdapter adapter, ContactInfoData contact)
	{
		super();
		this.adapter = adapter;
		this.contact = contact;
	}


	@Override
	public boolean onLongClick(View v)
	{
		if(contact.type == 2 || contact.type == 4
						|| contact.type == 5){
			ClipboardManager clipboarManager = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboarManager.setText(contact.channelUrl);
			Toast.makeText(adapter.activity, "复制成功", Toast.LENGTH_SHORT).show();
		}
		// Returning false leaves the long press unconsumed, so the view can still deliver a click
		// afterwards; ContactClickListener ignores these three types.
		return false;
	}
}
