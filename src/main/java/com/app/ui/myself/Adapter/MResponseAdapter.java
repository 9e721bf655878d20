/*
 * Backs a list of the user's replies, where each MResponseEntiy becomes an m_reponse_item row with
 * seven TextViews of text plus a delete TextView. Tapping delete removes that entry from the same
 * list the caller passed in and calls notifyDataSetChanged. The list view then asks again for
 * getCount and getView, and the caller's list shrinks too. Recycled rows are reused through the
 * HoldView tag.
 */
package com.app.ui.myself.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ui.myself.Entiy.MResponseEntiy;
import com.example.dsqxs.R;

import java.util.ArrayList;

/**
 * 我的回复
 * 
 */
public class MResponseAdapter extends BaseAdapter {
	/**
	 * This is the caller's own list, so deletes made here change it for the caller as well.
	 */
	private ArrayList<MResponseEntiy> mResponseEntiyList = new ArrayList<MResponseEntiy>();// 数据源
	private Context context;
	private LayoutInflater inflater;

	public MResponseAdapter(ArrayList<MResponseEntiy> mResponseEntiyList, Context context) {
		super();
		this.mResponseEntiyList = mResponseEntiyList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mResponseEntiyList.size();
	}

	@Override
	public Object getItem(int position) {
		return mResponseEntiyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//加载视图
		HoldView holdView = null;
		// A new row is inflated and tagged with its HoldView once, and a recycled row returns the
		// HoldView stored on it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.m_reponse_item, null);
			holdView = new HoldView(convertView);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// All seven texts are written on every bind, so recycled rows carry no stale text.
		MResponseEntiy t = mResponseEntiyList.get(position);
		holdView.response_itemTitle.setText(t.getResponse_itemTitle());
		holdView.response_itemName.setText(t.getResponse_itemName());
		holdView.response_itemDate.setText(t.getResponse_itemDate());
		holdView.response_itemTime.setText(t.getResponse_itemTime());
		holdView.response_itemRelyContent.setText(t.getResponse_itemRelyContent());
		holdView.response_itemRelyName.setText(t.getResponse_itemRelyName());
		holdView.response_itemRelyTime.setText(t.getResponse_itemRelyTime());
		// A new listener replaces the one from the row's previous position on every bind, so the
		// captured position matches the entry now shown. Example: with three entries, deleting row
		// 1 removes entry 1, the old entry 2 becomes position 1, and the refresh rebinds the rows
		// with listeners for positions 0 and 1.
		holdView.response_itemRelyDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//删除操作
					mResponseEntiyList.remove(position);
					// Without this call the list view would keep drawing the removed row and could
					// ask for a position past the new size.
					MResponseAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * Holds the views of one row, including response_itemRelyDelete, a TextView that works as the
	 * delete button.
	 */
	class HoldView {
		private View vv;
		private TextView response_itemTitle;
		private TextView response_itemName;
		private TextView response_itemDate;
		private TextView response_itemTime;
		private TextView response_itemRelyContent;
		private TextView response_itemRelyName;
		private TextView response_itemRelyTime;		
		private TextView response_itemRelyDelete;		


		public HoldView(View v) {
			this.response_itemTitle = (TextView) v.findViewById(R.id.response_itemTitle);
			this.response_itemName = (TextView) v.findViewById(R.id.response_itemName);
			this.response_itemDate = (TextView) v.findViewById(R.id.response_itemDate);
			this.response_itemTime = (TextView) v.findViewById(R.id.response_itemTime);
			this.response_itemRelyContent = (TextView) v.findViewById(R.id.response_itemRelyContent);
			this.response_itemRelyName = (TextView) v.findViewById(R.id.response_itemRelyName);
			this.response_itemRelyTime = (TextView) v.findViewById(R.id.response_itemRelyTime);			
		    this.response_itemRelyDelete = (TextView) v.findViewById(R.id.response_itemRelyDelete);			
 		}
	}
}
