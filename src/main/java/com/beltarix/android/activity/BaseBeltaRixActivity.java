/*
 * Common base for the app's screens: it registers each activity with the application, holds at
 * most one loading dialog at a time, reports pause and resume to the analytics agent, and ties a
 * screen-state listener to the gesture-lock setting. The listener is built in onCreate, registered
 * in onStart only while gesture lock is enabled, and unregistered by finish or onDestroy.
 * screenListening records whether an unregister is still owed.
 */
package com.beltarix.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.beltarix.android.ScreenListener;
import com.beltarix.android.BeltaRixApplication;
import com.beltarix.android.LoadingDialog;
import com.beltarix.android.callback.AccountManager;

public abstract class BaseBeltaRixActivity extends FragmentActivity implements View.OnClickListener {

	private LoadingDialog progressDialog;
	static boolean screenTurnedOff = false;
	private boolean screenListening;
	private ScreenListener screenListener;

    /**
     * 显示进度框
     */
    protected void showProgressMessage(int messageID) {
        showProgressDialog(getString(messageID));
    }

    /**
     * Any dialog already held is dismissed first, so repeated calls replace the dialog instead of
     * stacking them.
     */
    protected void showProgressDialog(String msg) {
       
        dismissProgress();

        
        progressDialog = new LoadingDialog(this);

        progressDialog.setMessage(msg);
        
        progressDialog.show();
    }

    /**
     * 取消进度框
     */
    protected void dismissProgress() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Cleared even when the dialog was not showing, so the next call always builds a fresh
        // one.
        progressDialog = null;
    }

    public void finishAndStopListening(){
    	finish();
    	// finish() above already unregisters and clears the flag, so this check normally finds it
    	// false.
    	if(screenListening){
    		screenListener.unregister();
    		screenListening=false;
    	}
    }
    
    @Override
    public void finish() {

        super.finish();
        if(screenListening){
        	screenListener.unregister();
        	screenListening=false;
    	}
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        ((BeltaRixApplication)BeltaRixApplication.getInstance()).addActivity(this);
        screenListener = new ScreenListener(this);
        
        // The push registration id is fetched once and cached on the application class, and later
        // screens reuse it while it is non-empty.
        if(TextUtils.isEmpty(BeltaRixApplication.registrationId))
        	BeltaRixApplication.registrationId=JPushInterface.getRegistrationID(this);
    	
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Home returns false without calling super; Back ends the screen through
        // finishAndStopListening and consumes the key.
        case KeyEvent.KEYCODE_HOME:
        	return false;
        case KeyEvent.KEYCODE_BACK:
            finishAndStopListening();
            return true;
        }
    	
        return super.onKeyDown(keyCode, event); 
    	
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume(); 
    	MobclickAgent.onResume(this);
    	// A pending gesture-lock screen is started once and then cleared, so the next resume does
    	// not launch it again.
    	if(BeltaRixApplication.gestureIntent!=null){
    		startActivity(BeltaRixApplication.gestureIntent);
    		BeltaRixApplication.gestureIntent=null;
    	}
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed without finish(), as on rotation, stops listening here.
        if(screenListening){
        	screenListener.unregister();
        	screenListening=false;
        }
    }

    @Override
    protected void onStart() {
    	
    	super.onStart();
    	boolean gestureEnabled = AccountManager.isGestureEnabled();
		// Registration happens on every start while gesture lock is enabled, and the callback is
		// given this activity.
		if(gestureEnabled){
			screenListening=true;
			screenListener.register(new GestureLockCallback(this));
		}
    }
    
}
