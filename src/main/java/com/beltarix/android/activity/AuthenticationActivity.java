/*
 * Hosts the ID-card fragments. It starts with IdCardFragment, and onVerified replaces it with
 * HoldIdCardFragment in the same container. The fragments call back through AuthCallback to launch
 * the camera, upload photos and show or hide progress, and submitInfo closes the screen. After
 * creation it shows progress and requests the user's details.
 */
package com.beltarix.android.activity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.beltarix.android.AppConfig;
import com.beltarix.android.R;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.fragment.AuthCallback;
import com.beltarix.android.fragment.HoldIdCardFragment;
import com.beltarix.android.fragment.IdCardFragment;
import com.beltarix.android.util.BitmapUtil;

import java.io.File;
import java.io.IOException;

public class AuthenticationActivity extends BaseBeltaRixActivity implements
		AuthCallback {

	private UserService mApiService = new UserService();

	/**
	 * Makes sure the tmp folder under AppConfig.storageDir exists, then creates an empty file
	 * named with the current millisecond time. If creation fails, the error is only printed and
	 * the path is still returned.
	 */
	private String createImageFile() {
		File albumDirectory = new File(AppConfig.storageDir + "/tmp/");
		if (!albumDirectory.exists()) { // Create the storage directory if it
										// does not exist
			albumDirectory.mkdirs();
		}
		String imageFileName = "idcard." + System.currentTimeMillis() + ".jpg";
		File imageFile = new File(albumDirectory, imageFileName);
		if (!imageFile.exists()) {
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return imageFile.getAbsolutePath();
	}

	/**
	 * The camera writes its image into the new file, and the result goes to the fragment's
	 * onActivityResult. The fragment keeps the returned path so it can decode the image there.
	 */
	@Override
	public String pickPhoto(Fragment fragment, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoPath = createImageFile();
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(photoPath)));
		fragment.startActivityForResult(intent, requestCode);
		return photoPath;
	}

	@Override
	public void onVerified() {
		// commitAllowingStateLoss lets the swap go ahead even after state has been saved, at the
		// cost that it may not survive a restore.
		HoldIdCardFragment fragment = new HoldIdCardFragment();
		getFragmentManager().beginTransaction()
				.replace(R.id.auth_layout_fragment, fragment)
				.commitAllowingStateLoss();
	}

	/**
	 * Uploads a copy written from the bitmap using the shared mApiService. If saving the copy
	 * fails, nothing is uploaded.
	 */
	@Override
	public void uploadPhoto(Bitmap bitmap, int documentTypeId) {
		if (bitmap == null)
			return;
		String idCardPhoto = createImageFile();
		if (BitmapUtil.saveBitmap(bitmap, idCardPhoto)) {
			mApiService.uploadIdCard(idCardPhoto, "jpg", documentTypeId, this); // 上传身份证
		}
	}

	/**
	 * The callback and base-class progress methods all forward to the same base dialog, so a
	 * fragment and the activity show and hide one shared dialog.
	 */
	@Override
	public void showProgress(String content) {
		super.showProgressDialog(content);
	}

	@Override
	public void showProgressDialog(String content) {
		super.showProgressDialog(content);
	}

	@Override
	public void submitInfo() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Some themes have no action bar, so up navigation is enabled only when one exists.
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		setContentView(R.layout.activity_authentication);
		IdCardFragment fragment = new IdCardFragment();
		getFragmentManager().beginTransaction()
				.add(R.id.auth_layout_fragment, fragment)
				.commitAllowingStateLoss();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		showProgressDialog(null);
		mApiService.requestUserDetail(this);
	}

	/**
	 * Dismissing here keeps a progress dialog from outliving the activity's window.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgress();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void hideProgress() {
		super.dismissProgress();
	}

	@Override
	public void dismissProgress() {
		super.dismissProgress();
	}

}
