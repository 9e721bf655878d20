/*
 * Lets a user who is not logged in pick two day counts from wheel pickers shown in bottom popups:
 * one between 22 and 90 days, one between 2 and 14 days. onCreate first fills the label arrays,
 * then inflates the two popup layouts, and only then wires their WheelViews to NumberAdapter and
 * the selection listeners, because the adapters keep the arrays. Scrolling stores the selected
 * position in numberDay or PnumberDay. The confirm buttons turn that position back into days by
 * adding the first value (22 or 2) and show it in the row text, while cancel only toasts it.
 */
package com.app.babyknow;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.myself.util.MyPopupWindow;
import com.app.ui.myself.view.TosAdapterView;
import com.app.ui.myself.view.TosGallery;
import com.app.ui.myself.view.Utils;
import com.app.ui.myself.view.WheelTextView;
import com.app.ui.myself.view.WheelView;
import com.app.util.tools.MyLog;
import com.example.dsqxs.R;

public class NoLoginForPregnancy extends BaseActivity implements View.OnClickListener {
	private LinearLayout  layout,NoLoginForPregnancystate,NoLoginForPregnancyYue,NoLoginForPregnancyZhou;
	private WheelView number,Pnumber;
	private TextView mcancel,mmakeSure,Pcancel,PmakeSure,NoLoginForPregnancystateText,NoLoginForPregnancyYueText,Forlogin_In,NoLoginForPregnancyZhouText;
	private NumberAdapter dayAdapter, zhouAdapter;
	private View mDecorView = null;
	/**
	 * 69 = 90 - 22 + 1 and 13 = 14 - 2 + 1, so the loops in getdayArray fill each array exactly.
	 */
	private String[] dayArray = new String[69];
	private String[] zhouArray = new String[13];
	private MyPopupWindow MPopupWindow,PPopupWindow;
	private View MPopView,PPopView;
	/**
	 * Positions, not days; they match the wheels' initial selections, 7 (29天) and 2 (4天), so
	 * confirming without scrolling shows the default.
	 */
	private int numberDay=7,PnumberDay=2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nologin_forpregnancy);
		getdayArray();
		// Inflated once with no parent; each popup opened later wraps these same views, so a wheel
		// keeps its selection between openings.
		MPopView = LayoutInflater.from(this).inflate(R.layout.menstruationday,null);
		PPopView=LayoutInflater.from(this).inflate(R.layout.periodday,null);
		showPopView();
		ViewInit();
	}
	private void getdayArray() {
		int j=0;
		for(int i=22;i<=90;i++ ){
			dayArray[j]=i+"天";
			j++;
			MyLog.Log_i(i+"");
		}
		int k=0;
		for(int i=2;i<=14;i++ ){
			zhouArray[k]=i+"天";
			k++;
		}
	}
	private void ViewInit() {
		NoLoginForPregnancystate=(LinearLayout) findViewById(R.id.NoLoginForPregnancystate);
		NoLoginForPregnancystate.setOnClickListener(this);
		NoLoginForPregnancystateText=(TextView) findViewById(R.id.NoLoginForPregnancystateText);
		NoLoginForPregnancyYue=(LinearLayout) findViewById(R.id.NoLoginForPregnancyYue);
		NoLoginForPregnancyYue.setOnClickListener(this);
		NoLoginForPregnancyYueText=(TextView) findViewById(R.id.NoLoginForPregnancyYueText);
		NoLoginForPregnancyZhou=(LinearLayout) findViewById(R.id.NoLoginForPregnancyZhou);
		NoLoginForPregnancyZhou.setOnClickListener(this);
		NoLoginForPregnancyZhouText=(TextView) findViewById(R.id.NoLoginForPregnancyZhouText);
		Forlogin_In=(TextView) findViewById(R.id.Forlogin_In);
		Forlogin_In.setOnClickListener(this);
	}
	private void showPopView() {
		layout=(LinearLayout) findViewById(R.id.layout);
		number=(WheelView) MPopView.findViewById(R.id.number);
		number.setScrollCycle(true);
		dayAdapter = new NumberAdapter(dayArray);
		number.setAdapter(dayAdapter);
		number.setSelection(7, true);// 默认选中29天
		// Read after setSelection so the view enlarged to 30 is the preselected one; other rows
		// stay at the adapter's 25.
		final WheelTextView tv1 = (WheelTextView) number.getSelectedView();
		tv1.setTextSize(30);
		number.setOnItemSelectedListener(mListener);
		number.setUnselectedAlpha(0.5f);
		mDecorView = getWindow().getDecorView();
		mcancel=(TextView) MPopView.findViewById(R.id.Mcancel);
		mcancel.setOnClickListener(this);
		mmakeSure=(TextView) MPopView.findViewById(R.id.MmakeSure);
		mmakeSure.setOnClickListener(this);
		// Both popup layouts use the id number; looking each up in its own inflated view keeps the
		// two wheels apart.
		Pnumber=(WheelView) PPopView.findViewById(R.id.number);
		Pnumber.setScrollCycle(true);
		zhouAdapter = new NumberAdapter(zhouArray);
		Pnumber.setAdapter(zhouAdapter);
		// Index 2 of zhouArray is "4天", matching PnumberDay's starting value of 2.
		Pnumber.setSelection(2, true);
		final WheelTextView periodtv = (WheelTextView) Pnumber.getSelectedView();
		periodtv.setTextSize(30);
		Pnumber.setOnItemSelectedListener(PListener);
		Pnumber.setUnselectedAlpha(0.5f);
		Pcancel=(TextView) PPopView.findViewById(R.id.Pcancel);
		Pcancel.setOnClickListener(this);
		PmakeSure=(TextView) PPopView.findViewById(R.id.PmakeSure);
		PmakeSure.setOnClickListener(this);
	}
	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view, int selectedPosition,
				long id) {
			final WheelTextView tv = (WheelTextView) view;
			tv.setTextSize(30);

			// The view's tag is read as an int index among parent's children; the neighbours at
			// that index plus and minus one are shrunk back to 25 so that only the selected view
			// stays at 30.
			int position = Integer.parseInt(view.getTag().toString());
			int childCount = parent.getChildCount();
			if (position < childCount - 1) {
				WheelTextView tv1 = (WheelTextView) parent
						.getChildAt(position + 1);
				tv1.setTextSize(25);
			}
			if (position > 0) {
				WheelTextView tv1 = (WheelTextView) parent
						.getChildAt(position - 1);
				tv1.setTextSize(25);
			}

			formatDataM();
		}
		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {
		}
	};
	private TosAdapterView.OnItemSelectedListener PListener = new TosAdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view, int selectedPosition,
				long id) {
			final WheelTextView tv = (WheelTextView) view;
			tv.setTextSize(30);

			int position = Integer.parseInt(view.getTag().toString());
			int childCount = parent.getChildCount();
			if (position < childCount - 1) {
				WheelTextView tv1 = (WheelTextView) parent
						.getChildAt(position + 1);
				tv1.setTextSize(25);
			}
			if (position > 0) {
				WheelTextView tv1 = (WheelTextView) parent
						.getChildAt(position - 1);
				tv1.setTextSize(25);
			}

			formatData();
		}
		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {
		}
	};
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.NoLoginForPregnancystate:

			break;
		case R.id.NoLoginForPregnancyYue:
			// A new popup wrapper is made on every tap around the same MPopView; the cancel and
			// confirm buttons live inside that view, so they can only be reached after this has
			// run.
			MPopupWindow = new MyPopupWindow(this, MPopView);
			MPopupWindow.showPopupWindow(layout,Gravity.BOTTOM, R.style.personalPopwindow,true);
			break;
		case R.id.NoLoginForPregnancyZhou:
			PPopupWindow = new MyPopupWindow(this, PPopView);
			PPopupWindow.showPopupWindow(layout,Gravity.BOTTOM, R.style.personalPopwindow,true);
			break;
		case R.id.Mcancel:
			MPopupWindow.dismissPopupWindow();
			// Example: numberDay 7 gives 7 + 22 = 29, shown as "29天".
			this.showToast((numberDay + 22) + "天");
			break;
		case R.id.MmakeSure:
			MPopupWindow.dismissPopupWindow();
			this.showToast((numberDay + 22) + "天");
			NoLoginForPregnancyYueText.setText((numberDay + 22) + "天");
			break;
		case R.id.Pcancel:
			PPopupWindow.dismissPopupWindow();
			this.showToast((PnumberDay + 2) + "天");
			break;
		case R.id.PmakeSure:
			PPopupWindow.dismissPopupWindow();
			// Example: PnumberDay 2 gives 2 + 2 = 4, shown as "4天"; 12 gives the largest value,
			// 14天.
			this.showToast((PnumberDay + 2) + "天");
			NoLoginForPregnancyZhouText.setText((PnumberDay+2)+"天");
			break;
		default:
			break;
		}
	}
	private void formatDataM() {
		// Stores the wheel position, 0 to 68; the 22-day offset is added only in onClick.
		numberDay = number.getSelectedItemPosition();
		Log.i("aaa", "111111111111110000000000" + numberDay);
	}
	private void formatData() {
		PnumberDay = Pnumber.getSelectedItemPosition();
	}
	/**
	 * Supplies one WheelTextView per label, 50 dp high converted to pixels, centred at text size
	 * 25; a recycled convertView only has its text replaced.
	 */
	private class NumberAdapter extends BaseAdapter {
		int mHeight = 50;
		String[] mData = null;

		public NumberAdapter(String[] data) {
			mHeight = Utils.dipToPx(NoLoginForPregnancy.this, mHeight);
			mData = data;
		}
		public int getCount() {
			return mData != null ? mData.length : 0;
		}
		/**
		 * Builds a fresh view on every call rather than returning the label string.
		 */
		public View getItem(int position) {
			return getView(position, null, null);
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			WheelTextView tv = null;
			if (convertView == null) {
				tv = new WheelTextView(NoLoginForPregnancy.this);
				tv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
				tv.setTextSize(25);
				tv.setGravity(Gravity.CENTER);
				convertView = tv;
			}
			String text = mData[position];
			((TextView) convertView).setText(text);
			return convertView;
		}
	}
}
