/*
 * Image-loading callback that resizes the back image view of IdentityDetailActivity to the loaded
 * picture's aspect ratio; on failure it shows a toast and logs the failure reason under
 * IdentityDetail, and start and cancel do nothing.
 */
package com.beltarix.android.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.beltarix.android.util.EventLogger;
import com.beltarix.android.util.ToastUtil;

class IdentityDetailSecondImageListener implements ImageLoadingListener {

	final IdentityDetailActivity activity;
	
	IdentityDetailSecondImageListener (IdentityDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		int imageHeight = loadedImage.getHeight();
		int imageWidth = loadedImage.getWidth();
		// Multiplying by 1.0 forces double division; integer division would drop the fractional
		// part of the ratio.
		double ratio = (1.0 * imageHeight) / imageWidth;

		ViewGroup.LayoutParams params = activity.imgBack.getLayoutParams();

		int targetWidth = (activity.screenWidth - 40);
		// The view width is screenWidth minus 40: an 800 by 1200 image on a 720-wide screen gives
		// ratio 1.5 and a 680 by 1020 view, the height truncated toward zero.
		params.height = (int) (targetWidth * ratio);
		params.width = activity.screenWidth - 40;
		activity.imgBack.setLayoutParams(params);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ToastUtil.showToast(activity, "图片加载失败");
		EventLogger.logEvent("IdentityDetail", failReason.toString());
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
