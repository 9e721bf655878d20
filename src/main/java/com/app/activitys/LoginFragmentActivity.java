package com.app.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.dsqxs.R;

/**
 * Hosts the login pages in FrameLayoutLogin, starting with LoginFragment. Register and
 * forget-password replace it there on the back stack.
 */
public class LoginFragmentActivity extends FragmentActivity implements BackHandledInterface {
	private BackHandledFragment selectedFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_frament);
		// After a restore the fragment manager brings the pages back itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.FrameLayoutLogin, new LoginFragment()).commit();
		}
	}

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		this.selectedFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {
		// The page on show goes first; the default pops the back stack or closes the screen.
		if (selectedFragment == null || !selectedFragment.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
