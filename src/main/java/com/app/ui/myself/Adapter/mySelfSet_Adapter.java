package com.app.ui.myself.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dsqxs.R;

/**
 * 热门问题: one idea_feedback_item row per string, showing it in idea_title.
 */
public class mySelfSet_Adapter extends BaseAdapter {

	private String[] ideas;
	private LayoutInflater inflater;

	public mySelfSet_Adapter(Context context, String[] ideas) {
		super();
		this.ideas = ideas;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return ideas.length;
	}

	@Override
	public Object getItem(int position) {
		return ideas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.idea_feedback_item, null);
			holdView = new HoldView(convertView);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.idea_title.setText(ideas[position]);
		return convertView;
	}

	class HoldView {
		private TextView idea_title;

		public HoldView(View v) {
			this.idea_title = (TextView) v.findViewById(R.id.idea_title);
		}
	}
}
