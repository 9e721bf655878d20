/*
 * Settings screen for the baby's stage, read from the "zhuangtai" preferences, which shows one of
 * three panels: trying to conceive (备孕中), pregnant (怀孕中) or born (已出生). Tapping a field either
 * opens another activity for a result or shows a bottom popup with a wheel picker for period
 * length (2–14 days) or cycle length (22–50 days). The wheel listeners keep the selected position
 * in numberDay or PnumberDay, and the confirm buttons turn that position into days and save it.
 * Every change ends with message 0 to the handler, which re-reads all preferences and redraws the
 * visible panel.
 */
package com.app.babyknow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activitys.LoginFragmentActivity;
import com.app.ui.myself.BabyCurrentStatus;
import com.app.ui.myself.MyselfSetActivity;
import com.app.ui.myself.setBabyTime;
import com.app.ui.myself.util.MyPopupWindow;
import com.app.ui.myself.view.TosAdapterView;
import com.app.ui.myself.view.TosGallery;
import com.app.ui.myself.view.Utils;
import com.app.ui.myself.view.WheelTextView;
import com.app.ui.myself.view.WheelView;
import com.app.ui.onelogin.setBabySex0;
import com.app.ui.onelogin.setBabyTime0;
import com.app.ui.onelogin.setPregnancyBabyTime0;
import com.app.ui.other.XuanZeshengao;
import com.app.util.tools.MyLog;
import com.example.dsqxs.R;
import com.example.dsqxs.Wode_weight;

/**
 * 我的－已出生－设置
 * 
 */
public class Wodeyichusheng extends Activity implements View.OnClickListener {

	/**
	 * Popup wrappers are created anew on each tap of the matching field; the static MyPopupWindow
	 * calls do the showing and dismissing.
	 */
	private MyPopupWindow MPopupWindow;
	private MyPopupWindow PPopupWindow;
	private MyPopupWindow APopupWindow;
	private Context context;
	private TextView chushengtView;
	private TextView shijianView, shijianView2;
	private TextView xingbieView, xingbieView2;
	// 备孕中
	LinearLayout byz;
	TextView jqts2;
	TextView zqts2;
	TextView yjdyt2;
	// 怀孕中
	LinearLayout hyz;
	TextView ycq2;
	TextView wdsg2;
	TextView yqtz2;
	// 已出生
	LinearLayout ycs;
	Intent intent;
	private View mDecorView = null;
	/**
	 * Sized to fit the day ranges built by getdayArray exactly: 22..50 is 29 entries, 2..14 is 13
	 * entries.
	 */
	private String[] zhouArray = new String[29];
	private String[] dayArray = new String[13];

	private LinearLayout layout;
	private View MPopView;
	private View PPopView;
	private TextView Mcancel;
	private TextView MmakeSure;
	private TextView Pcancel;
	private TextView PmakeSure;

	/**
	 * Wheel positions, not day counts; the defaults match the initial setSelection calls in
	 * showPopView (position 7 is "9天", position 2 is "24天").
	 */
	private int numberDay = 7;
	private int PnumberDay = 2;
	private WheelView number;
	private WheelView Pnumber;
	private NumberAdapter dayAdapter;
	private NumberAdapter zhouAdapter;

