/*
 * Stand-in for the share/sign-in SDK's hook that customises its authorization page, which is
 * not available here. Since no account can sign in, no authorization page is ever shown; a
 * page that did show would hand itself over with setActivity(...).
 */
package cn.sharesdk.framework.authorize;

import android.app.Activity;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {

	private Activity activity;
	private TitleLayout titleLayout;

	public void setActivity(Activity activity) {
		this.activity = activity;
		this.titleLayout = new TitleLayout(activity);
	}

	public Activity getActivity() {
		return activity;
	}

	public TitleLayout getTitleLayout() {
		return titleLayout;
	}

	/** This stand-in draws no vendor logo, so there is nothing to hide. */
	public void hideShareSDKLogo() {
	}
}
