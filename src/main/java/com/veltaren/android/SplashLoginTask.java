package com.veltaren.android;

import android.os.AsyncTask;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import java.net.HttpURLConnection;

import retrofit.RetrofitError;

/**
 * Asks the API for the user of the restored token. The main screen follows when the user comes
 * back or the API can't be reached; a refused token is removed and the checker runs again.
 */
public class SplashLoginTask extends AsyncTask<Void, Void, Boolean> {
	final SplashLoginChecker checker;
	final SplashActivity activity;

	public SplashLoginTask(SplashLoginChecker checker, SplashActivity activity) {
		this.checker = checker;
		this.activity = activity;
	}

	/**
	 * Returns whether the API refused the token.
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// A successful getMe stores the user's id and email as the logged-in user.
			UdemyApplication.setLoggedInUser(activity.application, activity.application.getApi().getMe());
			return false;
		} catch (RetrofitError e) {
			L.e(e);
			// Only a 401 counts as refused. Other HTTP errors, and network failures that have no
			// response, still lead to the main screen.
			return e.getResponse() != null
					&& e.getResponse().getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED;
		}
	}

	@Override
	protected void onPostExecute(Boolean tokenRefused) {
		if (tokenRefused) {
			// apply() updates the in-memory preferences at once, so the checker below no longer
			// sees the token.
			UdemyApplication.getUserInfo(activity).edit().remove(Constants.BEARER_TOKEN).apply();
			checker.run();
		} else {
			SplashActivity.redirectToMainActivity(activity);
		}
	}
}
