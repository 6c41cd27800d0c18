/*
 * Long-click handler that passes its captured text and the adapter's context to
 * ChatManager.handleLongClick.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.manager.ChatManager;

class LongPressActionListener implements View.OnLongClickListener
{
	final ChatMessageAdapter adapter;
	final String text;


	LongPressActionListener(ChatMessageAdapter adapter, String text)
	{
		super();
		this.adapter = adapter;
		this.text = text;
	}


	@Override
	public boolean onLongClick(View v)
	{
		try
			{
			ChatManager.getInstance().handleLongClick(adapter.context, text);
		}
		catch (Exception e)
		{
			// Any exception from the handler is printed and then swallowed, so the long press
			// still counts as handled.
			e.printStackTrace();
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
