/*
 * Video lecture: plays the URL in a VideoView with a MediaController and a click listener from
 * newClickListener.
 */
package com.veltaren.android.lecture;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.veltaren.android.R;

public class VideoLectureFragment extends LectureFragment {
	/**
	 * Created in showContent; LectureTest reads it to check that the controller shows after a tap.
	 */
	public MediaController controller;

	public VideoLectureFragment() {
		super(R.layout.lecture_video);
	}

	@Override
	protected void showContent(View content, String url) {
		VideoView video = (VideoView) content;
		controller = new MediaController(getActivity());
		controller.setAnchorView(video);
		controller.setMediaPlayer(video);
		video.setMediaController(controller);
		video.setVideoURI(Uri.parse(url));
		video.setOnClickListener(newClickListener());
	}

	/**
	 * Hook for the click listener, which the mashup subclass replaces.
	 */
	protected View.OnClickListener newClickListener() {
		return new VideoLectureClickListener(this);
	}
}
