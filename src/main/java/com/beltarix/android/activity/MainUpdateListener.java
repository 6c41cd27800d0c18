/*
 * Callback for the update agent's check: status 0 shows the update dialog with the returned
 * response, statuses 2 and 3 show a short toast, and status 1 or any other value does nothing.
 */
package com.beltarix.android.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MainUpdateListener implements UmengUpdateListener {
	
    final MainActivity activity; 

    
    MainUpdateListener(MainActivity activity) {
		this.activity = activity;
	}


	@Override
    public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
        switch (updateStatus) {
        case 0: 
            // Only this branch uses updateInfo, and the dialog is shown over MainActivity.
            UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
            break;
        case 1: 
            
            break;
        case 2: 
        	Toast.makeText(activity, "wifi开启失败", Toast.LENGTH_SHORT).show();
            break;
        case 3: 
        	Toast.makeText(activity, "连接超时，请重试", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
