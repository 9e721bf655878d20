/*
 * Shows one NetworkImageView row per URL in the given array, loading each image through a Volley
 * RequestQueue and ImageLoader that the constructor builds with a BitmapCache. getView sets a
 * placeholder drawable, then passes the URL to the image view, which fetches the bitmap through
 * the loader. The adapter also acts as a scroll listener that records when scrolling stops, but
 * getView does not read that flag.
 */
package com.app.ui.myself.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.app.Volle.util.BitmapCache;
import com.example.dsqxs.R;

public class MyselfMMSolveProblemAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener {

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private String[] imageUri;
	private boolean isFirstEnter;// 判断是否是第一次进入
	private Context context;
	private LayoutInflater inflater;
	private boolean scrollState = false;// 判断当前的滚动状态

	public MyselfMMSolveProblemAdapter(Context context, String[] uris) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.imageUri = uris;

		// Each adapter instance creates its own request queue, and one ImageLoader with its cache
		// serves every row of this adapter.
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache(context));
	}

	@Override
	public int getCount() {
		// The row count is the array length, so a null array makes this throw.
		return imageUri.length;
	}

	@Override
	public Object getItem(int position) {
		return imageUri[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String picUrl = (String) getItem(position);
		// Recycled rows skip inflation, but the image view is looked up again on each call because
		// no holder is stored.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.answer_listview_item, null);
		}
		
		NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.answerListItemImage);
		// The placeholder first replaces whatever image a recycled row showed, so the previous
		// URL's bitmap is not shown while the new one loads.
		imageView.setImageResource(R.drawable.ic_launcher);
		imageView.setImageUrl(picUrl, imageLoader);

		return convertView;
	}

	public void setScrollState(boolean b) {
		this.scrollState = b;

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state sets the flag and nothing here resets it, so it stays true until
		// setScrollState(false) is called.
		if (scrollState == SCROLL_STATE_IDLE) {
			this.scrollState = true;
		}
	}

	class ViewHolder {
		private ImageView answerListItemImage;
	}

}
