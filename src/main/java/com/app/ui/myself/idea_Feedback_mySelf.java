/*
 * Shows the user's own feedback page from the ideafeedback_my layout under the title 我的反馈; the
 * only wired control is the back button, which finishes the activity.
 */
package com.app.ui.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.example.dsqxs.R;

public class idea_Feedback_mySelf extends BaseActivity implements View.OnClickListener{
	// 控件
	private ImageView commonBack;
	private TextView commonTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ideafeedback_my);
		ViewInit();
	}

	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("我的反馈");
	}

	@Override
	public void onClick(View v) {
		// Only the back id is handled, so any other view given this listener matches no case.
		switch(v.getId()){
		case R.id.commonBack:
			this.finish();
			break;
		}
	}

}
