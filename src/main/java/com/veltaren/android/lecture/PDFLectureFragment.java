/*
 * PDF lecture: loads the URL in a web view and sets a PdfLectureClickListener on it.
 */
package com.veltaren.android.lecture;

import android.view.View;
import android.webkit.WebView;

import com.veltaren.android.R;

public class PDFLectureFragment extends LectureFragment {
	public PDFLectureFragment() {
		super(R.layout.lecture_web);
	}

	@Override
	protected void showContent(View content, String url) {
		((WebView) content).loadUrl(url);
		content.setOnClickListener(new PdfLectureClickListener(this));
	}
}
