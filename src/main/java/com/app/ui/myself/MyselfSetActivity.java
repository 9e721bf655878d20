/*
 * Settings screen opened from Myself: the title-bar back button closes it, and three rows open the
 * feedback, app evaluation and about pages. The exit row logs the user out by writing false to the
 * isOneLogin flag in the preferences file of the same name, then starts LoginFragmentActivity and
 * finishes this screen.
 */
package com.app.ui.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activitys.LoginFragmentActivity;
import com.example.dsqxs.No_data;
import com.example.dsqxs.R;

public class MyselfSetActivity extends Activity implements View.OnClickListener{
	// 标题栏控件
	private ImageView commonBack;
	private TextView commonTitle;
	//点击事件
	private LinearLayout idea_Feedback,AppEvaluation,AboutBaby;
	private TextView Exit_Login;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myselfset_activity);
		ViewInit();
	}

	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("设置");
		idea_Feedback=(LinearLayout)findViewById(R.id.idea_Feedback);
		idea_Feedback.setOnClickListener(this);
		AppEvaluation=(LinearLayout)findViewById(R.id.AppEvaluation);
		AppEvaluation.setOnClickListener(this);
		AboutBaby=(LinearLayout)findViewById(R.id.AboutBaby);
		AboutBaby.setOnClickListener(this);
		Exit_Login=(TextView)findViewById(R.id.Exit_Login);
		Exit_Login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.commonBack:
			this.finish();
			break;
		case R.id.idea_Feedback:
			// The feedback row opens the No_data activity.
			Intent idea_feedback_intent=new Intent(getApplicationContext(),No_data.class);
			startActivity(idea_feedback_intent);
			break;
		case R.id.AppEvaluation:
			Intent appEvaluation_intent=new Intent(getApplicationContext(),AppEvaluation_Activity.class);
			startActivity(appEvaluation_intent);
			break;
		case R.id.AboutBaby:
			Intent aboutBaby_intent=new Intent(getApplicationContext(),AboutBaby_Activity.class);
			startActivity(aboutBaby_intent);
			break;
		
		case R.id.Exit_Login:
			//退出登录
			SharedPreferences preferences = getSharedPreferences("isOneLogin", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// commit writes synchronously, so the flag is stored before the login screen starts;
			// its boolean result is not checked.
			editor.putBoolean("isOneLogin", false);
			editor.commit();
			// Only this settings screen is finished; activities below it in the back stack, such
			// as Myself, are left as they are.
			startActivity(new Intent(MyselfSetActivity.this, LoginFragmentActivity.class));
			this.finish();
			break;
		}
	}

}
