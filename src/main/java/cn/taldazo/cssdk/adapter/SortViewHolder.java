/*
 * Caches a category row's title, both question rows and the more control's parts for reuse.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SortViewHolder {
	TextView title;
	LinearLayout row1;
	LinearLayout row2;
	TextView moreText;
	LinearLayout moreLayout;
	ImageView moreIcon;
}
