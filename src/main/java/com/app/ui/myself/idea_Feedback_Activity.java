/*
 * Hot-questions help screen: it lists the strings from R.array.idea_Feedback and, on a row tap,
 * opens idea_Feedback_problem with that string as the problemtitle extra. Two text links open the
 * user's own feedback page (idea_Feedback_mySelf) and the feedback form (Wantideafeedback), and
 * the back image closes the screen.
 */
package com.app.ui.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.app.ui.myself.Adapter.mySelfSet_Adapter;
import com.example.dsqxs.R;

public class idea_Feedback_Activity extends BaseActivity implements View.OnClickListener{
	// 标题栏
	private ImageView ideaFeedbBack;
	// 点击事件
	private TextView my_ideaFeedback,Wantideafeedback;
	// 热门问题
	private ListView idea_feedbackList;
	private mySelfSet_Adapter adapter;
	// 热门问题数组
	private String[]ideas;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idea_feedback_activity);
		// Loaded before ViewInit because both the adapter and the item listener read ideas.
		ideas=getResources().getStringArray(R.array.idea_Feedback);
		ViewInit();
	}

	private void ViewInit() {
		ideaFeedbBack=(ImageView)findViewById(R.id.ideaFeedbBack);
		ideaFeedbBack.setOnClickListener(this);
		idea_feedbackList=(ListView)findViewById(R.id.idea_feedbackList);
		adapter=new mySelfSet_Adapter(this, ideas);
		idea_feedbackList.setAdapter(adapter);
		idea_feedbackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(getApplicationContext(),idea_Feedback_problem.class);
				// position indexes ideas directly, which matches only while the adapter shows one
				// row per array entry in order; tapping the third row, position 2, sends ideas[2].
				// The key must match the one idea_Feedback_problem reads.
				intent.putExtra("problemtitle", ideas[position]);
				startActivity(intent);
			}
		});
		my_ideaFeedback=(TextView)findViewById(R.id.my_ideaFeedback);
		my_ideaFeedback.setOnClickListener(this);
		Wantideafeedback=(TextView)findViewById(R.id.Wantideafeedback);
		Wantideafeedback.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ideaFeedbBack:
			this.finish();
			break;
			/**
			 * 我的反馈
			 */
		case R.id.my_ideaFeedback:
			Intent myfeedbackIntent=new Intent(getApplicationContext(),idea_Feedback_mySelf.class);
			startActivity(myfeedbackIntent);
			break;
			/**
			 * 我要反馈
			 */
		case R.id.Wantideafeedback:
			Intent wantFeedbackIntent=new Intent(getApplicationContext(),Wantideafeedback.class);
			startActivity(wantFeedbackIntent);
			break;
		}
	}
}
