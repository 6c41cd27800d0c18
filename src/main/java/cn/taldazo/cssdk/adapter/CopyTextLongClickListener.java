/*
 * Long-click handler that puts its captured text on the clipboard using the adapter's context and
 * shows a short confirmation toast.
 */
package cn.taldazo.cssdk.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyTextLongClickListener implements View.OnLongClickListener
{
	final ChatMessageAdapter adapter;
	final String text;


	CopyTextLongClickListener(ChatMessageAdapter adapter, String text)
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
		// Returning false does not consume the long press, so the view may still go on to handle a
		// normal click.
		return false;
	}
}
