/*
 * Caches the six text views of one IOU row so a reused row skips findViewById.
 */
package com.beltarix.android.adapter;

import android.widget.TextView;

class IouHolder {

	TextView dateText;
	TextView nameText;
	TextView amountText;
	TextView dueDateText;
	TextView statusText;
	TextView roleText;

	final IouListAdapter adapter;

	IouHolder(IouListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
