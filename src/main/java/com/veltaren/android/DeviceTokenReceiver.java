/*
 * Receives the push service's registration broadcast and passes its token extra, with the
 * device-token event name, to a DeviceTokenRegistrar running on a new thread.
 */
package com.veltaren.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltaren.android.helper.Constants;

/**
 * Takes the push service's device token and registers it off the main thread.
 */
public class DeviceTokenReceiver extends BroadcastReceiver {
	public static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String TOKEN_EXTRA = "registration_id";

	@Override
	public void onReceive(Context context, Intent intent) {
		// onReceive runs on the main thread, so the registration work gets its own thread; a
		// missing extra passes a null token.
		new Thread(new DeviceTokenRegistrar((UdemyApplication) context.getApplicationContext(),
				intent.getStringExtra(TOKEN_EXTRA), Constants.UM_EVENT_DEVICE_TOKEN)).start();
	}
}
