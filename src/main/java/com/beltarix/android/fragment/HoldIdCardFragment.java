package com.beltarix.android.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.beltarix.android.R;
import com.beltarix.android.activity.AuthenticationActivity;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.event.user.UploadIdCardPeopleEvent;
import com.beltarix.android.event.user.UserDetailEvent;
import com.beltarix.android.model.IOUDocument;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.util.BitmapUtil;
import com.beltarix.android.util.ToastUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 提交手持身份证照片的Fragment
 */
public class HoldIdCardFragment extends Fragment implements View.OnClickListener {

    /**
     * Set on each image tap from the host's pickPhoto and read back in onActivityResult; an empty
     * value makes any result be ignored.
     */
    private String photoPath;
    private ImageView photoImage;
    private View submitButton;
    private AuthCallback callback;

    public HoldIdCardFragment() {
    }

    /**
     * Shows the first stored document's image from the cached user detail; a null detail, a null
     * or empty list, or an empty url leaves the view as it was.
     */
    private void loadPhoto() {
        UserDetail userDetail = AccountManager.getUserDetail();
        if (userDetail != null) {
            List<IOUDocument> docs = userDetail.getIdCardWithPicDocs();
            if (docs != null && docs.size() > 0) {
                IOUDocument doc = docs.get(0);
                String imageUrl = doc.getDocUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.with(getActivity()).load(imageUrl).into(photoImage);
                }
            }
        }
    }

    private void initViews(View view) {
        photoImage = (ImageView) view.findViewById(R.id.photo_id_card_holding_image);
        submitButton = view.findViewById(R.id.submit_button);

        photoImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request code is accepted, since this fragment only starts pickPhoto with code 3.
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(photoPath)) {
            // Decoded with a 360 by 360 target; a null bitmap means no preview and no upload.
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(photoPath, 360, 360);
            if (bitmap != null) {
                // The preview is set before the upload starts, so the picked image shows even if
                // the upload later reports a failure.
                photoImage.setImageBitmap(bitmap);
                callback.showProgress("上传中...");
                int docType = DocumentApi.CODE_103;
                callback.uploadPhoto(bitmap, docType);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any activity other than AuthenticationActivity throws ClassCastException
        // here.
        callback = (AuthenticationActivity) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_id_card_holding_image:
                // Request code 3 comes back in onActivityResult, which then reads the image from
                // the path kept here.
                photoPath = callback.pickPhoto(this, 3);
                break;
            case R.id.submit_button:
                UserDetail userDetail = AccountManager.getUserDetail();
                // Submission goes ahead only once the cached user detail lists at least one such
                // document; until then the tap does nothing and shows no message.
                if (userDetail != null && userDetail.getIdCardWithPicDocs() != null
                        && userDetail.getIdCardWithPicDocs().isEmpty() == false) {
                    callback.submitInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_upload_id_card_with_face, container, false);
        initViews(v);
        loadPhoto();

        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its views exist.
        EventBus.getDefault().register(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //方法名不能随便写，固定为onEvent，如果要指定在主线程接收事件，则加上MainThread
    public void onEventMainThread(UploadIdCardPeopleEvent event) {
        // Progress is hidden first whatever the result; a failure with an empty message shows
        // nothing.
        callback.hideProgress();
        if (event.code == 0) {
            ToastUtil.showToast(getActivity(), "上传成功");
        } else if (!TextUtils.isEmpty(event.message)) {
            ToastUtil.showToast(getActivity(), event.message);
        }
    }

    //方法名不能随便写，固定为onEvent，如果要指定在主线程接收事件，则加上MainThread
    public void onEventMainThread(UserDetailEvent event) {
        callback.hideProgress();
        if (event.code == 0) {
            // A successful refresh redraws the image from the updated cached detail.
            loadPhoto();
        } else if (!TextUtils.isEmpty(event.message)) {
            ToastUtil.showToast(getActivity(), event.message);
        }
    }
}
