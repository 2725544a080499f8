/*
 * Checks how visit answers are kept. A launch stores the visit, visitor and country, and a later
 * process start keeps the visitor while getting a new visit. An answer with a blank hash leaves
 * the stored visitor as it was.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.Visit;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.SetupVisitCallback;
import com.veltaren.android.job.SetupVisitJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class VisitTest {
	private final UdemyApplication application = (UdemyApplication) RuntimeEnvironment.getApplication();
	private final SharedPreferences userInfo = UdemyApplication.getUserInfo(application);

	@Test
	public void startKeepsVisitAndLaterStartKeepsVisitor() throws Exception {
		ApiStandIn api = Host.startApi();
		try {
			Host.launch();
			String visit = Host.awaitNewVisit(null);
			String visitor = userInfo.getString(Constants.VISITOR_TOKEN_KEY, null);
			assertEquals(visit, userInfo.getString(Constants.VISIT_TOKEN_KEY, null));
			assertEquals("US", userInfo.getString(Constants.USER_COUNTRY_KEY, null));

			// restartProcess clears the interceptor's fields and reruns onCreate, which reloads
			// the visitor token from preferences.
			Host.restartProcess();
			assertEquals(visitor, UdemyAPIRequestInterceptor.visitorToken);
			Host.launch();
			// The interceptor sends the stored visitor cookie, so the server reuses that visitor
			// while issuing a new visit.
			assertNotEquals(visit, Host.awaitNewVisit(visit));
			assertEquals(visitor, userInfo.getString(Constants.VISITOR_TOKEN_KEY, null));
		} finally {
			api.stop();
		}
	}

	@Test
	public void answerWithoutHashKeepsStoredTokens() {
		application.addToSharedPref(Constants.VISITOR_TOKEN_KEY, "visitor-1");
		// A hash of one space comes with a different visitor hash, and the callback must keep
		// visitor-1.
		Visit visit = new Gson().fromJson("{\"hash\":\" \",\"visitor\":{\"hash\":\"visitor-2\"}}", Visit.class);
		new SetupVisitCallback(new SetupVisitJob(application)).success(visit, null);
		assertEquals("visitor-1", userInfo.getString(Constants.VISITOR_TOKEN_KEY, null));
	}
}
