/*
 * A TextView subclass that adds only the context constructor and no behaviour.
 */
package com.app.ui.myself.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 滚轮的一行文字：WheelView 的适配器用它显示每一项。
 */
public class WheelTextView extends TextView {

	public WheelTextView(Context context) {
		super(context);
	}
}
