/*
 * Records a device push token and registers the device when run. It builds device parameters for
 * the logged-in user, if any, and adds the token. It then saves the token to the private user-info
 * preferences and passes the parameters with the event name to UdemyApplication.registerDevice.
 */
package com.veltaren.android;

import android.content.Context;

import com.veltaren.android.helper.AnalyticsHelper;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import org.json.JSONObject;

public class DeviceTokenRegistrar implements Runnable {
	final UdemyApplication application;
	final String deviceToken, eventName;

	public DeviceTokenRegistrar(UdemyApplication application,
			String deviceToken, String eventName) {
		this.application = application;
		this.deviceToken = deviceToken;
		this.eventName = eventName;
	}

	@Override
	public void run() {
		try {
			// userId stays null when no user is logged in or the user has no id, and
			// getDeviceParameters is then called with null.
			String userId = null;
			if (UdemyApplication.getLoggedInUser(application) != null
					&& UdemyApplication.getLoggedInUser(application).getId() != null) {
				userId = UdemyApplication.getLoggedInUser(application).getId().toString();
			}
			JSONObject deviceParameters = AnalyticsHelper
					.getDeviceParameters(userId);
			deviceParameters.put("deviceToken", deviceToken);

			// commit writes synchronously, so the token is stored before registerDevice is called.
			application
					.getSharedPreferences(Constants.USER_INFO_PREF_STR,
							Context.MODE_PRIVATE)
					.edit()
					.putString(
							Constants.DEVICE_TOKEN_KEY,
							deviceToken).commit();
			UdemyApplication.registerDevice(application, eventName,
					deviceParameters);

		} catch (Throwable e) {
			// Throwable is caught, so errors as well as exceptions end here and are only logged,
			// never rethrown.
			L.e(e);
		}

	}
}
