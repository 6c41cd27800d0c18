/*
 * Shows a user's identity images: the front, the back and the photo held in hand. Each is the
 * first document of a list from the cached UserDetail, loaded with Universal Image Loader.
 * onCreate shows a progress dialog, builds the display options and initialises the loader before
 * initViews, because loadDocuments calls displayImage right away.
 */
package com.beltarix.android.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.model.IOUDocument;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.util.TitleBar;

import java.util.List;

/**
 * 授权材料详情页
 * 
 */
public class IdentityDetailActivity extends BaseBeltaRixActivity {

	ImageView imgFront;
	ImageView imgBack;
	ImageView imgHold;
	int screenWidth;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/** 界面初始化 */
	private void initViews() {
		new TitleBar(this, this).setTitle(getResources().getString(R.string.auth_info));
		imgFront = (ImageView) findViewById(R.id.authinfo_img_front);
		imgBack = (ImageView) findViewById(R.id.authinfo_img_back);
		imgHold = (ImageView) findViewById(R.id.authinfo_img_hold);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		loadDocuments();
	}

	/** 加载授权文件 */
	private void loadDocuments() {
		// With no cached detail, all three images stay empty and only the progress dialog is
		// closed.
		UserDetail userDetail = AccountManager.getUserDetail();
		if (userDetail != null) {
			List<IOUDocument> front = userDetail.getIdCardDocs();
			List<IOUDocument> back = userDetail.getIdCardBackDocs();
			List<IOUDocument> hold = userDetail.getIdCardWithPicDocs();
			// Only the first document of each list is shown. A null list, an empty list or a blank
			// URL skips that image.
			if (front != null && front.size() > 0) {
				String fronturl = front.get(0).getDocUrl();
				if (!TextUtils.isEmpty(fronturl)) {
					imageLoader.displayImage(fronturl, imgFront, displayOptions,
							new IdentityDetailImageListener(this));
				}
			}
			if (back != null && back.size() > 0) {
				String backurl = back.get(0).getDocUrl();
				if (!TextUtils.isEmpty(backurl)) {
					imageLoader.displayImage(backurl, imgBack, displayOptions,
							new IdentityDetailSecondImageListener(this));
				}
			}
			if (hold != null && hold.size() > 0) {
				String holdurl = hold.get(0).getDocUrl();
				if (!TextUtils.isEmpty(holdurl)) {
					imageLoader.displayImage(holdurl, imgHold, displayOptions,
							new IdentityDetailThirdImageListener(this));
				}
			}
		}
		// displayImage works asynchronously, so the progress dialog closes once the loads are
		// queued, not when the images finish.
		dismissProgress();
	}

	@Override
	public void finish() {
		super.finish();
		setResult(RESULT_CANCELED);
	}

	@Override
	public void onClick(View sender) {
		switch (sender.getId()) {
		case R.id.titlebar_layout_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identity_detail);
		showProgressDialog(null);
		// Images are cached in memory and on disk and decoded as RGB_565, which uses half the
		// memory of ARGB_8888. EXIF rotation is applied, and each image fades in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		imageLoader.init(config);
		initViews();
	}
}
