/*
 * Handles the Retrofit response for a visit request made by SetupVisitJob. On success, a visit
 * with a non-blank hash becomes the interceptor's static visit token, is saved to shared
 * preferences and updates the refresh timer. The visitor hash and country id are stored the same
 * way when present.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.Visit;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetupVisitCallback implements Callback<Visit> {
	final SetupVisitJob job;

	public SetupVisitCallback(SetupVisitJob job) {
		this.job = job;
	}

	@Override
	public void success(Visit visit, Response response) {
		handleVisit(visit, response);
	}

	public void handleVisit(Visit visit, Response response) {
		// A null visit or blank hash leaves all tokens and preferences unchanged, so any visitor
		// and country in it are ignored too.
		if (visit != null && StringUtils.isNotBlank(visit.getHash())) {
			UdemyAPIRequestInterceptor.visitToken = visit.getHash();
			job.application.addToSharedPref(Constants.VISIT_TOKEN_KEY,
					UdemyAPIRequestInterceptor.visitToken);
			// The timer is updated only after a usable visit hash has been stored.
			SetupVisitJob.updateVisitRefreshTimer(job.application);

			if (visit.getVisitor() != null
					&& StringUtils.isNotBlank(visit.getVisitor().getHash())) {
				UdemyAPIRequestInterceptor.visitorToken = visit.getVisitor()
						.getHash();
				job.application.addToSharedPref(Constants.VISITOR_TOKEN_KEY,
						UdemyAPIRequestInterceptor.visitorToken);
			}
			if (visit.getCountry() != null
					&& StringUtils.isNotBlank(visit.getCountry().getId())) {
				job.application.addToSharedPref(Constants.USER_COUNTRY_KEY, visit
						.getCountry().getId());
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {
		// Failures are only logged; tokens from earlier visits stay as they were.
		L.e(error);
	}
}
