/*
 * Starts user requests: the detail fetch, ID document uploads through DocumentApi, and the
 * real-name submission. Each upload picks its callback from the document type code. A type that
 * matches no code sends nothing and posts no event, so the caller never hears back. The callbacks
 * then update the cached UserDetail in AccountManager and post the result event.
 */
package com.beltarix.android.callback;

import android.app.Activity;
import android.os.Bundle;

import com.beltarix.android.api.ApiClient;
import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.event.user.UploadIdCardPeopleEvent;
import com.beltarix.android.model.IOUDocument;

public class UserService {

    public void requestUserDetail(Activity activity) {
        ApiClient.execute("user/getDetail", null,new UserDetailCallback(this));
    }

    /**
     * 上传借贷单相关的身份证件
     * <pre>  
     *   参数说明: 
     *    filePath 文件存储路径
     *    suffix 文件后缀
     *    type  文件类型
     *    iouId 借贷单id
     *    activity 界面传入自己
     *    </pre>
     */
    public void uploadIdCardForIou(String filePath, String suffix, int type, long iouId, Activity activity){
        ApiResponseHandler<IOUDocument, UploadIdCardPeopleEvent> apiResponseHandler = null;
        // Type codes map to callbacks as 202 to WithIou, 201 to WithPic and 205 to WithIouPic. All
        // three post UploadIdCardPeopleEvent and append to the same with-picture list.
        if(DocumentApi.CODE_202 == type){
            apiResponseHandler = new UploadIdCardPeopleWithIouCallback(this);
        }else if(DocumentApi.CODE_201 == type){
            apiResponseHandler = new UploadIdCardPeopleWithPicCallback(this);
        }else if( DocumentApi.CODE_205 == type){
            apiResponseHandler = new UploadIdCardPeopleWithIouPicCallback(this);
        }
        if(null != apiResponseHandler){
            DocumentApi.uploadIouFile(filePath,suffix, type, iouId, apiResponseHandler);
        }
    }


    /**
     * 上传用户的身份证
     * @param filePath 文件存储路径
     * @param suffix 文件后缀
     * @param type 文件类型
     * @param activity 界面传入自己
     */
    public void uploadIdCard(String filePath, String suffix, int type, Activity activity){
        // Kept as a raw type because the three callbacks post different event classes (front,
        // reverse, people), so no single type argument fits them all.
        ApiResponseHandler apiResponseHandler = null;
        if(DocumentApi.CODE_101 == type){
            //上传身份证(正面)
            apiResponseHandler = new UploadIdCardFrontCallback(this);
        }else if(DocumentApi.CODE_102 == type){
            //上传身份证（反面）
            apiResponseHandler = new UploadIdCardReverseCallback(this);
        }else if( DocumentApi.CODE_103 == type){
            // Type 103 uses the people callback, the same event class used by the loan-record
            // uploads.
            apiResponseHandler = new UploadIdCardPeopleCallback(this);
        }
        if(null != apiResponseHandler){
            DocumentApi.uploadFile(filePath,suffix, type, apiResponseHandler);
        }
    }

    /**
     * 用户上传自己的真实姓名和身份证号
     * @param name String 真实姓名
     * @param idNum String 身份证号
     * @param activity
     */
    public void setNameAndIdNum(String name, String idNum, Activity activity){
        Bundle data = new Bundle();
        data.putString("name",name);
        data.putString("idNum",idNum);
        // The name and ID number are handed to the callback as well as sent in the bundle.
        ApiClient.execute("user/setNameAndIDNum", data, new NameAndIdCardCallback(this,name,idNum));
    }
}
