/*
 * Converts dp to pixels by display density, rounded: 3 dp at density 1.5 gives 5.
 */
package com.app.ui.myself.view;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class Utils {

	/** dp 转换为像素，四舍五入。 */
	public static int dipToPx(Context context, int dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
