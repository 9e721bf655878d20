/*
 * Draws JinRiguanzhu's article rows and drives the PinnedHeaderListView's floating header. Each
 * row shows the article title, second title and cover image, plus an inline group title only on
 * the first row of its group, which needTitle finds by comparing each row with the one above it.
 * While scrolling, onScroll passes the first visible position to the list, which uses
 * getPinnedHeaderState and configurePinnedHeader. isMove compares a row with the one below to tell
 * when the next group's header should push the pinned one up. The data list is JinRiguanzhu's own,
 * so rows appear once it appends them and calls notifyDataSetChanged.
 */
package com.example.dsqxs.shouye;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.app.Volle.util.BitmapCache;
import com.app.util.tools.CustomAdapter;
import com.app.util.tools.ImageCache;
import com.app.util.tools.PinnedHeaderListView;
import com.example.dsqxs.R;

import java.util.List;

public class JinRiguanzhuAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	private static final String TAG = CustomAdapter.class.getSimpleName();
	private List<JinRiguanzhu.ItemEntity> mData;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	ImageCache manager;
	private RequestQueue requestQueue;

	private ImageLoader imageLoader;

	ViewHolder viewHolder = null;

	public JinRiguanzhuAdapter(Context pContext,
			List<JinRiguanzhu.ItemEntity> pData) {
		mContext = pContext;
		mData = pData;
		mLayoutInflater = LayoutInflater.from(mContext);
		manager = ImageCache.getInstanse(mContext);
		// Each adapter builds its own Volley queue and image loader for the rows'
		// NetworkImageViews.
		requestQueue = Volley.newRequestQueue(mContext);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache(mContext));
		
	}

	private class ViewHolder {
		TextView title;
		TextView content;
		TextView contentIcon;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		JinRiguanzhu.ItemEntity item = null;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.jinriguanzhuadapter,
					null);
			viewHolder = new ViewHolder();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.title = (TextView) convertView.findViewById(R.id.title);
		viewHolder.content = (TextView) convertView.findViewById(R.id.content1);
		viewHolder.contentIcon = (TextView) convertView
				.findViewById(R.id.secound1);
		
		NetworkImageView tupianView = (NetworkImageView) convertView.findViewById(R.id.jinriguanzhutupian1);
		// item is non-null here because the list only asks for positions below getCount.
		item = (JinRiguanzhu.ItemEntity) getItem(position);
		/**
		 * 以下是为控件赋值
		 */

		viewHolder.content.setText(item.getContent());
		viewHolder.contentIcon.setText(item.getsecound());
		String icon = item.gettupiansString();
		System.out.println("=========------======" + icon);
		// The URL is set on every bind, so a recycled view switches to this row's image.
		tupianView.setImageUrl(icon, imageLoader);
		// The title view is hidden again on recycled rows that do not start a group.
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
		// A null list counts as empty rather than throwing.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int pPosition) {
		// Positions at or past the end give null, which needTitle and isMove treat as having no
		// neighbour there.
		return mData != null && pPosition < getCount() ? mData.get(pPosition)
				: null;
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

	@Override
	public int getPinnedHeaderState(int pPosition) {
		// Returns GONE for an empty list or a negative position. Otherwise it returns PUSHED_UP when
		// the next row starts a new group and VISIBLE when it does not.
		if (getCount() == 0 || pPosition < 0) {
			return PinnedHeaderListView.PINNED_HEADER_GONE;
		}
		return isMove(pPosition) ? PinnedHeaderListView.PINNED_HEADER_PUSHED_UP
				: PinnedHeaderListView.PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View pHeaderView, int pPosition,
			int pAlpaha) {
		// Only a non-empty title replaces the header text; otherwise the previous group's text
		// stays.
		JinRiguanzhu.ItemEntity entity = (JinRiguanzhu.ItemEntity) getItem(pPosition);
		String title = entity.getTitle();
		Log.e(TAG, "header = " + title);
		if (!TextUtils.isEmpty(title)) {
			TextView headerView = (TextView) pHeaderView
					.findViewById(R.id.header);
			headerView.setText(title);
		}
	}

	private boolean needTitle(int pPosition) {
		// Position 0 always starts a group. Example: titles A, A, B give true, false, true for
		// rows 0, 1 and 2.
		if (pPosition == 0)
			return true;
		if (pPosition < 0)
			return false;
		boolean result = false;
		JinRiguanzhu.ItemEntity currentItem = (JinRiguanzhu.ItemEntity) getItem(pPosition);
		JinRiguanzhu.ItemEntity previousItem = (JinRiguanzhu.ItemEntity) getItem(pPosition - 1);

		if (currentItem == null || previousItem == null)
			return false;
		String currentTitle = currentItem.getTitle();
		String preTitle = previousItem.getTitle();
		if (preTitle == null || currentTitle == null)
			return false;
		if (!currentTitle.equals(preTitle)) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	private boolean isMove(int pPosition) {
		boolean result = false;
		JinRiguanzhu.ItemEntity currentItem = (JinRiguanzhu.ItemEntity) getItem(pPosition);
		// Example: with titles A, A, B, isMove(1) is true, so the pinned A header is pushed up as
		// B arrives. On the last row the next item is null and the result is false, so the header
		// stays visible.
		JinRiguanzhu.ItemEntity nextItem = (JinRiguanzhu.ItemEntity) getItem(pPosition + 1);

		if (currentItem == null || nextItem == null) {
			return result;
		}

		String currentTitle = currentItem.getTitle();
		String nextTitle = nextItem.getTitle();

		if (currentTitle == null || nextTitle == null) {
			return result;
		}

		if (!currentTitle.equals(nextTitle)) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}
}
