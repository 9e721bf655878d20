/*
 * Stand-in for the share/sign-in SDK's title bar of its authorization page, which is not
 * available here: a horizontal bar holding one title text.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleLayout extends LinearLayout {

	private final TextView tvTitle;

	public TitleLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		tvTitle = new TextView(context);
		addView(tvTitle, new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1));
	}

	public TextView getTvTitle() {
		return tvTitle;
	}
}
