/*
 * Picks the lecture fragment by the asset-type extra and adds it over the whole content area, with
 * all of the intent's extras as its arguments.
 */
package com.veltaren.android.lecture;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows one lecture from its intent's extras, in the fragment of its asset type.
 */
public class LectureActivity extends Activity {
	public static final String EXTRA_TITLE = "lecture_title";
	public static final String EXTRA_ASSET_TYPE = "lecture_asset_type";
	// The article's HTML, or the PDF's or the video's URL
	public static final String EXTRA_CONTENT = "lecture_content";

	/**
	 * newFragment matches these by exact string; any other value fails.
	 */
	public static final String ASSET_ARTICLE = "Article";
	public static final String ASSET_PDF = "E-Book";
	public static final String ASSET_VIDEO = "Video";
	public static final String ASSET_VIDEO_MASHUP = "VideoMashup";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment, so adding it again would stack
		// a second one.
		if (savedInstanceState == null) {
			LectureFragment fragment = newFragment(getIntent().getStringExtra(EXTRA_ASSET_TYPE));
			fragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}

	private static LectureFragment newFragment(String assetType) {
		// A missing asset-type extra makes the switch throw NullPointerException; an unknown one
		// throws IllegalArgumentException.
		switch (assetType) {
			case ASSET_ARTICLE:
				return new ArticleLectureFragment();
			case ASSET_PDF:
				return new PDFLectureFragment();
			case ASSET_VIDEO:
				return new VideoLectureFragment();
			case ASSET_VIDEO_MASHUP:
				return new VideoMashupLectureFragment();
			default:
				throw new IllegalArgumentException("Unknown asset type: " + assetType);
		}
	}
}
