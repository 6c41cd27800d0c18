/*
 * Sets up process-wide state when the app starts. onCreate records the instance for getInstance,
 * starts the TaldaZo and JPush SDKs, and caches the JPush registration ID. It then registers a
 * HomeKeyReceiver for system-dialog-close broadcasts. Activities passed to addActivity are kept in
 * a list, and gestureIntent is a static slot that HomeKeyReceiver fills.
 */
package com.beltarix.android;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;
import cn.taldazo.cssdk.customer.TaldaZo;

import java.util.LinkedList;
import java.util.List;

public class BeltaRixApplication extends Application {
	public static String registrationId;

	/**
	 * Null until onCreate runs, so getInstance returns null if it is called earlier.
	 */
	private static Application instance;
	private List<Activity> activities = new LinkedList<Activity>();

	private BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver(this);

	public static Application getInstance() {
		return instance;
	}
	public static Intent gestureIntent;

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		TaldaZo.getInstance(this);
		JPushInterface.init(this);
		// Read only after JPushInterface.init on the line above.
		registrationId = JPushInterface.getRegistrationID(this);
		IntentFilter homeKeyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(homeKeyReceiver, homeKeyFilter);

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
