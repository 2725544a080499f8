/*
 * Builds a JSON object of device details, with an optional user id.
 */
package com.veltaren.android.helper;

import android.content.pm.PackageManager;
import android.os.Build;

import com.veltaren.android.UdemyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class AnalyticsHelper {
	/**
	 * The device's own values as the platform reports them, with the user's id when there is one.
	 */
	public static JSONObject getDeviceParameters(String userId)
			throws JSONException, PackageManager.NameNotFoundException {
		// Needs UdemyApplication.onCreate to have run, because getInstance returns null before
		// that.
		UdemyApplication application = UdemyApplication.getInstance();
		JSONObject parameters = new JSONObject();
		// With userId null the key is left out, as DeviceTokenTest expects for a logged-out
		// device.
		if (userId != null) {
			parameters.put("userId", userId);
		}
		// Locale.toString gives a form like en_US.
		return parameters.put("model", Build.MODEL)
				.put("osVersion", Build.VERSION.RELEASE)
				.put("appVersion", application.getPackageManager()
						.getPackageInfo(application.getPackageName(), 0).versionName)
				.put("locale", Locale.getDefault().toString());
	}
}
