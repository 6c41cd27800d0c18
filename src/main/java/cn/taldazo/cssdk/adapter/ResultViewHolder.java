/*
 * Caches the question text view of one reused search result row.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.TextView;

class ResultViewHolder {
	public TextView question;
	final FaqResultAdapter adapter;

	ResultViewHolder(FaqResultAdapter adapter) {
		this.adapter = adapter;
	}
}
