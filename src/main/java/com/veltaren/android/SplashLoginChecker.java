/*
 * Decides where the splash screen goes when run, but only while the activity is visible. When a
 * bearer token is stored, it restores the token and the logged-in email into shared state and
 * starts SplashLoginTask. Otherwise it clears both and sends the user to sign-up or the main
 * activity.
 */
package com.veltaren.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

public class SplashLoginChecker implements Runnable {
	final SplashActivity activity;

	public SplashLoginChecker(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Once the activity is no longer visible, nothing is read or changed.
		if (activity.isVisible()) {
			SharedPreferences settings = UdemyApplication.getInstance()
					.getSharedPreferences(Constants.USER_INFO_PREF_STR,
							Context.MODE_PRIVATE);
			// If a bearer token is already set
			if (settings.contains(Constants.BEARER_TOKEN)) {
				// Set the token
				UdemyAPIConstants.bearerToken = settings.getString(
						Constants.BEARER_TOKEN, null);
				activity.application.mLoggedUserEmail = settings.getString(
						Constants.UDEMY_LOGGED_USER_EMAIL, null);
				// The task receives both this checker and the activity.
				new SplashLoginTask(this, activity).execute();

			} else {
				UdemyAPIConstants.bearerToken = null;
				activity.application.mLoggedUserEmail = null;
				// Sign-up is shown only when showSignUpOnStart is set, the DL_NEEDS_LOGGED_IN_USER
				// flag is false or absent, and isUfbApp is false; any other combination goes to
				// the main activity.
				if (activity.showSignUpOnStart
						&& !settings.getBoolean(Constants.DL_NEEDS_LOGGED_IN_USER,
								false) && !activity.application.isUfbApp()) {
					SplashActivity.showSignUp(activity);

				} else {
					SplashActivity.redirectToMainActivity(activity);
				}
			}
		}
	}
}
