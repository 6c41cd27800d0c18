/*
 * Collects a name, an ID number and two card photos, with request code 1 for the front image and 2
 * for the back, and sends them for verification. A tap on an image asks the host to pick a photo
 * and keeps the returned path; onActivityResult shows the decoded bitmap and asks the host to
 * upload it as CODE_101 or CODE_102. Submitting needs both text fields filled and both document
 * lists present in the cached user detail, then calls UserService. Results arrive as EventBus
 * events on the main thread while the view exists, and a successful NameAndIdCardEvent tells the
 * host the user is verified.
 */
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
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.beltarix.android.R;
import com.beltarix.android.activity.AuthenticationActivity;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.user.NameAndIdCardEvent;
import com.beltarix.android.event.user.UploadIdCardFrontEvent;
import com.beltarix.android.event.user.UploadIdCardReverseEvent;
import com.beltarix.android.event.user.UserDetailEvent;
import com.beltarix.android.model.IOUDocument;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.BitmapUtil;
import com.beltarix.android.util.ToastUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 提交身份证信息的Fragment
 */
public class IdCardFragment extends Fragment implements View.OnClickListener {

    /**
     * One path shared by both image slots; each tap overwrites it, and onActivityResult uses the
     * request code to decide which slot the image belongs to.
     */
    private String photoPath;
    private ImageView frontImage;
    private ImageView backImage;
    private EditText nameEdit;
    private EditText idNumEdit;
    private View uploadButton;
    private AuthCallback callback;

    public IdCardFragment() {
    }

    /**
     * Fills each photo from the first document of its list and the two fields from the cached user
     * info; anything null or empty is skipped and leaves the view as it was.
     */
    private void loadUserDetail() {
        UserDetail userDetail = AccountManager.getUserDetail();
        if (userDetail != null) {
            List<IOUDocument> frontDocs = userDetail.getIdCardDocs();
            if (frontDocs != null && frontDocs.size() > 0) {
                IOUDocument doc = frontDocs.get(0);
                String imageUrl = doc.getDocUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.with(getActivity()).load(imageUrl).into(frontImage);
                }
            }
            List<IOUDocument> backDocs = userDetail.getIdCardBackDocs();
            if (backDocs != null && backDocs.size() > 0) {
                IOUDocument doc = backDocs.get(0);
                String imageUrl = doc.getDocUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.with(getActivity()).load(imageUrl).into(backImage);
                }
            }

            // Runs again on every successful user detail refresh, so text the user typed is
            // replaced by the cached values.
            UserInfo userInfo = userDetail.getUserInfo();
            if (userInfo != null) {
                nameEdit.setText(userInfo.getName());
                idNumEdit.setText(userInfo.getIdNum());
            }

        }
    }

    private void initViews(View view) {
        frontImage = (ImageView) view.findViewById(R.id.front_image);
        backImage = (ImageView) view.findViewById(R.id.back_image);
        nameEdit = (EditText) view.findViewById(R.id.name_edit);
        idNumEdit = (EditText) view.findViewById(R.id.id_num_edit);
        uploadButton = view.findViewById(R.id.upload_button);

        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    private void submitAuthentication() {
        // Text is taken as typed, without trimming, so a field holding only spaces counts as
        // filled.
        String name = nameEdit.getText().toString();
        String idNum = idNumEdit.getText().toString();
        UserDetail userDetail = AccountManager.getUserDetail();
        // Both card photo lists must already be non-empty in the cached detail; if any check fails
        // the button does nothing and shows no message.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNum) && userDetail != null
                && userDetail.getIdCardDocs() != null && userDetail.getIdCardDocs().isEmpty() == false
                && userDetail.getIdCardBackDocs() != null && userDetail.getIdCardBackDocs().isEmpty() == false) {
            UserService userService = new UserService();
            userService.setNameAndIdNum(name, idNum, getActivity());
            // Each of the four event handlers below calls hideProgress first, so whichever event
            // arrives next closes this progress.
            callback.showProgress("上传中...");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or an empty kept path ends here with no preview and no upload.
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(photoPath)) {
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(photoPath, 360, 360);
            if (bitmap != null) {
                // Codes 1 and 2 choose the preview slot; any other code shows no preview but still
                // goes on to upload.
                switch (requestCode) {
                    case 1:
                        frontImage.setImageBitmap(bitmap);
                        break;
                    case 2:
                        backImage.setImageBitmap(bitmap);
                        break;
                    default:
                        break;
                }
                callback.showProgress("上传中...");
                // Example: request code 1 uploads as CODE_101, while 2, like any other code,
                // uploads as CODE_102.
                int docType = 1 == requestCode
                        ? DocumentApi.CODE_101 : DocumentApi.CODE_102;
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
            case R.id.front_image:
                // front
                photoPath = callback.pickPhoto(this, 1);
                break;
            case R.id.back_image:
                // back
                photoPath = callback.pickPhoto(this, 2);
                break;
            case R.id.upload_button:
                submitAuthentication();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_upload_id_card, container, false);
        initViews(v);
        loadUserDetail();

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
    public void onEventMainThread(NameAndIdCardEvent event) {
        callback.hideProgress();
        if (event.code == 0) {
            // Only this event finishes the flow: on success the host is told through onVerified.
            callback.onVerified();
        } else if (!TextUtils.isEmpty(event.message)) {
            ToastUtil.showToast(getActivity(), event.message);
        }
    }

    //方法名不能随便写，固定为onEvent，如果要指定在主线程接收事件，则加上MainThread
    public void onEventMainThread(UploadIdCardFrontEvent event) {
        // Front and back upload results are handled alike: a toast on success, the server message
        // on failure, nothing when that message is empty.
        callback.hideProgress();
        if (event.code == 0) {
            ToastUtil.showToast(getActivity(), "上传成功");
        } else if (!TextUtils.isEmpty(event.message)) {
            ToastUtil.showToast(getActivity(), event.message);
        }
    }

    //方法名不能随便写，固定为onEvent，如果要指定在主线程接收事件，则加上MainThread
    public void onEventMainThread(UploadIdCardReverseEvent event) {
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
            // A successful refresh refills both images and both text fields from the cache.
            loadUserDetail();
        } else if (!TextUtils.isEmpty(event.message)) {
            ToastUtil.showToast(getActivity(), event.message);
        }
    }
}
