/*
 * Second verification step. The user photographs the front, the back and a hand-held view of the
 * ID card with the camera app, and each image is previewed and uploaded through UserService with
 * its own document code. Upload results arrive as ApiEvent. Submit does not upload anything; it
 * asks the server for fresh user details, and the UserDetailEvent handler opens AuthSep3Activity
 * only when the returned status is 3. The other-entry row leaves the flow for the IOU send screen,
 * the IOU detail screen or the status screen, depending on the method extra.
 */
package com.beltarix.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltarix.android.AppConfig;
import com.beltarix.android.R;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.ApiEvent;
import com.beltarix.android.event.user.UserDetailEvent;
import com.beltarix.android.fragment.AuthCallback;
import com.beltarix.android.model.IOUModel;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.BitmapUtil;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class AuthSep2Activity extends BaseBeltaRixActivity implements AuthCallback {
	
	private LinearLayout hintLayout;
	
	private LinearLayout otherAuthEntry;
	private ImageView frontImage;
	private ImageView backImage;
	private ImageView handImage;
	
	private Button submitButton;
	
	/**
	 * Holds the file path given to the camera for the latest capture. onActivityResult decodes
	 * whatever file this points to, so a request code is only matched to its photo when it belongs
	 * to the most recent capture.
	 */
	private String currentPhotoPath;
	private UserService apiService = new UserService();
	
	/**
	 * Set true by finish and false just before submit. This stops a successful UserDetailEvent
	 * started by finish from opening step 3 or asking for photos.
	 */
	private boolean finished = false;
	private IOUModel iouModel;
	private int identityType;
	private int authMethod;
	private long iouId;
	private void initViews() {
		TitleBar titleBar = new TitleBar(this, this);
		titleBar.setTitle(getResources().getString(R.string.auth_sep2));
		
		hintLayout = (LinearLayout) findViewById(R.id.auth_sep2_layout_hint);
		
		submitButton = (Button) findViewById(R.id.auth_sep2_btn_submit);
		frontImage = (ImageView) findViewById(R.id.auth_sep2_img_front);
		backImage = (ImageView) findViewById(R.id.auth_sep2_img_back);
		handImage = (ImageView) findViewById(R.id.auth_sep2_img_hand);
		otherAuthEntry = (LinearLayout) findViewById(R.id.other_auth_entry);
		// Identity type 2 hides both the hint and the entry that leaves the flow.
		if(identityType==2){
			otherAuthEntry.setVisibility(View.GONE);
			hintLayout.setVisibility(View.GONE);
		}
		
		submitButton.setOnClickListener(this);
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		handImage.setOnClickListener(this);
		otherAuthEntry.setOnClickListener(this);
	}
	
	//通过地址构建图片文件
	private String createImageFile() {
		File albumDirectory = new File(AppConfig.storageDir + "/tmp/");
		if (!albumDirectory.exists()) { // Create the storage directory if it
										// does not exist
			albumDirectory.mkdirs();
		}
		// The name carries the current millisecond time, such as idcard.<millis>.jpg, so
		// successive captures get separate files unless two fall in the same millisecond.
		String imageFileName = "idcard." + System.currentTimeMillis() + ".jpg";
		File imageFile = new File(albumDirectory, imageFileName);
		// If file creation fails, the error is only printed and the path is still returned.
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
	 * Pointing EXTRA_OUTPUT at the new empty file makes the camera write the full-size image
	 * there. The returned path is how onActivityResult finds the image afterwards.
	 */
	public String capturePhoto(Activity activity, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoPath = createImageFile();
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(photoPath)));
		activity.startActivityForResult(intent, requestCode);
		return photoPath;
	}

	/**
	 * Same camera launch as capturePhoto, but the result is delivered to the fragment's
	 * onActivityResult instead of this activity's.
	 */
	@Override
	public String pickPhoto(Fragment fragment, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoPath = createImageFile();
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(photoPath)));
		fragment.startActivityForResult(intent, requestCode);
		return photoPath;
	}

	@Override
	public void onVerified() {
	}

	/**
	 * Uploads a fresh copy written from the decoded bitmap, not the camera file itself. If saving
	 * the copy fails, nothing is uploaded. The outcome arrives as an ApiEvent.
	 */
	@Override
	public void uploadPhoto(Bitmap bitmap, int documentTypeId) {
		if (bitmap == null)
			return;
		String idCardPhoto = createImageFile();
		if (BitmapUtil.saveBitmap(bitmap, idCardPhoto)) {
			UserService apiService = new UserService();
			apiService.uploadIdCard(idCardPhoto, "jpg", documentTypeId, this); // 上传身份证
		}
	}

	@Override
	public void showProgress(String message) {
	}

	@Override
	public void submitInfo() {
	}

	@Override
	public void hideProgress() {
	}

	/**
	 * Leaving also requests user details. Because finished is set first, the reply does not
	 * navigate to step 3 or show the photo prompt.
	 */
	@Override
	public void finish() {
		finished = true;
		apiService.requestUserDetail(this);
		setResult(RESULT_CANCELED);
		super.finish();
	}
	
	/**
	 * Request codes 1, 2 and 3 map to the front, back and hand images and to CODE_101, CODE_102
	 * and CODE_103. A cancelled capture, or a file that cannot be decoded, leaves the image
	 * unchanged and uploads nothing. The decode asks BitmapUtil for a bitmap sampled toward 360 by
	 * 360.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(currentPhotoPath)) {
			Bitmap bitmap = BitmapUtil.decodeSampledBitmap(currentPhotoPath, 360, 360);
			showProgress("上传中...");
			if (bitmap != null) {
				if (1 == requestCode) {
					frontImage.setImageBitmap(bitmap);
					uploadPhoto(bitmap, DocumentApi.CODE_101);
				} else if (2 == requestCode) {
					backImage.setImageBitmap(bitmap);
					uploadPhoto(bitmap, DocumentApi.CODE_102);
				} else if (3 == requestCode) {
					handImage.setImageBitmap(bitmap);
					uploadPhoto(bitmap, DocumentApi.CODE_103);
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		// A single intent is built up front, but only the other-entry case uses it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.auth_sep2_img_front:
			currentPhotoPath = capturePhoto(this, 1);
			break;
		case R.id.auth_sep2_img_back:
			currentPhotoPath = capturePhoto(this, 2);
			break;
		case R.id.auth_sep2_img_hand:
			currentPhotoPath = capturePhoto(this, 3);
			break;
		case R.id.other_auth_entry:
			// Method 1 goes to IOU send with the model, 2 goes to IOU detail with the id, and 0
			// goes to the status screen. Any other value, including the default -1, does nothing.
			// Each path calls finish, which also sends a detail request.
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
		case R.id.auth_sep2_btn_submit:
			//点击提交按钮
			showProgressDialog(null);
			finished = false;
			apiService.requestUserDetail(this);
			break;
		case R.id.left_button_image://顶部返回按钮
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_sep2);
		Intent intent=getIntent();
		identityType = intent.getIntExtra("identity", 0);
		iouModel = (IOUModel) intent.getSerializableExtra("iou");
		authMethod = intent.getIntExtra("method", -1);
		iouId = intent.getLongExtra("id", 0);
		initViews();
		
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	// 上传图片结果
	public void onEventMainThread(ApiEvent event) {
		// Success is silent. A toast appears only for a non-zero code that carries a message.
		dismissProgress();
		if (event.code != 0 && !TextUtils.isEmpty(event.message)) {
			ToastUtil.showToast(AuthSep2Activity.this, event.message);
		}
	}

	// 再次获取用户信息结果
	public void onEventMainThread(UserDetailEvent event) {
		// Codes -125, -126 and -130 force a fresh login after clearing the stored user. For code
		// 0, the status comes from the detail AccountManager holds after the request. A non-zero
		// code shows its message even after finish.
		dismissProgress();
		if (event.code == -126
				|| -125 == event.code
				|| -126 == event.code
				|| -130 == event.code) {
			// 登录状态失效，跳转登录
			dismissProgress();
			ToastUtil.showToast(this, "当前用户已失效，请重新登录");
			AccountManager.saveUserInfo(null);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("isForced", true);
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		if (event.code == 0) {
			Intent intent = new Intent();
			UserDetail userDetail = AccountManager.getUserDetail();
			UserInfo userInfo = userDetail.getUserInfo();
			int status = userInfo.getStatus();
			if (!finished) {
				// Only status 3 continues to step 3, and CLEAR_TOP keeps a single instance of it
				// in the task. Every other status shows the put-photo prompt.
				if (status == 3) {
					intent.putExtra("identity", identityType);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("method", authMethod);
					intent.putExtra("id", iouId);
					Bundle bundle = new Bundle();
					bundle.putSerializable("iou", iouModel);
					intent.putExtras(bundle);
					intent.setClass(AuthSep2Activity.this,
							AuthSep3Activity.class);
					startActivity(intent);
				} else {
					ToastUtil.showToast(AuthSep2Activity.this,
							getResources().getString(R.string.auth_please_put_photo));
				}
			}
		} else {
			ToastUtil.showToast(AuthSep2Activity.this, event.message);
		}
	}
	
}
