/*
 * Caches the question text view of one reused FAQ list row.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.TextView;

class FaqListHolder {
	public TextView question;
	final FaqListAdapter adapter;

	FaqListHolder(FaqListAdapter adapter) {
		this.adapter = adapter;
	}
}
