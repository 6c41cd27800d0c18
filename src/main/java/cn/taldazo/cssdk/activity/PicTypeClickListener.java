package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PicTypeClickListener implements View.OnClickListener {
	private final TaldaZoChatActivity activity;
	PicTypeClickListener(TaldaZoChatActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Opens the gallery; request code 2 is the one onActivityResult reads a picked picture for.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 2);
	}
}
