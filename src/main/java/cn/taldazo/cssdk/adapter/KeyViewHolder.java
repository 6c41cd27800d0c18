/*
 * Caches the keyword text view of one reused suggestion row.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.TextView;

class KeyViewHolder {
	TextView content;
	final FaqKeysAdapter adapter;

	KeyViewHolder(FaqKeysAdapter adapter) {
		this.adapter = adapter;
	}
}
