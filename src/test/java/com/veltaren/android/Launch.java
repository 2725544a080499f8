/*
 * Runs the app's main flows against the local API server and prints what they reach instead of
 * asserting. It covers two launches of one install, a logged-in launch followed by a push token,
 * and each lecture type in landscape.
 */
package com.veltaren.android;

import android.content.SharedPreferences;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.LectureFragment;
import com.veltaren.android.lecture.VideoLectureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.ApiStandIn;

/**
 * Starts the app on Robolectric, its host here, against the API stand-in:
 * mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void freshInstall() throws Exception {
		ApiStandIn api = Host.startApi();
		try {
			String visit = null;
			// The first pass has no visit yet, so only the second pass restarts the process;
			// awaitNewVisit then waits for a visit token that differs from the first one.
			for (String start : new String[] {"Fresh install", "Later start of the same install"}) {
				if (visit != null) {
					Host.restartProcess();
				}
				System.out.println(start + ", screen reached: " + Host.launch().getComponent().getShortClassName());
				visit = Host.awaitNewVisit(visit);
				SharedPreferences userInfo = UdemyApplication.getUserInfo(RuntimeEnvironment.getApplication());
				System.out.println("Visit held: " + visit + ", visitor: "
						+ userInfo.getString(Constants.VISITOR_TOKEN_KEY, null) + ", country: "
						+ userInfo.getString(Constants.USER_COUNTRY_KEY, null));
			}
		} finally {
			// Stopping the server in finally frees its port even when a step throws.
			api.stop();
		}
	}

	@Test
	public void pushRegistration() throws Exception {
		ApiStandIn api = Host.startApi();
		try {
			// A login, beyond this app's jobs here, left a stand-in account's token behind.
			UdemyApplication.getUserInfo(RuntimeEnvironment.getApplication()).edit()
					.putString(Constants.BEARER_TOKEN, "7f3c9a1e-alice").commit();
			// The commit above writes synchronously, so the token is stored before the splash
			// checks it.
			System.out.println("Logged-in start, screen reached: " + Host.launch().getComponent().getShortClassName());
			Host.pushToken("device-token-1");
			// Prints the registration the server kept under this token, or null if none arrived in
			// time.
			System.out.println("Registration kept by the API: " + Host.waitFor(() -> api.devices.get("device-token-1")));
		} finally {
			api.stop();
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeLectures() {
		// The land qualifier opens each lecture in landscape, so the title bar should start
		// hidden.
		for (String[] lecture : Host.LECTURES) {
			LectureFragment fragment = Host.openLecture(lecture[0], lecture[1]);
			String before = fragment.mLectureActionBarBg.getVisibility() == View.GONE ? "hidden" : "shown";
			Host.tap(fragment);
			System.out.println(lecture[0] + " lecture in landscape: title bar " + before + ", after a tap "
					+ (fragment.mLectureActionBarBg.getVisibility() == View.GONE ? "hidden" : "shown")
					+ (fragment instanceof VideoLectureFragment
							? ", controller showing: " + ((VideoLectureFragment) fragment).controller.isShowing() : ""));
		}
	}
}
