/*
 * Holds the time and log text views of one history row, plus the adapter that made it.
 */
package com.beltarix.android.adapter;

import android.widget.TextView;

class HistoryHolder {

	public TextView timeText;
	public TextView logText;
	final HistoryAdapter adapter;

	HistoryHolder(HistoryAdapter adapter)
	{

		this.adapter = adapter;
	}
}
