/*
 * Click listener for a PDF lecture that shows the landscape lecture title again when the stored
 * orientation is landscape and the action bar background is GONE. A missing orientation preference
 * counts as portrait, so the click then does nothing.
 */
package com.veltaren.android.lecture;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.helper.Constants;

public class PdfLectureClickListener implements View.OnClickListener {
	final PDFLectureFragment fragment;

	public PdfLectureClickListener(PDFLectureFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// If the orientation is set on landscape
		if (fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION,
				Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
			// If the ActionBar is invisible
			if (fragment.mLectureActionBarBg.getVisibility() == View.GONE) {
				fragment.showLandscapeLectureTitle();
			}
		}
	}
}
