package com.app.ui.myself.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.dsqxs.R;

/**
 * 热门问题: one idea_feedback_item row per string, showing it in idea_title.
 */
public class mySelfSet_Adapter extends ArrayAdapter<String> {

	public mySelfSet_Adapter(Context context, String[] ideas) {
		super(context, R.layout.idea_feedback_item, R.id.idea_title, ideas);
	}
}
