/*
 * Switches a chart fragment and a history fragment inside one container through static state. The
 * constructor stores the fragment manager and both fragments in static fields shared by all
 * callers. The static showFragment hides both, then shows index 1 or 2, creating and adding it
 * under the given container id if it is null. A constructor call must come first, or fm is null,
 * and any later constructor call replaces the shared state.
 */
package com.app.ui.other;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 切换图表和历史记录界面
 */
public class RecordGTZActivityUtil {

	private static FragmentManager fm;

	private static Run_chartFragment run_chartFragment;

	private static History_recordFragment history_recordFragment;

	public RecordGTZActivityUtil(FragmentManager fm, Run_chartFragment runChartFragment, History_recordFragment history_recordFragment) {
		super();
		RecordGTZActivityUtil.fm = fm;
		RecordGTZActivityUtil.run_chartFragment = runChartFragment;
		RecordGTZActivityUtil.history_recordFragment = history_recordFragment;
	}
    
	public static void showFragment(int index,int id) {
		FragmentTransaction ft = fm.beginTransaction();
		hideFragments(ft);
		switch (index) {
		case 1:
			if (run_chartFragment != null) {
				ft.show(run_chartFragment);
			} else {
				run_chartFragment = new Run_chartFragment();
				ft.add(id, run_chartFragment);
			}
			break;
		case 2:
			if (history_recordFragment != null) {
				ft.show(history_recordFragment);
			} else {
				history_recordFragment = new History_recordFragment();
				ft.add(id, history_recordFragment);
			}
			break;
		
		}
		ft.commit();
	}

	public static void hideFragments(FragmentTransaction ft) {

		if (run_chartFragment != null) {
			ft.hide(run_chartFragment);
		}
		if (history_recordFragment != null) {
			ft.hide(history_recordFragment);
		}
	}
}
