/*
 * Caches the name label of one reused category cell.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.TextView;

class SortTabHolder {
	public TextView label;
	final SortTabAdapter adapter;

	SortTabHolder(SortTabAdapter adapter) {
		this.adapter = adapter;
	}
}
