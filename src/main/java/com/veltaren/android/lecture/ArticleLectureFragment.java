/*
 * Article lecture: loads the HTML string into a web view and sets an ArticleTouchListener on it.
 */
package com.veltaren.android.lecture;

import android.view.View;
import android.webkit.WebView;

import com.veltaren.android.R;

public class ArticleLectureFragment extends LectureFragment {
	/**
	 * Uses the web layout, which PDF lectures share.
	 */
	public ArticleLectureFragment() {
		super(R.layout.lecture_web);
	}

	@Override
	protected void showContent(View content, String html) {
		((WebView) content).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		content.setOnTouchListener(new ArticleTouchListener(this));
	}
}
