/*
 * Shows a post detail page from the mreply_tiezi_xiangq layout and its options menu. The back
 * image finishes the activity. Returning true from onCreateOptionsMenu lets the menu be shown.
 */
package com.app.ui.myself;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.example.dsqxs.R;

public class MReply_tiezi_xiangq extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mreply_tiezi_xiangq);
		ImageView back = (ImageView)findViewById(R.id.commonBack);
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mreply_tiezi_xiangq, menu);
		return true;
	}

}
