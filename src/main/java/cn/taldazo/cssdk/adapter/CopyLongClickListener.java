/*
 * On long press, puts the row's text on the system clipboard and shows a short toast.
 */
package cn.taldazo.cssdk.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;
	final String text;

	CopyLongClickListener(ChatMessageAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onLongClick(View v) {
		ClipboardManager cmb = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里
		cmb.setText(text);
		Toast.makeText(adapter.activity, "复制成功", Toast.LENGTH_SHORT).show();
		// Returning false leaves the long click unconsumed, so the platform's own long-press
		// handling still runs.
		return false;
	}
}
