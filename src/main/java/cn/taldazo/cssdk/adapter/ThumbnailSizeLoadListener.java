/*
 * Load listener for a chat thumbnail, with the same logic as the image listener. Every outcome
 * except start hides the progress bar. Success stretches the image to the screen width at the
 * given ratio, and failure shows the bundled load-fail drawable.
 */
package cn.taldazo.cssdk.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.taldazo.cssdk.customer.TaldaZo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载监听
 */
class ThumbnailSizeLoadListener implements ImageLoadingListener
{
	final ChatMessageAdapter adapter;
	final ChatItemHolder holder;
	final ViewGroup.LayoutParams params;
	final double ratio;


	ThumbnailSizeLoadListener(ChatMessageAdapter adapter, ChatItemHolder holder, ViewGroup.LayoutParams params, double ratio)
	{
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.params = params;
		this.ratio = ratio;
	}


	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
	}


	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
	{
		holder.progressBar.setVisibility(View.GONE);
		// Width becomes adapter.screenWidth and height becomes that width times ratio, truncated;
		// for example, 720 wide with ratio 0.5 gives a height of 360.
		params.width = adapter.screenWidth;
		params.height = (int) (adapter.screenWidth * ratio);
		// The updated params are applied again, because changing the object alone does not trigger
		// a new layout pass.
		holder.imageView.setLayoutParams(params);
	}


	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		// The load-fail drawable is looked up by name in the package given by
		// TaldaZo.getAppName().
		int identifier = adapter.context.getResources().getIdentifier("taldazo_load_fail", "drawable",
						TaldaZo.getAppName());
		holder.imageView.setImageResource(identifier);
		holder.progressBar.setVisibility(View.GONE);
	}


	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{
		holder.progressBar.setVisibility(View.GONE);
	}
}
