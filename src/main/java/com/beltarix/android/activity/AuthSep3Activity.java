/*
 * Final screen of the verification flow. Its next button returns the user to where the flow began,
 * based on the method extra: the IOU send screen with the IOU model for 1, the IOU detail screen
 * with its id for 2, and the status screen for 0. The screen then closes. The extras are read in
 * onCreate the same way as in the earlier steps.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.model.IOUModel;
import com.beltarix.android.util.TitleBar;

public class AuthSep3Activity extends BaseBeltaRixActivity implements
		View.OnClickListener {
	
	private TextView nextButton;
	
	private IOUModel iouModel;
	
	private int identityType;
	private int authMethod;
	private long iouId;
	private void initViews() {
		TitleBar titleBar = new TitleBar(this, this);
		titleBar.setTitle(getResources().getString(R.string.auth_complete));
		titleBar.hideTitleLayout();
		nextButton = (TextView) findViewById(R.id.auth_sep3_btn_next);
		nextButton.setOnClickListener(this);
	}
	
	/**
	 * The caller always receives RESULT_CANCELED.
	 */
	@Override
	public void finish() {
		setResult(RESULT_CANCELED);
		super.finish();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.auth_sep3_btn_next:
			if(authMethod==1){
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle=new Bundle();
				bundle.putSerializable("iou", iouModel);
				intent.putExtras(bundle);
				intent.setClass(this, IOUSendActivity.class);
				startActivity(intent);
				finish();
			}else if(authMethod==2){
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("id", iouId);
				intent.setClass(this, IOUDetailActivity.class);
				startActivity(intent);
				finish();
			}else if(authMethod==0){
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(this, AuthStatusActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.left_button_image:
			break;
		default:
			return;
		}
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_sep3);
		Intent intent=getIntent();
		identityType = intent.getIntExtra("identity", 0);
		authMethod = intent.getIntExtra("method", -1);
		iouId = intent.getLongExtra("id", 0);
		iouModel = (IOUModel) intent.getSerializableExtra("iou");
		initViews();
	}
	
}
