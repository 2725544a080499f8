/*
 * Checks which screen the splash opens and what becomes of the stored token in each case: an
 * accepted token, one the API refuses, an unreachable API, and no token.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.veltaren.android.helper.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private ApiStandIn api;
	private SharedPreferences userInfo;

	@Before
	public void setUp() throws Exception {
		api = Host.startApi();
		userInfo = UdemyApplication.getUserInfo(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		api.stop();
	}

	private String screenAfterSplash() throws InterruptedException {
		return Host.launch().getComponent().getClassName();
	}

	@Test
	public void knownTokenOpensMainScreenAndSavesUser() throws Exception {
		// commit rather than apply, so the token is written before the launch reads it.
		userInfo.edit().putString(Constants.BEARER_TOKEN, "7f3c9a1e-alice").commit();
		assertEquals(MainActivity.class.getName(), screenAfterSplash());
		assertEquals(Long.valueOf(101), UdemyApplication.getLoggedInUser(RuntimeEnvironment.getApplication()).getId());
	}

	@Test
	public void refusedTokenIsRemovedAndSignUpShows() throws Exception {
		userInfo.edit().putString(Constants.BEARER_TOKEN, "unknown").commit();
		// The server refuses this token with 401, so the login task removes it and the checker
		// runs again, now with no token.
		assertEquals(SignUpActivity.class.getName(), screenAfterSplash());
		assertFalse(userInfo.contains(Constants.BEARER_TOKEN));
	}

	@Test
	public void unreachableApiKeepsSessionAndOpensMainScreen() throws Exception {
		userInfo.edit().putString(Constants.BEARER_TOKEN, "7f3c9a1e-alice").commit();
		// With the server down, the call fails without a response, which does not count as a
		// refusal, so the session is kept.
		api.stop();
		assertEquals(MainActivity.class.getName(), screenAfterSplash());
		assertTrue(userInfo.contains(Constants.BEARER_TOKEN));
	}

	@Test
	public void withoutTokenSignUpShowsUnlessDeepLinkNeedsUser() throws Exception {
		assertEquals(SignUpActivity.class.getName(), screenAfterSplash());
		// The second launch sees the deep-link flag and goes to the main screen even with no
		// token.
		userInfo.edit().putBoolean(Constants.DL_NEEDS_LOGGED_IN_USER, true).commit();
		assertEquals(MainActivity.class.getName(), screenAfterSplash());
	}
}
