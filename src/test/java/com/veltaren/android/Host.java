package com.veltaren.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.ArticleLectureFragment;
import com.veltaren.android.lecture.LectureActivity;
import com.veltaren.android.lecture.LectureFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Objects;
import java.util.function.Supplier;

import api.ApiStandIn;

/**
 * The host's part in runs and tests: the API stand-in, the launcher icon and the passing time.
 */
public class Host {
	/**
	 * Starts the API stand-in for a new process of the app and points the app at it.
	 */
	public static ApiStandIn startApi() throws IOException {
		forgetProcessMemory();
		ApiStandIn api = new ApiStandIn();
		// Must be set before getApi first runs, because the client keeps the base URL it was built
		// with.
		UdemyAPIConstants.baseUrl = api.url();
		return api;
	}

	/**
	 * Starts the splash as the launcher icon does, lets its delay pass and returns the screen it
	 * opened.
	 */
	public static Intent launch() throws InterruptedException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// Moves the paused main looper ahead by the splash delay so the posted checker runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_TIME_OUT));
		// The checker can start a login task whose result posts later, so this polls for the
		// started screen.
		return waitFor(() -> shadowOf(splash).peekNextStartedActivity());
	}

	/**
	 * Sends the push service's registration broadcast with a device token, as the device does.
	 */
	public static void pushToken(String token) {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits delivery to this app's receivers.
		context.sendBroadcast(new Intent(DeviceTokenReceiver.REGISTRATION)
				.setPackage(context.getPackageName()).putExtra(DeviceTokenReceiver.TOKEN_EXTRA, token));
	}

	/**
	 * A later start of the same install: a new process holds none of the last one's memory.
	 */
	public static void restartProcess() {
		forgetProcessMemory();
		// Running onCreate again reloads the visit tokens from preferences, as a new process does.
		RuntimeEnvironment.getApplication().onCreate();
	}

	private static void forgetProcessMemory() {
		UdemyAPIConstants.bearerToken = null;
		UdemyAPIRequestInterceptor.visitToken = null;
		UdemyAPIRequestInterceptor.visitorToken = null;
	}

	/**
	 * Waits for the app to hold a visit other than the one given.
	 */
	public static String awaitNewVisit(String previous) throws InterruptedException {
		// Returns null while the token is unchanged, which keeps waitFor polling.
		return waitFor(() -> Objects.equals(previous, UdemyAPIRequestInterceptor.visitToken) ? null
				: UdemyAPIRequestInterceptor.visitToken);
	}

	// One lecture of each asset type, with its HTML or URL
	public static final String[][] LECTURES = {{LectureActivity.ASSET_ARTICLE, "<h1>Pricing</h1><p>Start low.</p>"},
			{LectureActivity.ASSET_PDF, "http://127.0.0.1/lecture.pdf"},
			{LectureActivity.ASSET_VIDEO, "http://127.0.0.1/lecture.mp4"},
			{LectureActivity.ASSET_VIDEO_MASHUP, "http://127.0.0.1/mashup.mp4"}};

	/**
	 * Opens a lecture as the screen that lists a course's lectures does.
	 */
	public static LectureFragment openLecture(String assetType, String content) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class)
				.putExtra(LectureActivity.EXTRA_TITLE, "Lecture: " + assetType)
				.putExtra(LectureActivity.EXTRA_ASSET_TYPE, assetType)
				.putExtra(LectureActivity.EXTRA_CONTENT, content);
		return (LectureFragment) Robolectric.buildActivity(LectureActivity.class, intent).setup().get()
				.getFragmentManager().findFragmentById(android.R.id.content);
	}

	/**
	 * A tap on the lecture's content: the article's web view takes the finger's touches, the
	 * others a click.
	 */
	public static void tap(LectureFragment lecture) {
		View content = lecture.getView().findViewById(R.id.lecture_content);
		if (lecture instanceof ArticleLectureFragment) {
			// DOWN and then UP, because the article's listener acts only on UP.
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
				content.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
			}
		} else {
			// performClick runs the click listener that the PDF and video fragments set.
			content.performClick();
		}
	}

	/**
	 * Runs the main looper, where background work posts its results, until the value is there.
	 */
	public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
		// At most 400 rounds of 25 ms, about 10 seconds, before it gives up and returns null.
		for (int i = 0; i < 400; i++) {
			// Idling first delivers the results that background threads have posted to the main
			// looper.
			shadowOf(Looper.getMainLooper()).idle();
			T got = value.get();
			if (got != null) {
				return got;
			}
			Thread.sleep(25);
		}
		return null;
	}
}
