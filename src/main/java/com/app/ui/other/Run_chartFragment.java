/*
 * Builds a height line chart with a shaded standard range and shows a value popup when a point of
 * one series is tapped. onCreateView sizes the chart container from the screen height and passes
 * the XZ and YZ arrays plus the two limit arrays to AverageTemperatureChart.execute. It then adds
 * the returned GraphicalView to layoutTendency. setChartTouchListener clears the popup layer on
 * press and adds a PopupView on release, and it has to be attached again whenever mChartView is
 * replaced. onActivityResult rebuilds the chart with new arrays for request code 1 and result code
 * 0.
 */
package com.app.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.util.other.chart.AverageTemperatureChart;
import com.app.util.other.chart.PopupView;
import com.example.dsqxs.R;

import org.achartengine.GraphicalView;
import org.achartengine.model.SeriesSelection;

/**
 * 记录身高模块的跑线图曲线图
 */
public class Run_chartFragment extends Fragment{
	
	private GraphicalView mChartView;
	private FrameLayout layoutTendency;
	private FrameLayout layoutCursor;
	private RelativeLayout RelativeLayoutACH;
	private TextView textView1;
	/**
	 * Screen size in pixels, read once in onCreateView. Only ScreenH affects the layout.
	 */
	private int ScreenW;
	private int ScreenH;
	/**
	 * The X and Y values handed to the chart builder. onActivityResult replaces both before
	 * rebuilding.
	 */
	private double[] XZ;
	private double[] YZ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获得显示屏宽高
		ScreenW = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		Log.i("aaa","屏幕宽度"+ScreenW);
		ScreenH = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		Log.i("aaa","屏幕宽度"+ScreenH);
		View view = inflater.inflate(R.layout.run_chart_fragment, container, false);
		
		RelativeLayoutACH = (RelativeLayout) view.findViewById(R.id.RelativeLayoutACH);
		ViewGroup.LayoutParams pp = RelativeLayoutACH.getLayoutParams();
		// The container height is the screen height minus 250 pixels, e.g. a height of 1920 gives
		// 1670.
		pp.height = ScreenH-250;
		RelativeLayoutACH.setLayoutParams(pp);
		
		layoutTendency = (FrameLayout) view.findViewById(R.id.layout_tendency_chart);
		layoutCursor = (FrameLayout) view.findViewById(R.id.layout_tendency_cursor);
		
		final String titleName = "身高";
		// 下面是模拟数据
		XZ = new double[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
		YZ = new double[] { 42.3,52.5, 63.8, 70.8,73.4, 79.4, 86.4, 96.1,103.6, 110.3,117.2,119.9,120};	

		// shadowUAbove and shadowBelow are set by field initializers, so they are already filled
		// when this runs, even though they are declared further down.
		mChartView = new AverageTemperatureChart().execute(getActivity(), titleName, XZ, YZ, shadowUAbove, shadowBelow);

		layoutTendency.addView(mChartView);
		setChartTouchListener();

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1 with result code 0, the value of Activity.RESULT_CANCELED, rebuilds
		// the chart. Other results leave it as it is.
		if(requestCode == 1 && resultCode == 0)
		{
			//新数据 修改 XZ,YZ	
			XZ = new double[] { 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
			YZ = new double[] { 42.3,52.5, 63.8, 70.8,73.4, 79.4, 86.4, 96.1,103.6, 110.3,117.2,119.9};	
			
			
			// The old chart is removed first so layoutTendency holds a single chart.
			// setChartTouchListener is run again because the listener belonged to the old view.
			layoutTendency.removeAllViews();
			mChartView = new AverageTemperatureChart().execute(getActivity(), "身高", XZ, YZ, shadowUAbove, shadowBelow);
			layoutTendency.addView(mChartView);
			setChartTouchListener();
		}
	}
	 // 标准范围的上限和下限
	 final double[] shadowUAbove = {  57,  60.7,   63.7,    66.4,    68.6,    70.5,    72,73.6,75,76.3,77.5,78.8,82.3,85.4,88.4,91,93.5,95.8,96.9,98.7};

	 /**
	  * Each of the 20 lower limits is below the upper limit at the same index in shadowUAbove.
	  * Both arrays are passed unchanged to every chart build.
	  */
	 final double[] shadowBelow = {  52.1,    55.5,    58.5,    61,    63.2,    65.1,    66.5,68.3,69.8,71,72.2,73.4,76.6,79.4,81.9,84.3,86.2,88.9,90.4,91.1};

	/**
	 * 设置跑道图点击事件
	 */
	private void setChartTouchListener() {
		mChartView.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						
							// Clearing on press means a new tap removes the previous popup before
							// another one can be added on release.
							layoutCursor.removeAllViews();
							break;
						case MotionEvent.ACTION_UP:
							// 显示游标, 获取当前值
							SeriesSelection seriesSelection = mChartView.getCurrentSeriesAndPoint();
							if (seriesSelection != null) {
								// Only series index 2 gets a popup. Releases over other series or
								// empty space add nothing.
								if (seriesSelection.getSeriesIndex() == 2) {
									PopupView pv = new PopupView(getActivity());
									// The popup is placed at the release point in the chart view's
									// coordinates and shows the selected point's value as text.
									pv.setStartX(event.getX());
									pv.setStartY(event.getY());
									pv.setValue(String.valueOf(seriesSelection.getValue()));
									layoutCursor.addView(pv);
								}
							}
							break;
						}
						// Returning false does not consume the event, so the chart view still gets
						// its own touch handling.
						return false;				
					}
				});
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	

}
