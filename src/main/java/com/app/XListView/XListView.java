/*
 * Each touch gesture is judged from where the finger went down and where it lifted, while every
 * event still passes on to ListView so ordinary scrolling keeps working. A long enough pull with
 * the list at the matching end calls startRefresh or startLoadMore. Each start is blocked by its
 * enable flag and by its in-progress flag, so repeats are ignored until the caller ends the work
 * with the matching stop method.
 */
package com.app.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView, in its plainest form: a one-line header (list position 0)
 * shown only while refreshing, with the time set by setRefreshTime, and a one-line footer shown
 * while load more is enabled. Pulling down at the top calls onRefresh; pulling up at the bottom
 * or tapping the footer calls onLoadMore. stopRefresh and stopLoadMore end them.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Minimum pull in dp, turned into pixels with the screen density; at density 2 a pull must
	 * exceed 100 px.
	 */
	private static final int PULL_DP = 50;

	private IXListViewListener mListViewListener;
	private final TextView mHeaderView;
	private final TextView mFooterView;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	/**
	 * Set by the start methods before the listener runs and cleared only by the stop methods, or
	 * by disabling load more; while set, further pulls or taps do nothing.
	 */
	private boolean mPullRefreshing;
	private boolean mPullLoading;
	private String mRefreshTime = "";
	private float mDownY;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = newLine(context);
		// As the first header this view is list position 0, so getFirstVisiblePosition() returns 0
		// only when the top of the list is in view, even while the header is hidden.
		addHeaderView(mHeaderView, null, false);
		mFooterView = newLine(context);
		mFooterView.setText("查看更多");
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// As the last position, the footer lets getLastVisiblePosition() == getCount() - 1 mean
		// the bottom is in view.
		addFooterView(mFooterView, null, false);
		show(mHeaderView, false);
		show(mFooterView, false);
	}

	private static TextView newLine(Context context) {
		TextView line = new TextView(context);
		line.setGravity(Gravity.CENTER);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		line.setPadding(0, padding, 0, padding);
		return line;
	}

	/** A hidden line gets no height, so it takes no room in the list. */
	private static void show(View line, boolean shown) {
		line.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				shown ? AbsListView.LayoutParams.WRAP_CONTENT : 0));
		line.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Clearing the flag lets a later re-enable start a new load at once.
		if (!enable) {
			mPullLoading = false;
		}
		show(mFooterView, enable);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		show(mHeaderView, false);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
		updateHeader();
	}

	private void updateHeader() {
		// An empty time shows the refreshing line alone.
		mHeaderView.setText(mRefreshTime.length() == 0 ? "正在刷新..." : "正在刷新...\n" + mRefreshTime);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - mDownY;
			float pull = PULL_DP * getResources().getDisplayMetrics().density;
			// A positive dy means the finger moved down. At density 2, lifting 150 px lower than
			// the touch point with the top in view starts a refresh.
			if (dy > pull && getFirstVisiblePosition() == 0) {
				startRefresh();
			} else if (-dy > pull && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		// Events are always passed on, so the pull never stops the list from scrolling.
		return super.dispatchTouchEvent(ev);
	}

	private void startRefresh() {
		if (!mEnablePullRefresh || mPullRefreshing) {
			return;
		}
		mPullRefreshing = true;
		updateHeader();
		show(mHeaderView, true);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}
}
