package com.app.activitys;

import android.support.v4.app.Fragment;

/**
 * A login page that its activity asks first when Back is pressed. Each time it starts it tells
 * the activity (a BackHandledInterface) that it is the page on show.
 */
public abstract class BackHandledFragment extends Fragment {

	/**
	 * Returns true when the page has handled Back itself, false to let the activity do the
	 * default.
	 */
	protected abstract boolean onBackPressed();

	@Override
	public void onStart() {
		super.onStart();
		if (getActivity() instanceof BackHandledInterface) {
			((BackHandledInterface) getActivity()).setSelectedFragment(this);
		}
	}
}
