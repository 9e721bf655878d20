/*
 * Shows a table with four column headers above a list of twenty history rows, all built from the
 * same four fixed strings. onCreateView inflates the layout and runs ViewInit. ViewInit sets the
 * headers, fills the row list, wraps it in a History_recordAdapter and then resizes the ListView
 * through Utility.
 */
package com.app.ui.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.tool.Utility;

import java.util.ArrayList;

public class History_recordFragment extends Fragment {

	private View History_recordFragmentView;
	private History_recordAdapter history_recordAdapter;
	private History_recordEntiy entiy;
	private ArrayList<History_recordEntiy> recordEntiyArrayList = new ArrayList<History_recordEntiy>();
	
	private TextView textView1, textView2, textView3, textView4;
	
	private ListView History_recordListView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		History_recordFragmentView = inflater.inflate(R.layout.history_recordfragment, null);
        ViewInit();
        return History_recordFragmentView;
	}

	private void ViewInit() {
		
		textView1 = (TextView) History_recordFragmentView.findViewById(R.id.textView1);
		textView1.setText("日期");
		textView2 = (TextView) History_recordFragmentView.findViewById(R.id.textView2);
		textView2.setText("宝宝年龄");
		textView3 = (TextView) History_recordFragmentView.findViewById(R.id.textView3);
		textView3.setText("我的宝宝");
		textView4 = (TextView) History_recordFragmentView.findViewById(R.id.textView4);
		textView4.setText("状态");
		// setData appends to a field that lives as long as the fragment, so each new view creation
		// adds another twenty rows to the same list.
		setData();
		
		History_recordListView = (ListView) History_recordFragmentView.findViewById(R.id.History_recordListView);
		history_recordAdapter = new History_recordAdapter(getActivity());
		// Passing false keeps the adapter's existing rows. Because the adapter is new here, it
		// ends up with exactly the rows of recordEntiyArrayList, in the same order.
		history_recordAdapter.addTop(recordEntiyArrayList, false);
		History_recordListView.setAdapter(history_recordAdapter);
		
		//调用listview高度计算方法
		Utility.setListViewHeightBasedOnChildren(History_recordListView);
	}

	/**
	 * 模拟数据
	 */
	private void setData(){
		for (int i = 0; i < 20; i++) {
        entiy = new History_recordEntiy("19.09.15","3天","89cm","正常");
    	recordEntiyArrayList.add(entiy);
		}
	}
}
