/*
 * Video lecture that differs only in using a VideoMashupClickListener.
 */
package com.veltaren.android.lecture;

import android.view.View;

public class VideoMashupLectureFragment extends VideoLectureFragment {
	@Override
	protected View.OnClickListener newClickListener() {
		return new VideoMashupClickListener(this);
	}
}
