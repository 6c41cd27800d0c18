/*
 * Screen for drawing a new gesture pattern. The drawing view is built in code, attached to the
 * container and given GestureSetListener, which receives this activity and so can reach its
 * package-visible fields and showPath. The reset button puts the screen back into the first-input
 * state, clears the indicator dots and restores the prompt.
 */
package com.beltarix.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.widget.GestureContentView;
import com.beltarix.android.widget.LockIndicator;

/**
 * 创建手势密码页面。
 *
 */
public class GestureSetActivity extends BaseBeltaRixActivity implements View.OnClickListener {

	GestureContentView gestureContentView;

	TextView resetButton;
	private LockIndicator lockIndicator;
	TextView tipText;
	private FrameLayout gestureContainer;
	private String firstGesture = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_set);
		initViews();
		bindListeners();
	}

	 private void initViews(){
		 resetButton = (TextView)findViewById(R.id.reset_btn);
		 resetButton.setClickable(false);
		 lockIndicator = (LockIndicator)findViewById(R.id.lock_indicator2);
		 tipText = (TextView)findViewById(R.id.gesture_tip_text);
		 gestureContainer = (FrameLayout)findViewById(R.id.gesture_container2);
		 // Built with false and an empty string, where the verify screen passes true and the
		 // stored gesture password.
		 gestureContentView = new GestureContentView(this, false, "", new GestureSetListener(this));
		 gestureContentView.setParentView(gestureContainer);
		 // Starts with no dots lit on the indicator.
		 showPath("");
	 }

	 /**
	  * 密码小圆点
	  */
	 void showPath(String path) {
		 lockIndicator.setPath(path);
	 }

	 /**
	  * 绑定重设按钮
	  */
	 private void bindListeners() {
		 resetButton.setOnClickListener(this);
	 }

	 /**
	  * Reset sets this back to true; it is package-visible, so the listener holding this activity
	  * can read and change it.
	  */
	 boolean isFirstInput = true;
	 String tempPath = null;
	 private String savedGesture= null;

	 /**
	  * 校验手势是否至少连接了4个点
	  */
	 final boolean isValidGesture(String path) {
		 // A path passes only with at least four characters: length 4 passes, length 3 fails, and
		 // null or empty fails through TextUtils.isEmpty.
		 if (TextUtils.isEmpty(path) || path.length() < 4) {
			 return false;
		 } else {
			 return true;
		 }
	 }

	 @Override
	 public void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.reset_btn:
			 // Reset clears the first-input state, the dots and the tip text together so the next
			 // draw starts from scratch.
			 isFirstInput = true;
			 showPath("");
			 tipText.setText(getResources().getString(R.string.set_gesture_pattern));
			 break;
		 default:
			 break;
		 }
	 }
}
