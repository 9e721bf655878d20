/*
 * Detail page for one hot question: it shows the problemtitle extra sent by idea_Feedback_Activity
 * and offers yes and no answers. Yes closes the page. No opens Wantideafeedback and closes this
 * page, so going back from the form returns to the hot-question list.
 */
package com.app.ui.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.example.dsqxs.R;

public class idea_Feedback_problem extends BaseActivity implements View.OnClickListener{
	//控件
	private ImageView commonBack;
	private TextView commonTitle,ideaProble;
	private TextView solveYes,solveNo;
	//属性
	private Intent intent;
	private String problemtitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idea_feedback_problem);
		intent=this.getIntent();
		// Null if the activity was started without the extra; the key must match the one
		// idea_Feedback_Activity puts.
		problemtitle=intent.getStringExtra("problemtitle");
		ViewInit();
	}

	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("热门问题");
		ideaProble=(TextView)findViewById(R.id.ideaProble);
		ideaProble.setText(problemtitle);
		solveYes=(TextView)findViewById(R.id.solveYes);
		solveYes.setOnClickListener(this);
		solveNo=(TextView)findViewById(R.id.solveNo);
		solveNo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.commonBack:
			this.finish();
			break;
		case R.id.solveYes:
			this.finish();
			break;
			/**
			 * 跳转到我要反馈
			 */
		case R.id.solveNo:
			Intent wantideaintent=new Intent(getApplicationContext(),Wantideafeedback.class);
			startActivity(wantideaintent);
			// Finishing right after startActivity drops this page from the back stack beneath the
			// feedback form.
			this.finish();
			break;
		}
	}

}
