/*
 * Handles the reply to a back-side ID card upload (type 102 in UserService.uploadIdCard). A
 * document with a non-empty URL is appended to the cached UserDetail's back-side list and saved
 * through AccountManager, then an UploadIdCardReverseEvent with code 0 is posted. A null document,
 * a blank URL or a failing status posts code -1.
 */
package com.beltarix.android.callback;

import android.text.TextUtils;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.event.user.UploadIdCardFrontEvent;
import com.beltarix.android.event.user.UploadIdCardReverseEvent;
import com.beltarix.android.model.IOUDocument;
import com.beltarix.android.model.UserDetail;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class UploadIdCardReverseCallback extends ApiResponseHandler<IOUDocument, UploadIdCardReverseEvent> {
    final UserService service;

    UploadIdCardReverseCallback(UserService service) {
        this.service = service;
    }

    @Override
    public void onResult(IOUDocument data, String responseRaw) {
        // Success is judged by the returned document and its URL, not by the reply status alone.
        if(null != data && !TextUtils.isEmpty(data.getDocUrl())) {
            //上传成功获取用户详细信息,重新赋值
            UserDetail userDetail = AccountManager.getUserDetail();
            // With no cached detail nothing is stored locally, but success is still reported.
            if(null != userDetail) {
                List<IOUDocument> iouDocumentList =  userDetail.getIdCardBackDocs();
                // The first back-side document starts a new list when the cached detail has none.
                if (null == iouDocumentList)
                    iouDocumentList = new ArrayList<IOUDocument>();
                iouDocumentList.add(data);
                userDetail.setIdCardBackDocs(iouDocumentList);
                AccountManager.saveUserDetail(userDetail);
            }
            UploadIdCardReverseEvent event = new UploadIdCardReverseEvent(0, null);
            EventBus.getDefault().post(event);
        }else{
            UploadIdCardReverseEvent event = new UploadIdCardReverseEvent(-1, "\u4e0a\u4f20\u5931\u8d25");
            EventBus.getDefault().post(event);
        }

    }

    @Override
    public void onStatusFailure(int status) {
        // Runs the base handling first, then posts the -1 event so the screen also learns of
        // status failures.
        super.onStatusFailure(status);
        UploadIdCardReverseEvent event = new UploadIdCardReverseEvent(-1, "\u4e0a\u4f20\u5931\u8d25");
        EventBus.getDefault().post(event);
    }
}
