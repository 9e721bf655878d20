/*
 * Adapter over a list of maps that inflates one m_reply_item row per map and reuses recycled rows
 * through a tag. getView binds no map values to the row, so every row shows the layout as
 * inflated, while getItem hands the raw map to callers.
 */
package com.app.ui.myself.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MPostedAdapter_huiti extends BaseAdapter {
	
	private List<Map<String,Object>> mPostedEntiyList = new ArrayList<Map<String,Object>>();//数据源
	private Context context;
	private LayoutInflater inflater;
	
	public MPostedAdapter_huiti(List<Map<String,Object>> mPostedEntiyList, Context context) {
		super();
		this.mPostedEntiyList = mPostedEntiyList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mPostedEntiyList.size();
	}

	@Override
	public Object getItem(int position) {
		return mPostedEntiyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// Rows are inflated only when none is recycled, and the empty HoldView is stored as the
		// tag so the cast in the reuse branch succeeds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.m_reply_item, null);
			holdView = new HoldView(convertView);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		return convertView;
	}

	class HoldView {

		public HoldView(View v){
			
		}
	}
}
