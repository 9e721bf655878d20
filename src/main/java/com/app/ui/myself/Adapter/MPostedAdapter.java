/*
 * Backs a list of the user's posts, where each MPostedEntiy in the supplied list becomes one row
 * inflated from m_posted_item and its five text getters fill five TextViews. The adapter keeps the
 * caller's list itself, so that list's size and order set the row count and order. getView looks
 * entries up by position and reuses recycled rows through the HoldView stored as the row's tag.
 */
package com.app.ui.myself.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ui.myself.Entiy.MPostedEntiy;
import com.example.dsqxs.R;

import java.util.ArrayList;

/**
 * 我的帖子
 * 
 */

public class MPostedAdapter extends BaseAdapter {

	/**
	 * The empty list is replaced by the constructor argument, so a null argument makes getCount
	 * throw a NullPointerException.
	 */
	private ArrayList<MPostedEntiy> mPostedEntiyList = new ArrayList<MPostedEntiy>();// 数据源
	private Context context;
	private LayoutInflater inflater;

	public MPostedAdapter(ArrayList<MPostedEntiy> mPostedEntiyList, Context context) {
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
		// The position doubles as the row id, so ids move whenever entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// A null convertView means no recycled row is available, so the row is inflated once and
		// its HoldView is kept as the tag; later reuse then skips the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.m_posted_item, null);
			holdView = new HoldView(convertView);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Every text is set on each call, including for recycled rows, so nothing from a row's
		// previous position stays visible.
		MPostedEntiy t = mPostedEntiyList.get(position);
		holdView.m_posted_itemTitle.setText(t.getM_posted_itemTitle());
		holdView.m_posted_itemRing.setText(t.getM_posted_itemRing());
		holdView.m_posted_itemTime.setText(t.getM_posted_itemTime());
		holdView.m_posted_itemReplyNumber.setText(t.getM_posted_itemReplyNumber());
		holdView.m_posted_itemPraise.setText(t.getM_posted_itemPraise());
		return convertView;
	}

	/**
	 * Caches the five TextViews of one row so they are looked up only when the row is first
	 * inflated.
	 */
	class HoldView {
		private TextView m_posted_itemTitle;
		private TextView m_posted_itemRing;
		private TextView m_posted_itemTime;
		private TextView m_posted_itemReplyNumber;
		private TextView m_posted_itemPraise;

		public HoldView(View v) {
			this.m_posted_itemTitle = (TextView) v.findViewById(R.id.m_posted_itemTitle);
			this.m_posted_itemRing = (TextView) v.findViewById(R.id.m_posted_itemRing);
			this.m_posted_itemTime = (TextView) v.findViewById(R.id.m_posted_itemTime);
			this.m_posted_itemReplyNumber = (TextView) v.findViewById(R.id.m_posted_itemReplyNumber);
			this.m_posted_itemPraise = (TextView) v.findViewById(R.id.m_posted_itemPraise);
		}
	}
}
