package org.android.agoo.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.proguard.av;

public abstract class AgooBaseReceiver extends BroadcastReceiver {

	/**
	 * Final so subclasses override handleReceive instead; a throw from av.a skips handleIntent,
	 * and every failure here is swallowed.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		try{
			// runs handleReceive through av, then passes the intent on with this receiver's tag
			av.a(new ReceiveTask(this, context, intent));
			ReceiverHelper.handleIntent(context, intent, getAppTag(context));
		}catch(Throwable t){}
	}

	protected void handleReceive(Context context, Intent intent) {

	}

	protected abstract String getAppTag(Context context);
}
