/*
 * Application object that loads stored visit tokens into the request interceptor when the process
 * starts and keeps the user's details in one private preferences file. It builds the Retrofit API
 * client once, on first use. registerDevice sends a JSON body through that shared client on the
 * calling thread.
 */
package com.veltaren.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;

public class UdemyApplication extends Application {
	/**
	 * Set in onCreate; static callers such as AnalyticsHelper get null before that.
	 */
	private static UdemyApplication instance;

	public String mLoggedUserEmail;
	private UdemyAPI mApi;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Tokens saved by an earlier process go back into the interceptor's static fields, so this
		// process's requests carry the same cookies; a missing key leaves the field null.
		SharedPreferences userInfo = getUserInfo(this);
		UdemyAPIRequestInterceptor.visitorToken = userInfo.getString(Constants.VISITOR_TOKEN_KEY, null);
		UdemyAPIRequestInterceptor.visitToken = userInfo.getString(Constants.VISIT_TOKEN_KEY, null);
	}

	public static UdemyApplication getInstance() {
		return instance;
	}

	public static SharedPreferences getUserInfo(Context context) {
		return context.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
	}

	public void addToSharedPref(String key, String value) {
		getUserInfo(this).edit().putString(key, value).apply();
	}

	public boolean isUfbApp() {
		return Constants.BM_CHANNEL_UFB_APP.equals(getString(R.string.bm_channel));
	}

	/**
	 * The user that the login saved, or null when nobody is logged in.
	 */
	public static User getLoggedInUser(Context context) {
		SharedPreferences userInfo = getUserInfo(context);
		// The contains check is needed because getLong would return 0 for a missing id, which
		// would look like a user with id 0.
		if (!userInfo.contains(Constants.LOGGED_IN_USER_ID)) {
			return null;
		}
		return new User(userInfo.getLong(Constants.LOGGED_IN_USER_ID, 0),
				userInfo.getString(Constants.UDEMY_LOGGED_USER_EMAIL, null));
	}

	public static void setLoggedInUser(Context context, User user) {
		// putLong unboxes the id, so a user with a null id throws NullPointerException here.
		getUserInfo(context).edit().putLong(Constants.LOGGED_IN_USER_ID, user.getId())
				.putString(Constants.UDEMY_LOGGED_USER_EMAIL, user.getEmail()).apply();
	}

	/**
	 * Sends the event and the device's parameters to the API's device registration, on the
	 * calling thread.
	 */
	public static void registerDevice(UdemyApplication application, String eventName,
			JSONObject parameters) throws JSONException {
		// Body shape: {"eventName": eventName, "parameters": parameters}.
		JSONObject registration = new JSONObject().put("eventName", eventName).put("parameters", parameters);
		application.getApi().registerDevice(new TypedByteArray("application/json; charset=UTF-8",
				registration.toString().getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Built on first use, so that the base URL set before that is the one called.
	 */
	public synchronized UdemyAPI getApi() {
		// synchronized keeps two threads from each building a client; once mApi is built, later
		// changes to baseUrl are not seen.
		if (mApi == null) {
			mApi = new RestAdapter.Builder().setEndpoint(UdemyAPIConstants.baseUrl)
					.setRequestInterceptor(new UdemyAPIRequestInterceptor()).build()
					.create(UdemyAPI.class);
		}
		return mApi;
	}
}
