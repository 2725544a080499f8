package com.veltaren.android.lecture;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.helper.Constants;

public class VideoLectureClickListener implements View.OnClickListener {
	final VideoLectureFragment fragment;

	public VideoLectureClickListener(VideoLectureFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Portrait is the default when the orientation preference is unset.
	 */
	@Override
	public void onClick(View view) {
		// If the orientation is set on landscape
		if (fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION,
				Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
			// If the ActionBar is invisible
			if (fragment.mLectureActionBarBg.getVisibility() == View.GONE) {
				fragment.showLandscapeLectureTitle();
			}
		}

		// Show the media controller
		if (fragment.controller != null)
			fragment.controller.show();
	}
}
