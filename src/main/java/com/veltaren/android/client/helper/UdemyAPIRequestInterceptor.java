/*
 * Adds the bearer token and the visit cookies to every request the client sends, reading the
 * static fields anew each time.
 */
package com.veltaren.android.client.helper;

import com.veltaren.android.helper.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestInterceptor;

public class UdemyAPIRequestInterceptor implements RequestInterceptor {
	public static String visitToken;
	public static String visitorToken;

	@Override
	public void intercept(RequestFacade request) {
		if (UdemyAPIConstants.bearerToken != null) {
			request.addHeader("Authorization", "Bearer " + UdemyAPIConstants.bearerToken);
		}
		List<String> cookies = new ArrayList<>();
		if (visitorToken != null) {
			cookies.add(Constants.UDEMY_VISITOR_COOKIE_VALUE + "=" + visitorToken);
		}
		if (visitToken != null) {
			cookies.add(Constants.UDEMY_VISIT_COOKIE_VALUE + "=" + visitToken);
		}
		if (!cookies.isEmpty()) {
			// Example: visitor token v1 and visit token s2 give both name=value pairs joined by ";
			// ", visitor first; when both are null, no Cookie header is sent.
			request.addHeader("Cookie", String.join("; ", cookies));
		}
	}
}
