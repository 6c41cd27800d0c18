/*
 * Shows the layout for creating an IOU as a farmer; clicks delivered to this activity are ignored.
 */
package com.beltarix.android.activity;

import android.os.Bundle;
import android.view.View;

import com.beltarix.android.R;

public class CreateIOUByFarmerActivity extends BaseBeltaRixActivity implements
		View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_iou_by_farmer);
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
}
