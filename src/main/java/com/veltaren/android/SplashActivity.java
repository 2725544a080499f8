/*
 * Splash screen that starts a visit request at once and posts a SplashLoginChecker to the main
 * looper to run after the splash delay. The screen is left through showSignUp or
 * redirectToMainActivity, which both start the next screen and finish the splash.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.SetupVisitJob;

public class SplashActivity extends Activity {
	public UdemyApplication application;
	public boolean showSignUpOnStart = true;
	/**
	 * True between onResume and onPause, and read through isVisible.
	 */
	private boolean visible;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (UdemyApplication) getApplication();
		new SetupVisitJob(application).run();
		new Handler(Looper.getMainLooper()).postDelayed(new SplashLoginChecker(this),
				Constants.SPLASH_SCREEN_TIME_OUT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		visible = true;
	}

	@Override
	protected void onPause() {
		visible = false;
		super.onPause();
	}

	public boolean isVisible() {
		return visible;
	}

	public static void showSignUp(SplashActivity activity) {
		open(activity, SignUpActivity.class);
	}

	public static void redirectToMainActivity(SplashActivity activity) {
		open(activity, MainActivity.class);
	}

	private static void open(SplashActivity activity, Class<? extends Activity> screen) {
		activity.startActivity(new Intent(activity, screen));
		// Finishing removes the splash from the back stack, so Back does not return to it.
		activity.finish();
	}
}
