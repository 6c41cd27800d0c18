/*
 * Click handler that passes its captured URL string, with the adapter's context, to
 * CallDialogUtils.showCallDialog.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.utils.CallDialogUtils;

class UrlClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final String url;


	UrlClickListener(ChatMessageAdapter adapter, String url)
	{
		super();
		this.adapter = adapter;
		this.url = url;
	}


	@Override
	public void onClick(View v)
	{
		CallDialogUtils.showCallDialog(adapter.context,url);
	}
}
