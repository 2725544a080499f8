package com.veltaren.android.client.helper;

import com.veltaren.android.helper.Constants;

public class UdemyAPIConstants {
	/**
	 * Null means requests carry no Authorization header.
	 */
	public static String bearerToken;

	// The API's base URL; runs and tests point it at the API stand-in.
	public static String baseUrl = Constants.PRODUCTION ? Constants.UDEMY_PROD_URL : Constants.UDEMY_URL;
}
