/*
 * Checks what taps do on the lecture screens. In landscape a tap shows the hidden title bar for
 * each asset type, and an article needs the finger lifted. In portrait a tap leaves the bar alone
 * but shows the video controller.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.veltaren.android.lecture.LectureActivity;
import com.veltaren.android.lecture.LectureFragment;
import com.veltaren.android.lecture.VideoLectureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LectureTest {
	private static final String VIDEO_URL = "http://127.0.0.1/lecture.mp4";

	@Test
	@Config(qualifiers = "land")
	public void inLandscapeATapShowsTheHiddenTitle() {
		for (String[] lecture : Host.LECTURES) {
			LectureFragment fragment = Host.openLecture(lecture[0], lecture[1]);
			// The asset type is the assertion message, so a failure names the lecture.
			assertEquals(lecture[0], View.GONE, fragment.mLectureActionBarBg.getVisibility());
			Host.tap(fragment);
			assertEquals(lecture[0], View.VISIBLE, fragment.mLectureActionBarBg.getVisibility());
			if (fragment instanceof VideoLectureFragment) {
				assertTrue(lecture[0], ((VideoLectureFragment) fragment).controller.isShowing());
			}
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void articleShowsTheTitleOnlyOnFingerLift() {
		LectureFragment article = Host.openLecture(LectureActivity.ASSET_ARTICLE, "<p>Article</p>");
		// A move alone, with no ACTION_UP, must not show the title.
		article.getView().findViewById(R.id.lecture_content)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		assertEquals(View.GONE, article.mLectureActionBarBg.getVisibility());
	}

	@Test
	public void inPortraitATapLeavesTheBarAndShowsTheController() {
		// Portrait is the default here, so the bar starts visible.
		VideoLectureFragment video = (VideoLectureFragment) Host.openLecture(LectureActivity.ASSET_VIDEO_MASHUP, VIDEO_URL);
		assertEquals(View.VISIBLE, video.mLectureActionBarBg.getVisibility());
		// Hiding the bar by hand lets the test see that a portrait tap does not show it again.
		video.mLectureActionBarBg.setVisibility(View.GONE);
		Host.tap(video);
		assertEquals(View.GONE, video.mLectureActionBarBg.getVisibility());
		assertTrue(video.controller.isShowing());
	}
}
