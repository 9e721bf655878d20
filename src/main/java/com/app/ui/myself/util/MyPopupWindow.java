/*
 * Dims an activity while a popup is shown and restores it when the popup closes. The popup and the
 * activity are static, so each constructor call replaces both, and every static method acts on
 * whichever instance was built last. A constructor call must therefore come before any show or
 * dismiss call. Showing sets the window alpha to 0.7; both dismissPopupWindow and the dismiss
 * listener set it back to 1, so closing by an outside touch also restores full brightness.
 */
package com.app.ui.myself.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class MyPopupWindow {

	private Context context;
	private static PopupWindow myPopupWindow;
	private View myView;
	private static Activity activity;
	public MyPopupWindow(Activity ac,View view) {
		activity=ac;
		myView=view;
		// The popup is full width, sizes its height to its content, and is created focusable.
		myPopupWindow=new PopupWindow(myView,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,true);
		
		// This listener is the path that restores the background when the popup closes by itself,
		// for example from an outside touch, rather than through dismissPopupWindow.
		myPopupWindow.setOnDismissListener(new PopupDismissListener());
	}
	public static void showPopupWindow(LinearLayout mainview,int gravity,
			boolean focusable){
		myPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));// 设置背景透明  
		myPopupWindow.showAtLocation(mainview, gravity, 0, 0); 
		myPopupWindow.setOutsideTouchable(true);
		myPopupWindow.setFocusable(focusable); // 使其聚集
	    myPopupWindow.update(); // 刷新状态  
		backgroundAlpha(0.7f); 
	}
	/**
	 * Same as the other overload, except that it also applies the given animation style resource.
	 */
	public static void showPopupWindow(LinearLayout mainview,int gravity,int style,
			boolean focusable){
		myPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));// 设置背景透明  
		myPopupWindow.showAtLocation(mainview, gravity, 0, 0); 
		myPopupWindow.setAnimationStyle(style);
		myPopupWindow.setOutsideTouchable(true);
		myPopupWindow.setFocusable(focusable); // 使其聚集
	    myPopupWindow.update(); // 刷新状态  
		backgroundAlpha(0.7f); 
	}
	public static void dismissPopupWindow(){
		
		myPopupWindow.dismiss();
		backgroundAlpha(1f);
	}
	/**
	 * This changes the alpha of the activity's whole window through its layout attributes, so
	 * everything under the popup fades; the change shows only once the attributes are set back on
	 * the window.
	 */
	public static void backgroundAlpha(float bgAlpha) {
		LayoutParams lp=activity.getWindow().getAttributes();
		lp.alpha=bgAlpha;
		activity.getWindow().setAttributes(lp);
	}
	class PopupDismissListener implements PopupWindow.OnDismissListener{
		
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
		
	}
}
