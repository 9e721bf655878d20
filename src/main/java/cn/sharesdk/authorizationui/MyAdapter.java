/*
 * Customizes the ShareSDK authorization page when it is created: it hides the ShareSDK logo, takes
 * the title text and background color from resources, and centers the title text.
 */
package cn.sharesdk.authorizationui;

import android.view.Gravity;
import android.widget.LinearLayout;

import cn.sharesdk.framework.TitleLayout;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.example.dsqxs.R;

public class MyAdapter extends AuthorizeAdapter {
	private   LinearLayout layout;

	public void onCreate() {
		hideShareSDKLogo(); // 隐藏版权信息
		TitleLayout llTitle = getTitleLayout();
		  layout = getTitleLayout();
		  llTitle.getTvTitle().setText(getActivity().getResources().getString(R.string.qqtop_title));
	 llTitle.setBackgroundColor(getActivity().getResources().getColor(R.color.qqloginTopColor));
	 llTitle.getTvTitle().setGravity(Gravity.CENTER);
	 }}
