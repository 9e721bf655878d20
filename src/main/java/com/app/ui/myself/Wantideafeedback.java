/*
 * Feedback entry screen: the title bar has a back button and a right-aligned image. The submit
 * text copies the typed text into SubmitString, passes it to showToast from BaseActivity and
 * closes the screen. Nothing else in this code sends or stores the feedback.
 */
package com.app.ui.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.example.dsqxs.R;

public class Wantideafeedback  extends BaseActivity implements View.OnClickListener{
	// 控件
	private ImageView commonBack;
	private TextView commonTitle;
	private ImageView commonImage;
	private TextView wantSubmit;
	private EditText myIdeaFeedString;
	//属性
	private String SubmitString="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wantideafeedback);
		ViewInit();
	}

	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("我要反馈");
		commonImage=(ImageView)findViewById(R.id.commonImage);
		commonImage.setImageResource(R.drawable.photograph);
		// Same raw-pixel 40x28 right-aligned, vertically centered placement with a 15-pixel right
		// margin.
		RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(40,28);
		params.setMargins(0, 0, 15, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		commonImage.setLayoutParams(params);
		// commonImage gets this listener, but onClick has no case for its id, so taps on it match
		// nothing.
		commonImage.setOnClickListener(this);
		myIdeaFeedString=(EditText)findViewById(R.id.myIdeaFeedString);
		wantSubmit=(TextView)findViewById(R.id.wantSubmit);
		wantSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBack:
			this.finish();
			break;
		case R.id.wantSubmit:
			// An empty field gives an empty string, which is still passed to showToast before the
			// screen finishes.
			SubmitString=myIdeaFeedString.getText().toString();
			showToast(SubmitString);
			this.finish();
			break;
		}
	}
}
