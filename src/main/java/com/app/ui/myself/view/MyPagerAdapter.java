/*
 * Pages a ViewPager through a caller's list of ready-made views. A page's view is added to the
 * container when the page is instantiated and removed when it is destroyed, and the view itself is
 * the page's key.
 */
package com.app.ui.myself.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of MyTabViewPager: page i is the i-th view of the list.
 */
public class MyPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;

	public MyPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view as the key, so identity is enough to match a page to
		// its view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
