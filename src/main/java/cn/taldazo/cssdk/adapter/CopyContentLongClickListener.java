/*
 * Long-click handler that copies a fixed text to the clipboard through the adapter's context and
 * confirms with a short toast.
 */
package cn.taldazo.cssdk.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyContentLongClickListener implements View.OnLongClickListener
{
	final ChatMessageAdapter adapter;
	final String text;


	CopyContentLongClickListener(ChatMessageAdapter adapter, String text)
	{
		super();
		this.adapter = adapter;
		this.text = text;
	}


	@Override
	public boolean onLongClick(View v)
	{
				ClipboardManager clipboarManager = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboarManager.setText(text);
				Toast.makeText(adapter.context, "复制成功", Toast.LENGTH_SHORT).show();
		// Returning false leaves the long press unconsumed, so a click listener on the same view
		// may still fire.
		return false;
	}
}
