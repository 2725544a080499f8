package com.veltaren.android.client;

import com.veltaren.android.dao.model.User;

import retrofit.http.GET;

public interface UdemyAPI {
	@GET("/api-2.0/users/me")
	User getMe();
}
