/*
 * Shows one loan note, passed in the "iou" intent extra, and runs the flow for sending it. Tapping
 * share checks the cached user status and the signature state, and opens dialogs until both allow
 * a send; then it asks IouManager for a share URL. The ShareUrlEvent reply, delivered over
 * EventBus, stores the URL and opens a popup whose buttons share through ShareSDK to QQ or WeChat.
 * The signature comes from the static SignatureActivity.signatureBitmap, which is read again after
 * the signature screen returns. Tapping the sign area requests a legal document URL instead, and
 * the LegalTextEvent reply opens it in WebViewActivity.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.squareup.picasso.Picasso;
import com.beltarix.android.AppConfig;
import com.beltarix.android.R;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.event.iou.LegalTextEvent;
import com.beltarix.android.event.iou.ShareUrlEvent;
import com.beltarix.android.model.IOUModel;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.DialogUtil;
import com.beltarix.android.util.PopupUtil;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 借条送出页
 * 
 */
public class IOUSendActivity extends BaseBeltaRixActivity {

	private Button shareButton;
	private ImageView ivBadge;
	private ImageView ivSignature;
	private ImageView ivTopIcon;
	private ImageView ivSideIcon;
	private ImageView ivStatusIcon;
	private ImageView ivDocument;
	private LinearLayout layoutStatus;
	private TextView tvTitle;
	private TextView tvSubtitle;
	private TextView tvName;
	private TextView tvOtherName;
	private TextView tvAccount;
	private TextView tvStartDate;
	private TextView tvEndDate;
	private TextView tvInterest;
	private TextView tvHint;
	private TextView tvTotal;
	private LinearLayout layoutTop;
	private TextView tvStatusText;
	/**
	 * Copy of iou.createBy taken in onCreate; it selects the share text and the onSendClick
	 * branch, while refreshView reads iou.createBy directly.
	 */
	private int createBy;
	/**
	 * Set only by a successful ShareUrlEvent, so it is null until that reply arrives; both share
	 * methods send it as the link.
	 */
	private String shareUrl;
	private LinearLayout layoutSign;
	private TextView tvSignHint;
	/**
	 * Cached by each refreshView call from getUserStatus; onSendClick decides with this value, not
	 * a fresh read.
	 */
	private int status;
	IOUModel iou;// 当前页面显示的iou数据
	/**
	 * Logo decoded from the logo_share.png asset by shareToQQ, then written to disk by
	 * saveShareImage.
	 */
	private Bitmap shareBitmap;
	/**
	 * Despite the name, onCreate fills this with the signed-in user's own name, and the share text
	 * uses it as the sender.
	 */
	private String friendName;
	private IouManager iouManager = IouManager.getInstance();
	/** 签名状态 */
	private boolean signed = false;

	private void initViews() {
		new TitleBar(this, this).setTitle(getResources().getString(R.string.iou_detail_title));
		shareButton = (Button) findViewById(R.id.ioushare_button_share);
		ivTopIcon = (ImageView) findViewById(R.id.ioushare_img_icon_top);
		ivSideIcon = (ImageView) findViewById(R.id.ioushare_img_icon_person);
		ivBadge = (ImageView) findViewById(R.id.ioushare_img_title_badge);
		ivStatusIcon = (ImageView) findViewById(R.id.ioushare_img_title_icon);
		ivDocument = (ImageView) findViewById(R.id.ioushare_img_title_doc);
		ivSignature = (ImageView) findViewById(R.id.ioushare_img_signature);
		layoutTop = (LinearLayout) findViewById(R.id.ioushare_layout_top);
		layoutStatus = (LinearLayout) findViewById(R.id.ioushare_layout_statusbg);
		tvTitle = (TextView) findViewById(R.id.ioushare_tv_title);
		tvSubtitle = (TextView) findViewById(R.id.ioushare_tv_title_subtitle);
		tvHint = (TextView) findViewById(R.id.ioushare_tv_title_hint);
		tvName = (TextView) findViewById(R.id.ioushare_tv_name);
		tvOtherName = (TextView) findViewById(R.id.ioushare_tv_other_name);
		tvAccount = (TextView) findViewById(R.id.ioushare_tv_account);
		tvStartDate = (TextView) findViewById(R.id.ioushare_tv_start_date);
		tvEndDate = (TextView) findViewById(R.id.ioushare_tv_end_date);
		tvInterest = (TextView) findViewById(R.id.ioushare_tv_interest);
		tvTotal = (TextView) findViewById(R.id.ioushare_tv_total);
		tvStatusText = (TextView) findViewById(R.id.ioushare_tv_title_statustext);
		layoutSign = (LinearLayout) findViewById(R.id.ioushare_layout_sign);
		tvSignHint = (TextView) findViewById(R.id.ioushare_tv_sign_hint);
		shareButton.setOnClickListener(this);
		layoutSign.setOnClickListener(this);
		tvSignHint.setOnClickListener(this);
		refreshView();
	}

