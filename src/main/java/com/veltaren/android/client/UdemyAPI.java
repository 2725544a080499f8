/*
 * Retrofit interface for the API: getMe and registerDevice block the calling thread and throw
 * RetrofitError on failure, while createVisit returns at once and answers through its callback.
 */
package com.veltaren.android.client;

import com.veltaren.android.dao.model.User;
import com.veltaren.android.dao.model.Visit;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.mime.TypedOutput;

public interface UdemyAPI {
	@GET("/api-2.0/users/me")
	User getMe();

	@POST("/api-2.0/visits")
	void createVisit(Callback<Visit> callback);

	@POST("/api-2.0/devices")
	Response registerDevice(@Body TypedOutput registration);
}
