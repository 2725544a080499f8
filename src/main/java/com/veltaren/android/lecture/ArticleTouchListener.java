/*
 * Touch listener for an article lecture: when a touch ends and the saved lecture orientation is
 * landscape, it shows the hidden lecture title again. It returns false in every case, so the touch
 * is not consumed and the view still handles it.
 */
package com.veltaren.android.lecture;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.veltaren.android.helper.Constants;

public class ArticleTouchListener implements View.OnTouchListener {
	final ArticleLectureFragment fragment;

	public ArticleTouchListener(ArticleLectureFragment f) {
		this.fragment = f;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_UP counts, so pressing down or moving does nothing.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// If the orientation is set on landscape
			if (fragment.getUserSharedPreferences().getInt(
					Constants.LECTURE_ORIENTATION,
					Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {

				// The title is shown only while the bar background is GONE; an INVISIBLE bar is
				// left as it is.
				if (fragment.mLectureActionBarBg.getVisibility() == View.GONE) {
					fragment.showLandscapeLectureTitle();
				}
			}
		}
		return false;
	}
}