	/** 界面数据更新 */
	private void refreshView() {
		// Re-read on every refresh, so a status change made while the signature screen was open is
		// seen when this page returns.
		status = getUserStatus();
		if (iou.createBy == 2) {// 借条
			ivBadge.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_ic_shou));
			layoutStatus.setBackgroundResource(R.drawable.jietiao_bg_green);
			ivTopIcon.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_ic_jietiao));
			ivSideIcon.setImageDrawable(getResources().getDrawable(R.drawable.jieshou_logo_sign));

			// Status 0 and 1 replace the title and name with a status line; every other status
			// shows the title and name.
			if (status == 0 || status == 1) {
				tvStatusText.setText(getResources().getString(R.string.iou_detail_status_share));
				tvStatusText.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.GONE);
				tvName.setVisibility(View.GONE);
			} else {
				tvStatusText.setVisibility(View.GONE);
				tvTitle.setVisibility(View.VISIBLE);
				tvName.setVisibility(View.VISIBLE);
			}
			tvTitle.setText(R.string.borrower);
			tvSubtitle.setText(R.string.sign_jietiao);
			tvHint.setText(R.string.li_lv_hint);
		} else if (iou.createBy == 1) { // 借出
			ivTopIcon.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_ic_jiechu));
			ivSideIcon.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_logo_sign));
			if (status == 0 || status == 1) {
				tvStatusText.setText(getResources().getString(R.string.iou_detail_status_confirm));
				tvStatusText.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.GONE);
				tvName.setVisibility(View.GONE);
			} else {
				tvStatusText.setVisibility(View.GONE);
				tvTitle.setVisibility(View.VISIBLE);
				tvName.setVisibility(View.VISIBLE);
			}
			tvTitle.setText(R.string.lender);
			tvSubtitle.setText(R.string.sign_jiechu);
			tvHint.setText(R.string.li_lv_min_hint);
		}

		// Once a signature bitmap exists, signed is latched to true; nothing here sets it back to
		// false.
		if (SignatureActivity.signatureBitmap != null) {
			ivSignature.setVisibility(View.VISIBLE);
			tvSignHint.setVisibility(View.GONE);
			ivSignature.setImageBitmap(SignatureActivity.signatureBitmap);
			signed = true;
		}
		tvName.setText(AccountManager.getUserInfo().getName());
		tvOtherName.setText(iou.otherName);
		tvAccount.setText(iou.account);
		tvStartDate.setText(iou.startDate);
		tvEndDate.setText(iou.endDate);
		tvInterest.setText(iou.interest);
		tvTotal.setText(iou.total);

		// Picks the status icon. Only status 3 makes ivDocument visible, while status 4 loads
		// docUrl into it without changing its visibility. An empty docUrl skips the Picasso load
		// in both cases.
		if (status == 0 || status == 1) {
			ivStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_img_shenhe));
		} else if (status == 2) {
			ivStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_img_sharing));
		} else if (status == 3) {
			ivStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_img_shenhetongguo));
			ivDocument.setVisibility(View.VISIBLE);
			String docUrl = iou.docUrl;
			if (!TextUtils.isEmpty(docUrl)) {
				Picasso.with(this)
				.load(docUrl)
				.into(ivDocument);
			}
		} else if (status == 4) {
			ivStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_img_success));
			String docUrl = iou.docUrl;
			if (!TextUtils.isEmpty(docUrl)) {
				Picasso.with(this)
				.load(docUrl)
				.into(ivDocument);
			}
		} else if (status == 5) {
			ivStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.jietiao_img_failed));
		}
	}

	/**
	 * 分享借条到QQ
	 */
	private void shareToQQ() {
		ShareSDK.getPlatformList(this);
		Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
		QQ.ShareParams params = new QQ.ShareParams();
		params.title = getResources().getString(R.string.share_content_title);
		// Example: with interest "12", the text ends in "年化利率12%，点击认领吧~". The percent sign is
		// appended here, so iou.interest must hold a bare number. A createBy other than 1 or 2
		// leaves the text unset.
		if (createBy == 1) {
			params.text = "你的朋友" + friendName + "借钱给你啦，年化利率" + iou.interest + "%，点击认领吧~";
		} else if (createBy == 2) {
			params.text = "你的朋友" + friendName + "向你借钱啦，年化利率" + iou.interest + "%，点击认领吧~";
		}
		params.setTitleUrl(shareUrl);
		// QQ takes an image path, so the asset logo is decoded and written to a file first. If the
		// asset cannot be opened, no image path is set and the share still goes out.
		try {
			InputStream logo = getAssets().open("logo_share.png");
			shareBitmap = BitmapFactory.decodeStream(logo);
			logo.close();
			params.setImagePath(saveShareImage());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The share runs after the image step whether or not the image was saved.
		qq.share(params);
		qq.setPlatformActionListener(new IOUSendShareListener(this));
	}

	/** 保存分享图片 */
	private String saveShareImage() {
		String imgPath = null;
		ByteArrayOutputStream baos = null;
		try {
			imgPath = getSharePath();
			baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] photoBytes = baos.toByteArray();
			// The file is opened only here, and the inner finally closes it even if write throws.
			if (photoBytes != null) {
				FileOutputStream fos = new FileOutputStream(new File(imgPath));
				try {
					fos.write(photoBytes);
				} finally {
					fos.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			imgPath = null;
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return imgPath;
	}

	/** 获取分享用图片路径 */
	private String getSharePath() {
		// Builds storageDir/tmp/share.png and creates the folder and an empty file if needed.
		// Failures here are only logged; a later open of the path would throw and make
		// saveShareImage return null.
		File dir = new File(AppConfig.storageDir + "/tmp/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, "share.png");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * 分享借条到微信好友
	 */
	private void shareToWechat() {
		Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
		Wechat.ShareParams params = new Wechat.ShareParams();
		params.title = getResources().getString(R.string.share_content_title);
		if (createBy == 1) {
			params.text = "你的朋友" + friendName + "借钱给你啦，年化利率" + iou.interest + "%，点击认领吧~";
		} else if (createBy == 2) {
			params.text = "你的朋友" + friendName + "向你借钱啦，年化利率" + iou.interest + "%，点击认领吧~";
		}
		params.setUrl(shareUrl);
		// WeChat receives the logo as in-memory bitmap data from the drawable, so no temporary
		// file is written.
		params.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.logo_share));
		// The webpage type makes the message a link card that points at shareUrl.
		params.setShareType(Platform.SHARE_WEBPAGE);
		wechat.share(params);
		wechat.setPlatformActionListener(new IOUSendShareErrorListener(this));
	}

	/** 送出按钮监听器 */
	private void onSendClick() {
		Intent intent = new Intent();
		if (createBy == 2) {// 借条
			if (status == 0 || status == 1) {
				DialogUtil.showDialog(this, this, getResources()
						.getString(R.string.string_auth_title), getResources().getString(R.string.string_auth_content),
						getResources().getString(R.string.string_auth_first_button));
				DialogUtil.firstButton.setOnClickListener(new IOUSendAuthSep1Listener(this));
				DialogUtil.secondButton.setOnClickListener(new IOUSendCancelClickListener(this));
			} else if (status == 5 || status == 2) {
				DialogUtil.showDialog(this, this,
						getResources().getString(R.string.string_upload_auth_fail_title),
						getResources().getString(R.string.string_upload_auth_fail_content),
						getResources().getString(R.string.string_upload_auth_fail_first_button));
				DialogUtil.firstButton.setOnClickListener(new IOUSendAuthSep2Listener(this));
				DialogUtil.secondButton.setOnClickListener(new IOUSendHideClickListener(this));
			} else {
				if (!signed) {
					DialogUtil.showDialog(this, this,
							getResources().getString(R.string.string_signature_title),
							getResources().getString(R.string.string_signature_content),
							getResources().getString(R.string.string_signature_first_button));
					DialogUtil.firstButton.setOnClickListener(new IOUSendSignatureListener(this));
					DialogUtil.secondButton.setOnClickListener(new IOUSendNoopClickListener(this));
				} else {
					// 发送RPC， 进行借条分享，获取分享链接
					IouManager.getInstance().getShareUrl(iou.id);
				}
			}
		} else if (createBy == 1) {// 借出
			if (status == 0 || status == 1) {
				DialogUtil.showDialog(this, this, getResources()
						.getString(R.string.string_auth_title), getResources().getString(R.string.string_auth_content),
						getResources().getString(R.string.string_auth_first_button));
				DialogUtil.firstButton.setOnClickListener(new IOUSendAuthSep1ResultListener(this));
				DialogUtil.secondButton.setOnClickListener(new IOUSendCloseClickListener(this));
			} else {
				if (!signed) {
					DialogUtil.showDialog(this, this,
							getResources().getString(R.string.string_signature_title),
							getResources().getString(R.string.string_signature_content),
							getResources().getString(R.string.string_signature_first_button));
					DialogUtil.firstButton.setOnClickListener(new IOUSendSignatureClickListener(this));
					DialogUtil.secondButton.setOnClickListener(new IOUSendDismissClickListener(this));
				} else {
					// 发送RPC， 进行借条分享，获取分享链接
					IouManager.getInstance().getShareUrl(iou.id);
				}
			}
		}
	}

	/** 获取当前用户状态 */
	private int getUserStatus() {
		// With no cached user the result is 0, which takes the same branches as status 1.
		UserInfo userInfo = AccountManager.getUserInfo();
		if (userInfo != null) {
			return userInfo.getStatus();
		} else {
			return 0;
		}
	}

	@Override
	public void finish() {
		// The caller receives 33 on every exit: the back button, a QQ share, or a system finish.
		setResult(33);
		// Closes any open share popup before the activity goes away.
		PopupUtil.dismissPopup();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored, so a cancelled signature screen is handled the
		// same way; only the presence of the static bitmap decides.
		if (SignatureActivity.signatureBitmap != null) {
			ivSignature.setImageBitmap(SignatureActivity.signatureBitmap);
			ivSignature.setVisibility(View.VISIBLE);
			tvSignHint.setVisibility(View.GONE);
			signed = true;
		}
		// Also re-reads the user status and redraws every field.
		refreshView();
	}

	@Override
	public void onClick(View sender) {
		// One Intent is shared by the cases; only the cases that start an activity fill it.
		Intent intent = new Intent();
		switch (sender.getId()) {
		case R.id.titlebar_layout_back:
			finish();
			break;
		case R.id.ioushare_button_share:
			onSendClick();
			break;
		// The share popup (PopupUtil) sends its QQ button, WeChat button and background here. After
		// a QQ share the page returns to MainActivity with CLEAR_TOP and closes; the WeChat case
		// stays on this page.
		case R.id.popup_first_button:
			shareToQQ();
			PopupUtil.dismissPopup();
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.popup_second_button:
			shareToWechat();
			PopupUtil.dismissPopup();
			break;
		case R.id.container:
			PopupUtil.dismissPopup();
			break;
		case R.id.ioushare_layout_sign:
			// The progress dialog is dismissed in the LegalTextEvent handler once the reply
			// arrives.
			showProgressDialog(null);
			iouManager.getLegalDocUrl(iou.id);
			break;
		case R.id.ioushare_tv_sign_hint:
			// SignatureActivity receives these extras, and its return is handled in
			// onActivityResult. docType follows iou.createBy; any other value sends no docType.
			intent.putExtra("way", 555);
			intent.putExtra("id", iou.id);
			if (iou.createBy == 2) {
				intent.putExtra("docType", DocumentApi.CODE_202);
			} else if (iou.createBy == 1) {
				intent.putExtra("docType", DocumentApi.CODE_201);
			}
			intent.setClass(this, SignatureActivity.class);
			startActivityForResult(intent, 999);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShareSDK is initialised here, before any share button can be reached.
		ShareSDK.initSDK(this, getResources().getString(R.string.app_name));
		friendName = AccountManager.getUserInfo().getName();
		setContentView(R.layout.activity_iou_send);
		// The caller must put a serializable IOUModel under "iou"; createBy and every view below
		// read from it.
		iou = (IOUModel) getIntent().getSerializableExtra("iou");
		createBy = iou.createBy;
		initViews();
		// Registered after the views exist, so the event handlers can always touch them.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Code 0 carries the legal document URL in message. Codes -125, -126 and -130 clear the saved
	 * user and open LoginActivity with isForced as a single-top launch, while this page stays
	 * open. Any other code shows message as a toast.
	 */
	public void onEventMainThread(LegalTextEvent event) {
		dismissProgress();
		if (event.code == -126 || -125 == event.code
				|| -126 == event.code || -130 == event.code) {
			dismissProgress();
			ToastUtil.showToast(this, "当前用户已失效，请重新登录");
			AccountManager.saveUserInfo(null);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("isForced", true);
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		} else if (event.code == 0) {
			String legalUrl = event.message;
			Intent intent = new Intent();
			intent.putExtra("url", legalUrl);
			intent.putExtra("title", getResources().getString(R.string.iou_legal_text_title));
			intent.setClass(this, WebViewActivity.class);
			startActivity(intent);
		} else {
			ToastUtil.showToast(this, event.message);
		}
	}

	/**
	 * Same code handling as the legal text reply. On code 0 it keeps the URL and anchors the share
	 * popup on shareButton; that popup's buttons then come back through onClick.
	 */
	public void onEventMainThread(ShareUrlEvent event) {
		dismissProgress();
		if (event.code == -126 || -125 == event.code
				|| -126 == event.code || -130 == event.code) {
			dismissProgress();
			ToastUtil.showToast(this, "当前用户已失效，请重新登录");
			AccountManager.saveUserInfo(null);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("isForced", true);
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		} else if (event.code == 0) {// 获得成功返回
			shareUrl = event.message;
			PopupUtil.showPopup(this, this, shareButton);
		} else {
			ToastUtil.showToast(this, event.message);
		}
	}
}
