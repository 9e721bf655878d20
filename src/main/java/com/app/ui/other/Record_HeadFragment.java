/*
 * Head circumference tab: it shows today's date with the age text, the stored normal range and the
 * last recorded value. It opens the XuanzeTouwei activity to record a value and switches a chart
 * and a history fragment below. Values come from shared preferences, where a missing key or "0"
 * shows "--". When the opened activity returns, a Handler message re-reads the stored value and
 * refreshes its label. The chart and history fragments use the same add, hide and show scheme as
 * the activity's tabs, in R.id.runHD_chartFragment.
 */
package com.app.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.tools.ChuShengDateUtil;
import com.example.dsqxs.R;
import com.example.dsqxs.XuanzeTouwei;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Record_HeadFragment extends Fragment implements View.OnClickListener {

	private View Record_HeadFragmentView;
    
	private TextView recordHD_Date,recordHD_Range0,recordHD_Range,recordHD_Heights0,recordHD_Heights,recordHD_Babystatu,RunHD_chart,HistoryHD_record;
	private LinearLayout selectHD_Height;
	private FragmentManager fm;
	private Run_chartFragment run_chartFragment;

	private History_recordFragment history_recordFragment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Record_HeadFragmentView = inflater.inflate(R.layout.record_headfragment, null);
		ViewInit();
		return Record_HeadFragmentView;
	}

	private void ViewInit() {
		//sharepreference中获取时间
		String baobaoshengri = getActivity().getSharedPreferences("shijian", Context.MODE_PRIVATE).getString("baobaoshengri","");
		//宝宝出生日期转换为出生整岁
		String[] strs = { "" };
		//当前日期
		SimpleDateFormat month = new SimpleDateFormat("MM月dd日");

		String currentMonth = month.format(new Date(System.currentTimeMillis()));
		//计算年龄
		try {
			// Passes the birthday and today's date as yyyy/MM/dd. If a ParseException is thrown,
			// strs keeps its one empty part and the label shows no age.
			strs = ChuShengDateUtil.format(baobaoshengri, new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//--记录日期
		recordHD_Date = (TextView) Record_HeadFragmentView.findViewById(R.id.recordHD_Date);
		// Today's month and day, three spaces, then only the first element of the array returned
		// by ChuShengDateUtil.format.
		recordHD_Date.setText(currentMonth+"   "+strs[0]);
		//--头围范围
		recordHD_Range0 = (TextView) Record_HeadFragmentView.findViewById(R.id.recordHD_Range0);
		recordHD_Range0.setText("头围正常范围");
		recordHD_Range = (TextView) Record_HeadFragmentView.findViewById(R.id.recordHD_Range);
		//sharepreference中获取数据
		String twfwString = getActivity().getSharedPreferences("twfw", Context.MODE_PRIVATE).getString("twfw", "0");
		// The default "0" means no stored range, so a stored "0" also shows "--".
		if(twfwString.equals("0")){
			recordHD_Range.setText("--");
		}else{
			recordHD_Range.setText(twfwString+"cm");
		}

		//--记录头围
		recordHD_Heights0 = (TextView) Record_HeadFragmentView.findViewById(R.id.recordHD_Heights0);
		recordHD_Heights0.setText("记录头围");
		recordHD_Heights0.setOnClickListener(this);
		recordHD_Heights = (TextView) Record_HeadFragmentView.findViewById(R.id.recordHD_Heights);
		//sharepreference中获取数据
		String tw = getActivity().getSharedPreferences("XuanzeTouwei", Context.MODE_PRIVATE).getString("touweizhi", "0");
		if(tw.equals("0")){
			recordHD_Heights.setText("--");
		}else{
			recordHD_Heights.setText(tw+"cm");
		}
		selectHD_Height = (LinearLayout) Record_HeadFragmentView.findViewById(R.id.selectHD_Height);
		selectHD_Height.setOnClickListener(this);

		//--宝宝状态提示
		recordHD_Babystatu = (TextView) Record_HeadFragmentView.findViewById(R.id.recordHD_Babystatu);
		recordHD_Babystatu.setText("记录后有数据解读和建议哦");
		//--跑图
		RunHD_chart = (TextView) Record_HeadFragmentView.findViewById(R.id.RunHD_chart);
		RunHD_chart.setOnClickListener(this);
		HistoryHD_record = (TextView) Record_HeadFragmentView.findViewById(R.id.HistoryHD_record);
		HistoryHD_record.setOnClickListener(this);

		// The activity's fragment manager, not a child manager, holds the chart and history
		// fragments. It is set before showFragment(1), which starts its transaction from it.
		this.fm = getActivity().getSupportFragmentManager();
		showFragment(1);
	}

	private void setFragment(Fragment fragment) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.runHD_chartFragment, fragment);
        ft.commit();
	}

