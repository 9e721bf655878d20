package com.app.babyknow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.shouye.Chayichaneiye;

/**
 * The 查一查 tab. Tapping the search box opens the search page, which needs no extras.
 */
public class ChaYiCha extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chayicha);
		TextView sousuo = (TextView) findViewById(R.id.textView6);
		sousuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ChaYiCha.this, Chayichaneiye.class));
			}
		});
	}
}
