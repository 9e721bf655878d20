package com.app.util.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.shouye.ShenTifayu;

import java.util.List;

/**
 * ShenTifayu's grouped list. A row shows its group title only where it differs from the previous
 * row's. The pinned header follows the group of the first visible row.
 */
public class CustomAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	private List<ShenTifayu.ItemEntity> mData;
	private LayoutInflater mLayoutInflater;

	public CustomAdapter(Context pContext, List<ShenTifayu.ItemEntity> pData) {
		mData = pData;
		mLayoutInflater = LayoutInflater.from(pContext);
	}

	private class ViewHolder {
		TextView title;
		TextView content;
		TextView secound;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listviewitem, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.secound = (TextView) convertView
					.findViewById(R.id.secound);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ShenTifayu.ItemEntity item = (ShenTifayu.ItemEntity) getItem(position);
		viewHolder.content.setText(item.getContent());
		viewHolder.secound.setText(item.getsecound());
		// 分组的第一行显示组标题，回收的行要重新隐藏
		if (needTitle(position)) {
			viewHolder.title.setText(item.getTitle());
			viewHolder.title.setVisibility(View.VISIBLE);
		} else {
			viewHolder.title.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int pPosition) {
		return mData != null && pPosition >= 0 && pPosition < getCount() ? mData
				.get(pPosition) : null;
	}

	@Override
	public long getItemId(int pPosition) {
		return pPosition;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 0 (gone) for an empty list or a negative position, 2 (pushed up) when the next row starts a
	 * new group, else 1 (visible).
	 */
	@Override
	public int getPinnedHeaderState(int pPosition) {
		if (getCount() == 0 || pPosition < 0) {
			return PinnedHeaderListView.PINNED_HEADER_GONE;
		}
		return isMove(pPosition) ? PinnedHeaderListView.PINNED_HEADER_PUSHED_UP
				: PinnedHeaderListView.PINNED_HEADER_VISIBLE;
	}

	/**
	 * Puts the group title of the row at pPosition into the header's R.id.header.
	 */
	@Override
	public void configurePinnedHeader(View pHeaderView, int pPosition,
			int pAlpaha) {
		ShenTifayu.ItemEntity entity = (ShenTifayu.ItemEntity) getItem(pPosition);
		if (entity != null && !TextUtils.isEmpty(entity.getTitle())) {
			TextView headerView = (TextView) pHeaderView
					.findViewById(R.id.header);
			headerView.setText(entity.getTitle());
		}
	}

	/**
	 * True at position 0 and where the title differs from the previous row's.
	 */
	private boolean needTitle(int pPosition) {
		if (pPosition == 0)
			return true;
		ShenTifayu.ItemEntity currentItem = (ShenTifayu.ItemEntity) getItem(pPosition);
		ShenTifayu.ItemEntity previousItem = (ShenTifayu.ItemEntity) getItem(pPosition - 1);
		if (currentItem == null || previousItem == null
				|| currentItem.getTitle() == null)
			return false;
		return !currentItem.getTitle().equals(previousItem.getTitle());
	}

	/**
	 * True when the next row has a different title; false for the last row.
	 */
	private boolean isMove(int pPosition) {
		ShenTifayu.ItemEntity currentItem = (ShenTifayu.ItemEntity) getItem(pPosition);
		ShenTifayu.ItemEntity nextItem = (ShenTifayu.ItemEntity) getItem(pPosition + 1);
		if (currentItem == null || nextItem == null
				|| currentItem.getTitle() == null)
			return false;
		return !currentItem.getTitle().equals(nextItem.getTitle());
	}
}
