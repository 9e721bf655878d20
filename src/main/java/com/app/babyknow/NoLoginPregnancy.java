/*
 * Shows the not-logged-in pregnancy screen. onCreate sets the layout before ViewInit, so its
 * findViewById calls can find the two option rows, their text views and the login text. ViewInit
 * also registers this activity as the click listener for the rows and the login text, and onClick
 * branches on those three ids.
 */
package com.app.babyknow;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dsqxs.R;

public class NoLoginPregnancy extends BaseActivity implements View.OnClickListener {

	private LinearLayout NoLoginPregnancystate, NoLoginPregnancytime;
	private TextView NoLoginPregnancystateText, NoLoginPregnancytimeText, login_In;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nologin_pregnancy);
		ViewInit();
	}

	private void ViewInit() {
		NoLoginPregnancystate = (LinearLayout) findViewById(R.id.NoLoginPregnancystate);
		NoLoginPregnancystate.setOnClickListener(this);
		NoLoginPregnancystateText = (TextView) findViewById(R.id.NoLoginPregnancystateText);
		NoLoginPregnancytime = (LinearLayout) findViewById(R.id.NoLoginPregnancytime);
		NoLoginPregnancytime.setOnClickListener(this);
		NoLoginPregnancytimeText = (TextView) findViewById(R.id.NoLoginPregnancytimeText);
		login_In = (TextView) findViewById(R.id.login_In);
		login_In.setOnClickListener(this);
	}

	/**
	 * Only the two rows and login_In are registered with this listener, so those three ids are the
	 * only ones it receives.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.NoLoginPregnancystate:

			break;
		case R.id.NoLoginPregnancytime:

			break;
		case R.id.login_In:

			break;
		default:
			break;
		}
	}
}
