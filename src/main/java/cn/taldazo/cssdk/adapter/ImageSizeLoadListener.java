/*
 * Image-load listener for a chat image row that hides the row's progress bar when loading ends in
 * any way. On success it resizes the image view to the screen width, keeping the given
 * height-to-width ratio. On failure it shows the taldazo_load_fail drawable instead.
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
class ImageSizeLoadListener implements ImageLoadingListener
{
	final ChatMessageAdapter adapter;
	final ChatItemHolder holder;
	final ViewGroup.LayoutParams params;
	final double ratio;


	ImageSizeLoadListener(ChatMessageAdapter adapter, ChatItemHolder holder, ViewGroup.LayoutParams params, double ratio)
	{
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.params = params;
		this.ratio = ratio;
	}


	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
	{
		holder.progressBar.setVisibility(View.GONE);
		// Width is set to adapter.screenWidth and height to that width times ratio, cut to an int;
		// for example, 1080 wide with ratio 0.75 gives a height of 810.
		params.width = adapter.screenWidth;
		params.height = (int) (adapter.screenWidth * ratio);
		// The layout params are written back so that the view picks up the new size.
		holder.imageView.setLayoutParams(params);
	}


	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{
		holder.progressBar.setVisibility(View.GONE);
	}


	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		// The fallback drawable is looked up by name in the app package from TaldaZo.getAppName().
		int identifier = adapter.context.getResources().getIdentifier("taldazo_load_fail", "drawable",
						TaldaZo.getAppName());
		holder.imageView.setImageResource(identifier);
		holder.progressBar.setVisibility(View.GONE);
	}


	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
	}
}
