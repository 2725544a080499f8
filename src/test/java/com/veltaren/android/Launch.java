package com.veltaren.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiStandIn;

/**
 * Starts the app on Robolectric, its host here, against the API stand-in:
 * mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		ApiStandIn api = Host.startApi();
		try {
			System.out.println("Screen reached: " + Host.launch().getComponent().getShortClassName());
		} finally {
			api.stop();
		}
	}
}
