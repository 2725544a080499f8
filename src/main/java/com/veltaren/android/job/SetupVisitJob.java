/*
 * Requests a new visit asynchronously and records when visits were last refreshed.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.Constants;

/**
 * Asks the API for a visit; SetupVisitCallback keeps what it answers.
 */
public class SetupVisitJob implements Runnable {
	public UdemyApplication application;

	public SetupVisitJob(UdemyApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		// createVisit returns at once; the answer goes to a SetupVisitCallback that is given this
		// job.
		application.getApi().createVisit(new SetupVisitCallback(this));
	}

	public static void updateVisitRefreshTimer(UdemyApplication application) {
		// Stores the current time in milliseconds since the epoch.
		UdemyApplication.getUserInfo(application).edit()
				.putLong(Constants.VISIT_REFRESH_TOKEN_KEY, System.currentTimeMillis()).apply();
	}
}
