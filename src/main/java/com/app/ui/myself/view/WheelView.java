/*
 * A TosGallery built from XML attributes, passing true as the superclass constructor's third
 * argument.
 */
package com.app.ui.myself.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 竖直滚轮：上下滚动的 TosGallery，选中项停在正中（经期天数、周期天数的选择框）。
 */
public class WheelView extends TosGallery {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs, true);
	}
}
