/*
 * Shows the baby-height screen: a header filled from shared preferences, a row that opens a height
 * picker, and two tabs that switch between a chart child and a history child in one container.
 * ViewInit fills every header view during onCreateView. It then stores the activity's support
 * fragment manager in fm and shows the chart through showFragment(1), so fm is set before any
 * transaction runs. Tab clicks restyle both tab labels and call showFragment, which hides both
 * children and then shows or lazily adds the chosen one. Returning from the picker posts an empty
 * message whose handler re-reads the stored height into record_Heights.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Record_HeightFragment extends Fragment implements View.OnClickListener {
	// 记录身高 身高子fragment
	private View Record_HeightView;
	private TextView record_Date;
	private TextView record_Range0;
	private TextView record_Range;
	private TextView record_Heights0;
	private TextView record_Heights;
	private TextView record_Babystatu;// 宝宝身高状态
	private TextView Run_chart;
	private TextView History_record;
	private LinearLayout select_Height;

	// 两个子Fragment
	private Run_chartFragment run_chartFragment;
	/**
	 * Both child fragments stay null until showFragment first adds them. After that the fields
	 * keep the instances, so later tab switches only hide and show them.
	 */
	private History_recordFragment history_recordFragment;
	/**
	 * Holds the activity's support fragment manager rather than a child manager, so both children
	 * are added through the activity. It must be assigned before showFragment runs.
	 */
	private FragmentManager fm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Record_HeightView = inflater.inflate(R.layout.record_heightfragment,
				null);
		ViewInit();
		return Record_HeightView;
	}

	/**
	 * 初始化控件
	 */
	private void ViewInit() {

		// The birthday string comes from the "shijian" preferences and is empty if it was never
		// stored.
		String baobaoshengri = getActivity().getSharedPreferences("shijian", Context.MODE_PRIVATE)
				.getString("baobaoshengri", "");
		// Starts as one empty element, so the date label still has an ageParts[0] when parsing
		// throws and the array is never replaced.
		String[] ageParts = { "" };
		SimpleDateFormat sf1 = new SimpleDateFormat("MM月dd日");
		String today = sf1.format(new Date(System.currentTimeMillis()));
		try {
			// Passes the stored birthday and today's date in yyyy/MM/dd form to
			// ChuShengDateUtil.format. Only the first returned element is displayed, after today's
			// month and day.
			ageParts = ChuShengDateUtil
					.format(baobaoshengri,
							new SimpleDateFormat("yyyy/MM/dd").format(new Date(
									System.currentTimeMillis())));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		record_Date = (TextView) Record_HeightView
				.findViewById(R.id.record_Date);
		record_Date.setText(today + "   " + ageParts[0]);

		record_Range0 = (TextView) Record_HeightView
				.findViewById(R.id.record_Range0);
		record_Range0.setText("身高正常范围");

		record_Range = (TextView) Record_HeightView
				.findViewById(R.id.record_Range);
		String sgString = getActivity().getSharedPreferences("sgfw", Context.MODE_PRIVATE)
				.getString("sgfw", "0");
		// "0" is the default when no range was saved, and it is shown as "--". Any other string
		// gets a cm suffix.
		if (sgString.equals("0")) {
			record_Range.setText("--");
		} else {
			record_Range.setText(sgString + "cm");
		}
		record_Heights0 = (TextView) Record_HeightView
				.findViewById(R.id.record_Heights0);
		record_Heights0.setText("宝宝身高");

		record_Heights = (TextView) Record_HeightView
				.findViewById(R.id.record_Heights);
		String H = getActivity().getSharedPreferences("XuanZeshengao", Context.MODE_PRIVATE)
				.getString("H", "0");
		// A stored or default "0" reads "0cm" here, while handleMessage shows "--" for the same
		// value.
		if (H.equals("0")) {
			record_Heights.setText("0cm");
		} else {
			record_Heights.setText(H + "cm");
		}

		select_Height = (LinearLayout) Record_HeightView
				.findViewById(R.id.select_Height);
		// Tapping this row opens the height picker through onClick.
		select_Height.setOnClickListener(this);

		record_Babystatu = (TextView) Record_HeightView
				.findViewById(R.id.record_Babystatu);
		// The status text is fixed and does not depend on the stored height.
		record_Babystatu.setText("宝宝身高正常，请继续保持");

		Run_chart = (TextView) Record_HeightView.findViewById(R.id.Run_chart);
		Run_chart.setOnClickListener(this);

		History_record = (TextView) Record_HeightView
				.findViewById(R.id.History_record);
		History_record.setOnClickListener(this);
		// 初始化子界面fragement的操作
		fm = getActivity().getSupportFragmentManager();
		// showFragment begins a transaction on fm, so this call has to stay after the assignment
		// above.
		showFragment(1);
	}

	/**
	 * Replaces whatever is in the shared child container with the given fragment in one committed
	 * transaction.
	 */
	private void setFragment(Fragment fragment) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.run_chartFragment, fragment);
		ft.commit();
	}

	/**
	 * 显示相应的子界面
	 * 
	 * @param index 1 跑线图，2 历史记录
	 */
	public void showFragment(int index) {
		// Hiding both children first means only the one chosen below ends up visible in the shared
		// container. An index other than 1 or 2 commits with both children hidden.
		FragmentTransaction ft = fm.beginTransaction();
		hideFragments(ft);
		switch (index) {

		// 记录身高 跑线图 曲线
		case 1:
			if (run_chartFragment != null) {
				ft.show(run_chartFragment);
			} else {
				run_chartFragment = new Run_chartFragment();
				// On the first call the chart is added to R.id.run_chartFragment, and it is
				// visible because it is newly added.
				ft.add(R.id.run_chartFragment, run_chartFragment);
			}
			break;

		// 历史记录 列表
		case 2:
			if (history_recordFragment != null) {
				ft.show(history_recordFragment);
				// Only when the history child already exists is the scroll view held by
				// RecordGTZActivity scrolled back to the top.
				RecordGTZActivity.scrollView1.smoothScrollTo(0, 0);
			} else {
				history_recordFragment = new History_recordFragment();
				// History shares the chart's container. Hide and show keep both attached and
				// decide which one is visible.
				ft.add(R.id.run_chartFragment, history_recordFragment);
			}
			break;

		}
		ft.commit();
	}

	/**
	 * 隐藏Fragement的显示
	 * 
	 * @param ft
	 */
	public void hideFragments(FragmentTransaction ft) {
		if (run_chartFragment != null) {
			ft.hide(run_chartFragment);
		}
		if (history_recordFragment != null) {
			ft.hide(history_recordFragment);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.select_Height:
			Intent intent = new Intent();
			intent.setClass(getActivity(), XuanZeshengao.class);
			// Request code 0 is used here, but onActivityResult ignores the code and the result,
			// so any return refreshes the height.
			startActivityForResult(intent, 0);
			break;
		case R.id.Run_chart: // 跑线图 模块
			// The selected tab gets a drawable background and white text, and the other tab a
			// white background and black text. The history tab uses cur_bg1 when it is selected.
			Run_chart.setBackgroundResource(R.drawable.cur_bg0);
			Run_chart.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			History_record.setBackgroundResource(R.color.white);
			History_record.setTextColor(getActivity().getResources().getColor(
					R.color.Black));
			showFragment(1);
			break;
		case R.id.History_record: // 历史 模块
			History_record.setBackgroundResource(R.drawable.cur_bg1);
			History_record.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			Run_chart.setBackgroundResource(R.color.white);
			Run_chart.setTextColor(getActivity().getResources().getColor(
					R.color.Black));
			showFragment(2);
			break;
		}
	}

	/**
	 * Reads the height the picker stored under key "H" in the "XuanZeshengao" preferences. It
	 * shows the value with a cm suffix, e.g. "75" becomes "75cm", or "--" for the "0" default.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("==========ghhhh========");
			String sgString = getActivity()
					.getSharedPreferences("XuanZeshengao", Context.MODE_PRIVATE).getString("H",
							"0");
			System.out.println("======sgString=======" + sgString);
			if (sgString.equals("0")) {
				record_Heights.setText("--");
			} else {
				record_Heights.setText(sgString + "cm");
			}
			System.out.println("==========ghhhh========");
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every result, whatever its request or result code, sends message 0 to the handler so the
		// height label is refreshed.
		handler.sendEmptyMessage(0);
		
		System.out.println("=======================");
		System.out.println("=======================");
		System.out.println("=======================");
			
	}

}
