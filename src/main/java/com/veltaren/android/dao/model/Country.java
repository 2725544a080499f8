/*
 * Country record in a visit answer, holding only its id.
 */
package com.veltaren.android.dao.model;

public class Country {
	private String id;

	public String getId() {
		return id;
	}
}
