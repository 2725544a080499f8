/*
 * Checks that a registration broadcast makes the app save the device token and register it with
 * the API, sending the user id only when a user is logged in.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.google.gson.JsonObject;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {
	private ApiStandIn api;

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh local API server that the app is pointed at; tearDown stops it.
		api = Host.startApi();
	}

	@After
	public void tearDown() {
		api.stop();
	}

	/**
	 * Pushes the token, waits for the server to hold a registration under it, and checks the event
	 * name and the saved token before returning the sent parameters.
	 */
	private JsonObject registeredParameters(String token) throws InterruptedException {
		Host.pushToken(token);
		JsonObject registration = Host.waitFor(() -> api.devices.get(token));
		assertEquals(Constants.UM_EVENT_DEVICE_TOKEN, registration.get("eventName").getAsString());
		assertEquals(token, UdemyApplication.getUserInfo(RuntimeEnvironment.getApplication())
				.getString(Constants.DEVICE_TOKEN_KEY, null));
		return registration.getAsJsonObject("parameters");
	}

	@Test
	public void registrationBroadcastSavesAndRegistersTokenWithUser() throws Exception {
		UdemyApplication.setLoggedInUser(RuntimeEnvironment.getApplication(), new User(101L, "alice@example.com"));
		JsonObject parameters = registeredParameters("device-1");
		// The saved user's id 101 is sent as the string "101".
		assertEquals("101", parameters.get("userId").getAsString());
		assertEquals("device-1", parameters.get("deviceToken").getAsString());
		assertEquals(Build.MODEL, parameters.get("model").getAsString());
		assertEquals("1.0", parameters.get("appVersion").getAsString());
	}

	@Test
	public void loggedOutRegistrationSendsNoUserId() throws Exception {
		assertFalse(registeredParameters("device-2").has("userId"));
	}
}