/**
 * Hides both fragments, then shows or creates the chosen one: 1 is the chart, 2 the history.
 * Reshowing an existing history also scrolls the activity's shared ScrollView, so
 * RecordGTZActivity.scrollView1 must be set at that moment.
 */
public void showFragment(int index) {
		FragmentTransaction ft = this.fm.beginTransaction();
		hideFragments(ft);
		switch (index) {
		case 1:
			if (this.run_chartFragment != null) {
				ft.show(run_chartFragment);
			} else {
				this.run_chartFragment = new Run_chartFragment();
				ft.add(R.id.runHD_chartFragment, run_chartFragment);
			}
			break;
		case 2:
			if (this.history_recordFragment != null) {
				ft.show(history_recordFragment);
				RecordGTZActivity.scrollView1.smoothScrollTo(0,0);
			} else {
				this.history_recordFragment = new History_recordFragment();
				ft.add(R.id.runHD_chartFragment, history_recordFragment);
			}
			break;
		default:
			break;
		}
		ft.commit();
	}

	public void hideFragments(FragmentTransaction ft) {

		if (run_chartFragment != null) {
			ft.hide(run_chartFragment);
		}
		if (history_recordFragment != null) {
			ft.hide(history_recordFragment);
		}
	}

	/**
	 * The row and its label both open XuanzeTouwei with request code 0. The two switch tabs
	 * restyle themselves so the selected one has a drawable background with white text and the
	 * other a white background with black text.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.selectHD_Height:
		case R.id.recordHD_Heights0:
			intent.setClass(getActivity(), XuanzeTouwei.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.RunHD_chart:
			RunHD_chart.setBackgroundResource(R.drawable.cur_bg0);
			RunHD_chart.setTextColor(getActivity().getResources().getColor(R.color.white));
			HistoryHD_record.setBackgroundResource(R.color.white);
			HistoryHD_record.setTextColor(getActivity().getResources().getColor(R.color.Black));
			showFragment(1);
			break;
		case R.id.HistoryHD_record:
			HistoryHD_record.setBackgroundResource(R.drawable.cur_bg1);
			HistoryHD_record.setTextColor(getActivity().getResources().getColor(R.color.white));
			RunHD_chart.setBackgroundResource(R.color.white);
			RunHD_chart.setTextColor(getActivity().getResources().getColor(R.color.Black));
			showFragment(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so the refresh runs there
	 * after onActivityResult returns. It reads the same preference key and applies the same "0"
	 * rule as ViewInit.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			//sharepreference中获取数据
			String tw = getActivity().getSharedPreferences("XuanzeTouwei", Context.MODE_PRIVATE).getString("touweizhi", "0");
			if(tw.equals("0")){
				recordHD_Heights.setText("--");
			}else{
				recordHD_Heights.setText(tw+"cm");
			}
		};
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes are not checked, so any returning activity, even a cancelled
		// one, triggers a refresh; the label then shows whatever value is stored.
		handler.sendEmptyMessage(0);
	}

}
