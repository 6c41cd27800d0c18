/*
 * Handles the reply when UserService.uploadIdCardForIou sends type 202. A document with a
 * non-empty URL is appended to the cached UserDetail's with-picture ID list and saved, then code 0
 * is posted as an UploadIdCardPeopleEvent; a null document or blank URL posts -1.
 */
package com.beltarix.android.callback;

import android.text.TextUtils;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.event.user.UploadIdCardPeopleEvent;
import com.beltarix.android.model.IOUDocument;
import com.beltarix.android.model.UserDetail;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class UploadIdCardPeopleWithIouCallback extends ApiResponseHandler<IOUDocument, UploadIdCardPeopleEvent> {
    final UserService service;

    UploadIdCardPeopleWithIouCallback(UserService service) {
        this.service = service;
    }

    @Override
    public void onResult(IOUDocument data, String responseRaw) {

        if(null != data && !TextUtils.isEmpty(data.getDocUrl())) {
            //上传成功获取用户详细信息,重新赋值
            UserDetail userDetail = AccountManager.getUserDetail();
            // Without a cached detail the success event is still posted, but the document is not
            // kept locally.
            if(null != userDetail) {
                List<IOUDocument> iouDocumentList =  userDetail.getIdCardWithPicDocs();
                // A missing list is replaced by a new one, so the first document can still be
                // appended.
                if (null == iouDocumentList)
                    iouDocumentList = new ArrayList<IOUDocument>();
                iouDocumentList.add(data);
                userDetail.setIdCardWithPicDocs(iouDocumentList);
                AccountManager.saveUserDetail(userDetail);
            }
            UploadIdCardPeopleEvent event = new UploadIdCardPeopleEvent(0, null);
            EventBus.getDefault().post(event);
        }else{
            UploadIdCardPeopleEvent event = new UploadIdCardPeopleEvent(-1, "\u4e0a\u4f20\u5931\u8d25");
            EventBus.getDefault().post(event);
        }
    }
}
