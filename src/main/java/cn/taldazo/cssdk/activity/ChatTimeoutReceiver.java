/*
 * Each broadcast asks ChatManager to load history from TaldaZoChatActivity.lastChatTime, unless
 * the activity flags a load as already in progress, in which case it only counts a skipped
 * attempt.
 */
package cn.taldazo.cssdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.taldazo.cssdk.manager.ChatManager;

class ChatTimeoutReceiver extends BroadcastReceiver {
	private final TaldaZoChatActivity activity;
	ChatTimeoutReceiver(TaldaZoChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A load is sent when none is flagged, or once historyRetryCount has passed 5, e.g. after
		// six skipped broadcasts if the count started at 0.
		if(!activity.isLoadingHistory || activity.historyRetryCount >5) {
			ChatManager.getInstance().loadHistory(TaldaZoChatActivity.lastChatTime,-1L);
			TaldaZoChatActivity.isLoadingMore = true;
			// Setting the flag sends later broadcasts to the counting branch until the flag is
			// cleared.
			activity.isLoadingHistory = true;
		} else {
			activity.historyRetryCount ++;
		}
	}
}
