/*
 * Share callback for IOUSendActivity that returns to MainActivity and finishes the send screen
 * once sharing completes; errors are only printed, and cancel does nothing.
 */
package com.beltarix.android.activity;

import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class IOUSendShareListener implements PlatformActionListener {
	
	final IOUSendActivity activity;
	
	IOUSendShareListener(IOUSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		// CLEAR_TOP brings an existing MainActivity in the task forward and removes the screens
		// above it, including this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
		
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		
	}

}
