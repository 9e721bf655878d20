/*
 * Activity for the answered-more-questions screen. onCreate only inflates the jingqingqidai
 * layout, while ViewInit holds the setup. That setup binds a back button, an apply link that opens
 * ApplyforTarento, and a list whose MyselfMMSolveProblemAdapter is built from the
 * Image_Uri.imageThumbUrls array.
 */
package com.app.ui.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.app.ui.myself.Adapter.MyselfMMSolveProblemAdapter;
import com.app.utils.Image_Uri;
import com.example.dsqxs.R;

/**
 * 已回答更多问题
 */
public class MyselfMMSolveProblem extends BaseActivity implements View.OnClickListener {
	private ImageView solveproblemBack;
	private ImageView answerBack;
	private TextView applyfor_Tarento;
	private ListView answerListView;
	private MyselfMMSolveProblemAdapter answerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingqingqidai);
	}
	private void ViewInit() {
		solveproblemBack=(ImageView)findViewById(R.id.solveproblemBack);
		solveproblemBack.setOnClickListener(this);
		applyfor_Tarento=(TextView)findViewById(R.id.applyfor_Tarento);
		applyfor_Tarento.setOnClickListener(this);
		answerListView=(ListView)findViewById(R.id.answerListView);
		// Rows come from the static Image_Uri.imageThumbUrls array, passed in with this activity
		// as the context.
		answerAdapter= new MyselfMMSolveProblemAdapter(this, Image_Uri.imageThumbUrls);
		answerListView.setAdapter(answerAdapter);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.solveproblemBack:
			this.finish();
			break;
		case R.id.applyfor_Tarento:
			// Uses the application context; this screen is not finished, so it stays on the back
			// stack under ApplyforTarento.
			Intent intent = new Intent(getApplicationContext(), ApplyforTarento.class);
			startActivity(intent);
			break;
		}
	}

}
