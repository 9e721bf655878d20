/*
 * Backs a list of the user's questions, where each MyquestionsEntiy becomes an m_myquestions_item
 * row showing its DaName, DaContent and DaTime texts in three TextViews. The caller's list is held
 * directly, so its size and order set the rows. Recycled rows are reused through the HoldView tag.
 */
package com.app.ui.myself.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ui.myself.Entiy.MyquestionsEntiy;
import com.example.dsqxs.R;

import java.util.ArrayList;

/**
 * 我的提问
 * 
 */
public class MyquestionsAdapter extends BaseAdapter {
	private ArrayList<MyquestionsEntiy> myquestionsEntiyslist = new ArrayList<MyquestionsEntiy>();//数据源
	private Context context;
	private LayoutInflater inflater;

	public MyquestionsAdapter(ArrayList<MyquestionsEntiy> myquestionsEntiyslist, Context context) {
		super();
		this.myquestionsEntiyslist = myquestionsEntiyslist;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return myquestionsEntiyslist.size();
	}

	@Override
	public Object getItem(int position) {
		return myquestionsEntiyslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// New rows are inflated and tagged once, and recycled ones return their stored HoldView.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.m_myquestions_item, null);
			holdView = new HoldView(convertView);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		// The entity is fetched by position for each of the three texts, and all three are set
		// every time so a recycled row shows nothing from its earlier position.
		holdView.m_myquestion_itemDaName.setText(myquestionsEntiyslist.get(position).getDaName());
		holdView.m_myquestion_itemDaContent.setText(myquestionsEntiyslist.get(position).getDaContent());
		holdView.m_myquestion_itemDaTime.setText(myquestionsEntiyslist.get(position).getDaTime());
		return convertView;
	}

	class HoldView {
		private TextView m_myquestion_itemDaName;
		private TextView m_myquestion_itemDaContent;
		private TextView m_myquestion_itemDaTime;

		public HoldView(View v) {
			this.m_myquestion_itemDaName = (TextView) v.findViewById(R.id.m_myquestion_itemDaName);
			this.m_myquestion_itemDaContent = (TextView) v.findViewById(R.id.m_myquestion_itemDaContent);
			this.m_myquestion_itemDaTime = (TextView) v.findViewById(R.id.m_myquestion_itemDaTime);

		}
	}
}
