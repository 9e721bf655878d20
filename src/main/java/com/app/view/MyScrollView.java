/*
 * Passes each scroll-position change to the listener set by setScrollViewListener, after
 * ScrollView's own handling. Without a listener, scrolling works unchanged.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.app.interfaces.ScrollViewListener;

/**
 * 可监听滚动的 ScrollView：每次滚动位置变化都告诉 setScrollViewListener 给的监听器。
 */
public class MyScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces any earlier listener; null stops the callbacks.
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// The view itself comes first, so one listener can serve several scroll views.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
