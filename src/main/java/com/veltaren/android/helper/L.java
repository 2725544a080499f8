/*
 * Logs a throwable as an error; a null message becomes "null".
 */
package com.veltaren.android.helper;

import android.util.Log;

public class L {
	public static void e(Throwable e) {
		Log.e(Constants.UDEMY_NAME, String.valueOf(e.getMessage()), e);
	}
}
