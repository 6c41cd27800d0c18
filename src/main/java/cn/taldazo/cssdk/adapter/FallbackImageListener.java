package cn.taldazo.cssdk.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.taldazo.cssdk.customer.TaldaZo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载监听
 */
class FallbackImageListener implements ImageLoadingListener
{
	final ChatMessageAdapter adapter;
	final ImageView imageView;


	FallbackImageListener(ChatMessageAdapter adapter, ImageView imageView)
	{
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}


	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
	{
	}


	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{
	}


	/**
	 * With a FailReason, puts the taldazo_load_fail drawable, looked up by name in the app
	 * package, on the captured imageView rather than the view argument.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		int identifier = adapter.context.getResources().getIdentifier("taldazo_load_fail", "drawable",
						TaldaZo.getAppName());
		imageView.setImageResource(identifier);
	}


	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
	}
}
