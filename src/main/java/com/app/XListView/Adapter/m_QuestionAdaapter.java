package com.app.XListView.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dsqxs.R;

import java.util.ArrayList;

/**
 * 我的问题: one m_questions_item row per question, showing it in m_questionTitle. The adapter
 * shares the caller's list, so changes to it show after notifyDataSetChanged().
 */
public class m_QuestionAdaapter extends BaseAdapter {

	private ArrayList<String> arrayList;
	private LayoutInflater inflater;

	public m_QuestionAdaapter(ArrayList<String> arrayList, Context context) {
		super();
		this.arrayList = arrayList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.m_questions_item, null);
			holdView = new HoldView(convertView);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.m_questionTitle.setText(arrayList.get(position));
		return convertView;
	}

	class HoldView {
		private TextView m_questionTitle;

		public HoldView(View v) {
			this.m_questionTitle = (TextView) v.findViewById(R.id.m_questionTitle);
		}
	}
}