	/**
	 * Fills the period-length labels 2..14 and the cycle-length labels 22..50, each with the 天
	 * suffix; it must run before showPopView builds adapters on these arrays.
	 */
	private void getdayArray() {
		int j = 0;
		for (int i = 2; i <= 14; i++) {
			dayArray[j++] = i + "天";
			MyLog.Log_i(i + "");

		}
		int k = 0;
		for (int i = 22; i <= 50; i++) {
			zhouArray[k++] = i + "天";

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodeyichusheng);
		// Shared intent reused by the status and login clicks, which retarget it with setClass.
		intent = new Intent();
		// Empty string is the default, so a missing stage matches none of the three branches
		// below.
		SharedPreferences preferences2 = getSharedPreferences("zhuangtai", MODE_PRIVATE);
		String chusheng = preferences2.getString("zhuangtaizhi", "");
		chushengtView = (TextView) findViewById(R.id.wodeyichushengchusheng);
		chushengtView.setText("" + chusheng);

		ycs = (LinearLayout) findViewById(R.id.ycs);
		shijianView = (TextView) findViewById(R.id.wodeyichushengshijian);
		shijianView2 = (TextView) findViewById(R.id.wodeyichushengshijian2);
		xingbieView = (TextView) findViewById(R.id.wodeyichushengxingbie);
		xingbieView2 = (TextView) findViewById(R.id.wodeyichushengxingbie2);
		TextView denglu = (TextView) findViewById(R.id.wodeyichushengdenglu);
		denglu.setOnClickListener(this);
		chushengtView.setOnClickListener(this);
		shijianView.setOnClickListener(this);
		xingbieView.setOnClickListener(this);

		byz = (LinearLayout) findViewById(R.id.byz);
		jqts2 = (TextView) findViewById(R.id.jqts2);
		zqts2 = (TextView) findViewById(R.id.zqts2);
		yjdyt2 = (TextView) findViewById(R.id.yjdyt2);
		jqts2.setOnClickListener(this);
		zqts2.setOnClickListener(this);
		yjdyt2.setOnClickListener(this);

		hyz = (LinearLayout) findViewById(R.id.hyz);
		ycq2 = (TextView) findViewById(R.id.ycq2);
		wdsg2 = (TextView) findViewById(R.id.wdsg2);
		yqtz2 = (TextView) findViewById(R.id.yqtz2);
		ycq2.setOnClickListener(this);
		wdsg2.setOnClickListener(this);
		yqtz2.setOnClickListener(this);

		// 备孕中
		if (chusheng.equals("备孕中")) {
			// If the stage text matches none of the three, all panels keep the visibility set in
			// the layout.
			byz.setVisibility(View.VISIBLE);
			ycs.setVisibility(View.GONE);
			hyz.setVisibility(View.GONE);
		}

		// 怀孕中
		else if (chusheng.equals("怀孕中")) {
			byz.setVisibility(View.GONE);
			ycs.setVisibility(View.GONE);
			hyz.setVisibility(View.VISIBLE);

		}
		// 已出生
		else if (chusheng.equals("已出生")) {
			byz.setVisibility(View.GONE);
			ycs.setVisibility(View.VISIBLE);
			hyz.setVisibility(View.GONE);

		}

		LinearLayout lin_shezi = (LinearLayout) findViewById(R.id.lin_shezi);
		lin_shezi.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Wodeyichusheng.this,MyselfSetActivity.class));
			}
		});
		
		LinearLayout lll = (LinearLayout) findViewById(R.id.lll);
		lll.setOnClickListener(this);
		// Both popup views are inflated before showPopView, which looks up the wheels and buttons
		// inside them.
		MPopView = LayoutInflater.from(this).inflate(R.layout.menstruationday, null);
		PPopView = LayoutInflater.from(this).inflate(R.layout.periodday, null);
		getdayArray();
		showPopView();
		// Posted rather than called directly, so the stored values are filled in after onCreate
		// returns.
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Acancel:

			MyPopupWindow.dismissPopupWindow();
			break;
		case R.id.Mcancel:
			MyPopupWindow.dismissPopupWindow();
			break;
		case R.id.MmakeSure:
			MyPopupWindow.dismissPopupWindow();
			// Position 7 on the wheel is saved as 9; the handler then shows "9天".
			SharedPreferences preferences1 = getSharedPreferences("jiangqitianshu", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences1.edit();
			// 滚轮位置换算为天数（从2天开始）
			editor.putInt("jqts", (numberDay + 2));
			editor.commit();
			handler.sendEmptyMessage(0);
			break;
		case R.id.Pcancel:
			MyPopupWindow.dismissPopupWindow();
			break;

		case R.id.PmakeSure:
			MyPopupWindow.dismissPopupWindow();
			// Position 2 on the wheel is saved as 24, shown as "24天".
			SharedPreferences preferences2 = getSharedPreferences("zhouqitianshu", MODE_PRIVATE);
			SharedPreferences.Editor editor2 = preferences2.edit();
			// 滚轮位置换算为天数（从22天开始）
			editor2.putInt("zqts", (PnumberDay + 22));
			editor2.commit();
			handler.sendEmptyMessage(0);
			break;
		// Both the row and the stage text open the stage chooser; any result refreshes the screen
		// through onActivityResult.
		case R.id.lll:
			intent.setClass(this, BabyCurrentStatus.class);
			intent.putExtra("nologin", 0);
			startActivityForResult(intent, 0);
			break;
		case R.id.wodeyichushengchusheng:
			intent.setClass(this, BabyCurrentStatus.class);
			intent.putExtra("nologin", 0);
			startActivityForResult(intent, 0);
			break;
		// Each child screen gets its own request code, but onActivityResult ignores the code and
		// result and always refreshes.
		case R.id.wodeyichushengshijian:
			Intent csintent = new Intent();
			csintent.setClass(this, setBabyTime0.class);
			csintent.putExtra("a", 1);
			startActivityForResult(csintent, 10);
			break;
		case R.id.wodeyichushengxingbie:
			Intent intent = new Intent();
			intent.setClass(this, setBabySex0.class);
			intent.putExtra("a", 1);
			startActivityForResult(intent, 9);
			break;
		// Wraps the period-length picker view in a new popup and shows it at the bottom of layout;
		// the wheel keeps its last position between openings.
		case R.id.jqts2:
			MPopupWindow = new MyPopupWindow(this, MPopView);
			MyPopupWindow.showPopupWindow(layout, Gravity.BOTTOM, R.style.personalPopwindow, true);
			break;
		case R.id.zqts2:
			PPopupWindow = new MyPopupWindow(this, PPopView);
			MyPopupWindow.showPopupWindow(layout, Gravity.BOTTOM, R.style.personalPopwindow, true);
			break;
		case R.id.yjdyt2:
			startActivityForResult(new Intent(this, setBabyTime.class).putExtra("yjdyt", 3), 9);
			break;
		case R.id.ycq2:
			Intent intent4 = new Intent(this, setPregnancyBabyTime0.class);
			intent4.putExtra("a", 1);
			startActivityForResult(intent4, 5);
			break;
		case R.id.wdsg2:
			Intent intent1 = new Intent(this, XuanZeshengao.class);
			startActivityForResult(intent1, 8);
			break;
		case R.id.yqtz2:
			Intent intent2 = new Intent(this, Wode_weight.class);
			startActivityForResult(intent2, 7);
			break;
		case R.id.wodeyichushengdenglu:
			// The reused intent still carries any nologin extra put on it by an earlier stage
			// click.
			this.intent.setClass(this, LoginFragmentActivity.class);
			startActivity(this.intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes from preferences on every return, including cancelled ones, since child
		// screens write their values to preferences themselves.
		handler.sendEmptyMessage(0);
		System.out.println("========requestCode==========" + requestCode);
	}

	/**
	 * Adapter for the wheel pickers: one centered WheelTextView per label, with a row height of
	 * 50dp turned into pixels once in the constructor.
	 */
	private class NumberAdapter extends BaseAdapter {

		int mHeight = 50;
		String mData[] = null;

		public NumberAdapter(String data[]) {
			mHeight = Utils.dipToPx(Wodeyichusheng.this, mHeight);
			mData = data;
		}

		public int getCount() {
			// Null data gives an empty wheel rather than a failure.
			return mData != null ? mData.length : 0;
		}

		public View getItem(int position) {
			// Builds a fresh view every time instead of returning the label string.
			return getView(position, null, null);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			WheelTextView textView = null;
			// Only new rows get layout params, size and gravity; a recycled row just gets new
			// text.
			if (null == convertView) {
				convertView = new WheelTextView(Wodeyichusheng.this);
				convertView.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
				textView = (WheelTextView) convertView;
				textView.setTextSize(25);
				textView.setGravity(Gravity.CENTER);
			}

			String text = mData[position];
			textView = textView == null ? (WheelTextView) convertView : textView;
			textView.setText(text);

			return convertView;
		}
	}

	/**
	 * Message 0 is the single refresh path: it re-reads the stage, switches panels and fills the
	 * stage's fields, showing 未设置 for values that are not set.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// Read again here because the stage may have been changed by BabyCurrentStatus
				// since onCreate.
				SharedPreferences preferences2 = getSharedPreferences("zhuangtai", MODE_PRIVATE);
				String chusheng = preferences2.getString("zhuangtaizhi", "");
				chushengtView.setText(chusheng + "");
				// 备孕中
				if (chusheng.equals("备孕中")) {
					byz.setVisibility(View.VISIBLE);
					ycs.setVisibility(View.GONE);
					hyz.setVisibility(View.GONE);

					// Written by the two popup confirm buttons; 0 is the default when nothing has
					// been saved yet.
					SharedPreferences stting = getSharedPreferences("jiangqitianshu", MODE_PRIVATE);
					int jqts2int = stting.getInt("jqts",0);
					SharedPreferences stting1 = getSharedPreferences("zhouqitianshu", MODE_PRIVATE);
					int zqts2int = stting1.getInt("zqts", 0);
					SharedPreferences stting2 = getSharedPreferences("yuejdit", MODE_PRIVATE);
					String yujdit = stting2.getString("yjdyt", "0");
					// Saved day counts are at least 2, so a positive value means the user has set
					// one.
					if (jqts2int > 0) {
						jqts2.setText((jqts2int + "")+"天");
					} else {
						jqts2.setText("未设置");
					}
					if (zqts2int > 0) {
						zqts2.setText((zqts2int + "")+"天");
					} else {
						zqts2.setText("未设置");
					}
					if (yujdit != "0") {
						yjdyt2.setText(yujdit);
					} else {
						yjdyt2.setText("未设置");
					}

				}

				// 怀孕中
				else if (chusheng.equals("怀孕中")) {
					byz.setVisibility(View.GONE);
					ycs.setVisibility(View.GONE);
					hyz.setVisibility(View.VISIBLE);

					// Each value is stored by the screen that edits it; height and weight get
					// their unit appended.
					SharedPreferences preferences6 = getSharedPreferences("yunchaqi", MODE_PRIVATE);
					String ycqString = preferences6.getString("yucanriqi", "0");
					SharedPreferences preferences5 = getSharedPreferences("XuanZeshengao", MODE_PRIVATE);
					String shengaoString = preferences5.getString("H", "0");
					SharedPreferences preferences = getSharedPreferences("Wode_weight", MODE_PRIVATE);
					String yqtzString = preferences.getString("W", "0");

					if (ycqString != "0") {
						ycq2.setText(ycqString);
					} else {
						ycq2.setText("未设置");
					}
					if (shengaoString != "0") {
						wdsg2.setText(shengaoString + "cm");
					} else {
						wdsg2.setText("未设置");
					}
					if (yqtzString != "0") {
						yqtz2.setText(yqtzString + "kg");
					} else {
						yqtz2.setText("未设置");
					}
				}
				// 已出生
				else if (chusheng.equals("已出生")) {
					byz.setVisibility(View.GONE);
					ycs.setVisibility(View.VISIBLE);
					hyz.setVisibility(View.GONE);

					// Birthday and sex use equals against the "0" default, so a missing key shows
					// 未设置.
					SharedPreferences shijian = getSharedPreferences("shijian", MODE_PRIVATE);
					String shijian1 = shijian.getString("baobaoshengri", "0");

					SharedPreferences stting3 = getSharedPreferences("BabySex", MODE_PRIVATE);
					String sex = stting3.getString("sex", "0");
					if (!shijian1.equals("0")) {
						shijianView.setText(shijian1);
					} else {
						shijianView.setText("未设置");
					}
					if (!sex.equals("0")) {
						xingbieView.setText(sex);
					} else {
						xingbieView.setText("未设置");
					}

				}
			}
		}
	};

	/**
	 * Enlarges the selected label to 30 and resets its neighbours to 25, then records the period
	 * wheel position.
	 */
	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
			WheelTextView textView = (WheelTextView) view;
			textView.setTextSize(30);
			// The row's tag holds its index among the wheel's current children, which picks the
			// neighbours.
			int index = Integer.parseInt(view.getTag().toString());
			int count = parent.getChildCount();

			// Bounds checks keep the first and last visible rows from reaching outside the child
			// list.
			if (index < count - 1) {
				WheelTextView textView1 = (WheelTextView) parent.getChildAt(index + 1);
				textView1.setTextSize(25);
			}

			if (index > 0) {
				WheelTextView textView1 = (WheelTextView) parent.getChildAt(index - 1);
				textView1.setTextSize(25);
			}
			// Only updates numberDay; nothing is saved until MmakeSure is pressed.
			formatDataM();
		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}
	};
	/**
	 * Same as mListener but for the cycle-length wheel, recording into PnumberDay.
	 */
	private TosAdapterView.OnItemSelectedListener PListener = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
			WheelTextView textView = (WheelTextView) view;
			textView.setTextSize(30);
			int index = Integer.parseInt(view.getTag().toString());
			int count = parent.getChildCount();

			if (index < count - 1) {
				WheelTextView textView1 = (WheelTextView) parent.getChildAt(index + 1);
				textView1.setTextSize(25);
			}

			if (index > 0) {
				WheelTextView textView1 = (WheelTextView) parent.getChildAt(index - 1);
				textView1.setTextSize(25);
			}
			formatData();
		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}
	};

	/**
	 * Both readers take the raw adapter position; the day offset is added only when saving.
	 */
	private void formatDataM() {
		numberDay = number.getSelectedItemPosition();
	}

	private void formatData() {
		PnumberDay = Pnumber.getSelectedItemPosition();
	}

	/**
	 * Sets up both wheel popups; it needs MPopView, PPopView and both day arrays ready beforehand.
	 */
	private void showPopView() {

		layout = (LinearLayout) findViewById(R.id.layout);
		getSharedPreferences("zhuangtai", MODE_PRIVATE);
		getSharedPreferences("dengluxinxi", MODE_PRIVATE).getString("nickName", "未设置");

		// 经期天数滚轮
		number = (WheelView) MPopView.findViewById(R.id.number);

		// Both popup layouts use the id number, so each lookup is scoped to its own popup view.
		number.setScrollCycle(true);
		dayAdapter = new NumberAdapter(dayArray);
		number.setAdapter(dayAdapter);
		// Highlights the starting row; getSelectedView must return a row right after setSelection
		// or the cast and resize would fail.
		number.setSelection(7, true);
		WheelTextView textView = (WheelTextView) number.getSelectedView();
		textView.setTextSize(30);

		number.setOnItemSelectedListener(mListener);
		number.setUnselectedAlpha(0.5f);

		mDecorView = getWindow().getDecorView();

		// Popup buttons share the activity's onClick, which tells them apart by id.
		Mcancel = (TextView) MPopView.findViewById(R.id.Mcancel);
		Mcancel.setOnClickListener(this);
		MmakeSure = (TextView) MPopView.findViewById(R.id.MmakeSure);
		MmakeSure.setOnClickListener(this);

		// 周期天数滚轮
		Pnumber = (WheelView) PPopView.findViewById(R.id.number);

		// Cyclic scrolling lets the wheel wrap from 50 back to 22.
		Pnumber.setScrollCycle(true);
		zhouAdapter = new NumberAdapter(zhouArray);
		Pnumber.setAdapter(zhouAdapter);
		Pnumber.setSelection(2, true);
		WheelTextView textView2 = (WheelTextView) Pnumber.getSelectedView();
		textView2.setTextSize(30);

		Pnumber.setOnItemSelectedListener(PListener);
		Pnumber.setUnselectedAlpha(0.5f);

		// Cancel only dismisses, so PnumberDay keeps the scrolled position for the next opening
		// even though nothing was saved.
		Pcancel = (TextView) PPopView.findViewById(R.id.Pcancel);
		Pcancel.setOnClickListener(this);
		PmakeSure = (TextView) PPopView.findViewById(R.id.PmakeSure);
		PmakeSure.setOnClickListener(this);

	}

}
