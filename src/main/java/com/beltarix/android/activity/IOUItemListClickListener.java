/*
 * Click handler bound at construction to one position, which asks IOUItemListActivity to select
 * the page at that position.
 */
package com.beltarix.android.activity;

import android.view.View;

class IOUItemListClickListener implements android.view.View.OnClickListener {
	
	final IOUItemListActivity activity;
	final int position;
	
	IOUItemListClickListener(IOUItemListActivity activity,int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.selectPage(position);
	}

}
