/*
 * Shows the baby-weight screen: a header filled from shared preferences, tap targets that open the
 * weight entry activity, and two tabs that switch a chart child and a history child inside one
 * container. ViewInit sets all header labels during onCreateView. It then stores the activity's
 * support fragment manager in fm before showFragment(1) first uses it. Tab taps restyle both tab
 * labels and call showFragment, which hides every created child and then shows or lazily adds the
 * chosen one. When the entry activity returns, onActivityResult posts to the handler, which
 * re-reads the stored weight into recordW_Heights.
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
import com.example.dsqxs.Wode_weight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Record_WeightFragment extends Fragment implements View.OnClickListener {
	// 记录体重 体重子fragment
	private View Record_WeightFragmentView;
	private TextView recordW_Date;
	private TextView recordW_Range0;
	private TextView recordW_Range;
	private TextView recordW_Heights0;
	private TextView recordW_Heights;
	private TextView recordW_Babystatu;// 宝宝体重状态
	private TextView RunW_chart;
	private TextView HistoryW_record;
	private LinearLayout selectW_Height;

	// 两个子Fragment
	private Run_chartFragment run_chartFragment;
	/**
	 * Null until showFragment first adds it. Afterwards the instance is kept and is only hidden or
	 * shown.
	 */
	private History_recordFragment history_recordFragment;
	/**
	 * The activity's support fragment manager, set in ViewInit. Both showFragment and setFragment
	 * begin their transactions on it.
	 */
	private FragmentManager fm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Record_WeightFragmentView = inflater.inflate(
				R.layout.record_weightfragment, null);
		ViewInit();
		return Record_WeightFragmentView;
	}

	/**
	 * 初始化控件
	 */
	private void ViewInit() {
		String baobaoshengri = getActivity().getSharedPreferences("shijian", Context.MODE_PRIVATE)
				.getString("baobaoshengri", "");
		// Keeps one empty element so ageParts[0] exists even when the birthday cannot be parsed.
		String[] ageParts = { "" };
		SimpleDateFormat sf1 = new SimpleDateFormat("MM月dd日");
		String today = sf1.format(new Date(System.currentTimeMillis()));
		try {
			// The age text comes from ChuShengDateUtil.format, given the stored birthday and today
			// as yyyy/MM/dd. Its first element follows today's month and day in the date label.
			ageParts = ChuShengDateUtil
					.format(baobaoshengri,
							new SimpleDateFormat("yyyy/MM/dd").format(new Date(
									System.currentTimeMillis())));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		recordW_Date = (TextView) Record_WeightFragmentView
				.findViewById(R.id.recordW_Date);
		recordW_Date.setText(today + "   " + ageParts[0]);

		recordW_Range0 = (TextView) Record_WeightFragmentView
				.findViewById(R.id.recordW_Range0);
		recordW_Range0.setText("体重正常范围");

		recordW_Range = (TextView) Record_WeightFragmentView
				.findViewById(R.id.recordW_Range);

		String tzString = getActivity().getSharedPreferences("tzfw", Context.MODE_PRIVATE)
				.getString("tzfw", "0");
		// The "0" default means no range was stored and is shown as "--". Any other string gets a
		// kg suffix.
		if (tzString.equals("0")) {
			recordW_Range.setText("--");
		} else {
			recordW_Range.setText(tzString + "kg");
		}

		recordW_Heights0 = (TextView) Record_WeightFragmentView
				.findViewById(R.id.recordW_Heights0);
		recordW_Heights0.setText("宝宝体重");

		// 宝宝的体重
		recordW_Heights = (TextView) Record_WeightFragmentView
				.findViewById(R.id.recordW_Heights);
		String tizhongzhi = getActivity().getSharedPreferences("TiZhong", Context.MODE_PRIVATE)
				.getString("tizhongzhi", "0");
		// The same "0" rule applies to the weight value, e.g. a stored "7.5" is shown as "7.5kg".
		if (tizhongzhi.equals("0")) {
			recordW_Heights.setText("--");
		} else {
			recordW_Heights.setText(tizhongzhi + "kg");
		}

		// The weight value itself is also clickable and opens the same entry screen as
		// selectW_Height.
		recordW_Heights.setOnClickListener(this);

		selectW_Height = (LinearLayout) Record_WeightFragmentView
				.findViewById(R.id.selectW_Height);
		selectW_Height.setOnClickListener(this);

		recordW_Babystatu = (TextView) Record_WeightFragmentView
				.findViewById(R.id.recordW_Babystatu);
		// The status text is fixed and does not depend on the stored weight.
		recordW_Babystatu.setText("宝宝今天体重正常,请继续保持");

		RunW_chart = (TextView) Record_WeightFragmentView
				.findViewById(R.id.RunW_chart);
		RunW_chart.setOnClickListener(this);

		HistoryW_record = (TextView) Record_WeightFragmentView
				.findViewById(R.id.HistoryW_record);
		HistoryW_record.setOnClickListener(this);

		// 初始化子界面fragement的操作
		fm = getActivity().getSupportFragmentManager();
		// Must follow the fm assignment, because showFragment starts its transaction on fm.
		showFragment(1);
	}

	/**
	 * Swaps the content of the shared runW_chartFragment container for the given fragment. It
	 * relies on fm already being set by ViewInit.
	 */
	private void setFragment(Fragment fragment) {
		// 开始事务
		FragmentTransaction ft = fm.beginTransaction();
		// 把我们在XML中创建的framelayout替换掉
		ft.replace(R.id.runW_chartFragment, fragment);
		// 事务提交
		ft.commit();
	}

	/**
	 * 显示相应的子界面
	 * 
	 * @param index 1 跑线图，2 历史记录
	 */
	public void showFragment(int index) {
		FragmentTransaction ft = fm.beginTransaction();
		// With both children hidden first, only the one picked below stays visible. An unknown
		// index just commits with both hidden.
		hideFragments(ft);
		switch (index) {

		// 跑线图 曲线
		case 1:
			if (run_chartFragment != null) {
				ft.show(run_chartFragment);
			} else {
				run_chartFragment = new Run_chartFragment();
				ft.add(R.id.runW_chartFragment, run_chartFragment);
			}
			break;

		// 历史记录 列表
		case 2:
			if (history_recordFragment != null) {
				ft.show(history_recordFragment);
				// Scrolling RecordGTZActivity's scroll view to the top happens only when history
				// is shown again, not on its first add.
				RecordGTZActivity.scrollView1.smoothScrollTo(0, 0);
			} else {
				history_recordFragment = new History_recordFragment();
				// Both children live in runW_chartFragment, so visibility, not replacement,
				// decides which one is on screen.
				ft.add(R.id.runW_chartFragment, history_recordFragment);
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
		case R.id.selectW_Height:
		// This case falls through, so tapping either the value or its row starts Wode_weight with
		// request code 0.
		case R.id.recordW_Heights:
			Intent intent = new Intent();
			intent.setClass(getActivity(), Wode_weight.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.RunW_chart: // 跑线图 模块
			// The selected tab gets a drawable background and white text, and the other tab a
			// white background and black text.
			RunW_chart.setBackgroundResource(R.drawable.cur_bg0);
			RunW_chart.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			HistoryW_record.setBackgroundResource(R.color.white);
			HistoryW_record.setTextColor(getActivity().getResources().getColor(
					R.color.Black));
			showFragment(1);
			break;
		case R.id.HistoryW_record: // 历史 模块
			HistoryW_record.setBackgroundResource(R.drawable.cur_bg1);
			HistoryW_record.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			RunW_chart.setBackgroundResource(R.color.white);
			RunW_chart.setTextColor(getActivity().getResources().getColor(
					R.color.Black));
			showFragment(2);
			break;
		}
	}

	/**
	 * Uses the same rule as the initial label: "0" shows "--", and anything else gets kg appended.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// 宝宝的体重
			String tizhongzhi = getActivity().getSharedPreferences("TiZhong", Context.MODE_PRIVATE)
					.getString("tizhongzhi", "0");
			if (tizhongzhi.equals("0")) {
				recordW_Heights.setText("--");
			} else {
				recordW_Heights.setText(tizhongzhi + "kg");
			}

		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes are not checked, so any returning activity triggers a re-read
		// of the stored weight.
		handler.sendEmptyMessage(0);
	}

}
