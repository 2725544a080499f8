/*
 * Click listener for a video mashup lecture. In landscape, with the action bar background GONE, it
 * restores the lecture title. In any orientation it then shows the media controller if one exists.
 */
package com.veltaren.android.lecture;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.helper.Constants;

public class VideoMashupClickListener implements View.OnClickListener {

	final VideoMashupLectureFragment fragment;

	public VideoMashupClickListener(VideoMashupLectureFragment videoMashupLectureFragment) {
		this.fragment = videoMashupLectureFragment;
	}

	@Override
	public void onClick(View v) {
		// If the orientation is set on landscape
		if (fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION,
				Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
			// If the ActionBar is invisible
			if (fragment.mLectureActionBarBg.getVisibility() == View.GONE) {
				// The title step does not return early, so the controller below is still shown
				// afterwards.
				fragment.showLandscapeLectureTitle();
			}
		}

		// Show the media controller
		if (fragment.controller != null)
			fragment.controller.show();
	}

}
