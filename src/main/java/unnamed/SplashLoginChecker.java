package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;

/**
 * Runs after the splash delay; does nothing if the activity is no longer visible, so a closed
 * splash never navigates.
 */
public class SplashLoginChecker implements Runnable {
	final SplashActivity activity;

	public SplashLoginChecker(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isVisible()) {
			SharedPreferences settings = UdemyApplication.getInstance()
					.getSharedPreferences("UserInfo",
							Context.MODE_PRIVATE);
			// If a bearer token is already set
			if (settings.contains("com.veltaren.android.sa.fiverrSelling101Five.user.bearer_token")) {
				// Set the token
				UdemyAPIConstants.bearerToken = settings.getString(
						"com.veltaren.android.sa.fiverrSelling101Five.user.bearer_token", null);
				activity.application.mLoggedUserEmail = settings.getString(
						"com.veltaren.android.sa.fiverrSelling101Five.user.logged_in_user_email", null);
				// A stored token is only restored here; the login task decides where to go next.
				new SplashLoginTask(this, activity).execute();

			} else {
				// Clearing both keeps a stale token or email from surviving when no token is
				// stored.
				UdemyAPIConstants.bearerToken = null;
				activity.application.mLoggedUserEmail = null;
				// Sign-up is skipped when a deep link needs a logged-in user or for UFB apps.
				if (activity.showSignUpOnStart
						&& !settings.getBoolean("deeplink_needs_logged_in_user",
								false) && !activity.application.isUfbApp()) {
					SplashActivity.showSignUp(activity);

				} else {
					SplashActivity.redirectToMainActivity(activity);
				}
			}
		}
	}
}
