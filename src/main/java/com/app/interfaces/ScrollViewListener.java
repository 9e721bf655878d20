/*
 * Callback that receives a MyScrollView's new and previous scroll offsets.
 */
package com.app.interfaces;

import com.app.view.MyScrollView;

/**
 * 自定义监听滚动类
 */
public interface ScrollViewListener {
	void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx,
						 int oldy);

}
