/*
 * Visitor record in a visit answer, holding only its hash.
 */
package com.veltaren.android.dao.model;

public class Visitor {
	private String hash;

	public String getHash() {
		return hash;
	}
}
