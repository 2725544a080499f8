package com.veltaren.android.lecture;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltaren.android.R;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.Constants;

/**
 * What the lecture screens share: the bar with the lecture's title, which starts hidden in
 * landscape until the content's listener shows it, and the orientation stored for that listener.
 */
public abstract class LectureFragment extends Fragment {
	public View mLectureActionBarBg;
	/**
	 * The layout must hold a TextView lecture_action_bar_bg and a content view lecture_content of
	 * the type that the subclass casts it to.
	 */
	private final int layout;

	protected LectureFragment(int layout) {
		this.layout = layout;
	}

	/**
	 * Shows the lecture's HTML or URL in the content view and sets the content's listener.
	 */
	protected abstract void showContent(View content, String lecture);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layout, container, false);
		TextView title = view.findViewById(R.id.lecture_action_bar_bg);
		// The arguments are the activity's extras; a missing title shows as empty text.
		title.setText(getArguments().getString(LectureActivity.EXTRA_TITLE));
		mLectureActionBarBg = title;
		int orientation = getResources().getConfiguration().orientation;
		// Stored each time the view is built, so the listeners read the orientation of the current
		// configuration.
		getUserSharedPreferences().edit().putInt(Constants.LECTURE_ORIENTATION, orientation).apply();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Hidden in landscape until a tap on the content shows it again; portrait keeps it
			// shown.
			mLectureActionBarBg.setVisibility(View.GONE);
		}
		// Runs after mLectureActionBarBg is set, so any listener installed here finds the bar.
		showContent(view.findViewById(R.id.lecture_content),
				getArguments().getString(LectureActivity.EXTRA_CONTENT));
		return view;
	}

	public SharedPreferences getUserSharedPreferences() {
		// getActivity() is null once the fragment is detached, so this works only while it is
		// attached.
		return UdemyApplication.getUserInfo(getActivity());
	}

	public void showLandscapeLectureTitle() {
		mLectureActionBarBg.setVisibility(View.VISIBLE);
	}
}
