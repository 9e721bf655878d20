/*
 * Builds an AChartEngine combined XY view from three series. The first two come from shadowAbove
 * and shadowBelow, both keyed by xData, and are drawn as white cubic curves. The third is a line
 * of yData under the title actualName. The chart has a white background, no grid, x-only panning
 * and black labels. Only the six-argument execute builds anything; the IDemoChart one-argument
 * form returns null.
 */
package com.app.util.other.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.app.util.tools.MyLog;
import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Average temperature demo chart.
 */

public class AverageTemperatureChart extends AbstractDemoChart {
	/**
	 * Returns the chart name.
	 * 
	 * @return the chart name
	 */
	public String getName() {
		return "Average temperature";
	}

	/**
	 * Returns the chart description.
	 * 
	 * @return the chart description
	 */
	public String getDesc() {
		return "The average temperature in 4 Greek islands (line chart)";
	}

	/**
	 * Holds the view built by the latest six-argument execute call.
	 */
	private GraphicalView mChartView;
	private XYMultipleSeriesDataset dataset;
	private double sampleData[];

	/**
	 * Series shadowAbove and shadowBelow are both drawn against xData. yData becomes a third
	 * series with its own x values.
	 */
	public GraphicalView execute(Context context, String actualName, double []xData,double []yData, double[] shadowAbove, double[] shadowBelow) {

		// The length of titles fixes both the number of shaded series and how many times xData is
		// added to x; the second series has an empty name.
		String[] titles = new String[] { "阴影部分为正常范围", ""};
		List<double[]> x = new ArrayList<double[]>();
		for (int i = 0; i < titles.length; i++) {
			x.add(xData);
		}
		List<double[]> values = new ArrayList<double[]>();
		values.add(shadowAbove);
		values.add(shadowBelow);

		int[] colors = new int[] { context.getResources().getColor(
				R.color.white), context.getResources().getColor(R.color.white) };
		PointStyle[] styles = new PointStyle[] { PointStyle.POINT,
				PointStyle.POINT };
		XYMultipleSeriesRenderer renderer = buildRenderer(colors,
				styles);// 点类型
		renderer.setApplyBackgroundColor(false);

		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);// 边距颜色
		renderer.setAxesColor(Color.BLACK);// 刻度颜色

		renderer.setXLabelsColor(Color.BLACK);// 坐標颜色
		renderer.setYLabelsColor(0, Color.BLACK);// 坐標上刻度颜色

		renderer.setGridColor(context.getResources().getColor(R.color.net));
		// 网格颜色（如若背景颜色和网格颜色一致即隐藏网格线）
		renderer.setShowGrid(false);// 不显示网格
		renderer.setPanEnabled(true, false);// x可滑动y不可以滑动

		renderer.setMargins(new int[] { 20, 50, 40, 20 });// 上、左、下、右
		renderer.setAxisTitleTextSize(25);// 坐標字大小
		renderer.setAxesColor(Color.BLACK);// 设置各轴颜色

		// Counts the renderers before the third one is added, so the log shows only what
		// buildRenderer created.
		int seriesCount = renderer.getSeriesRendererCount();
		MyLog.Log_i("循环次数---" + seriesCount);

		setChartSettings(renderer, "", "宝宝月龄", "", 0, 6, 40, 120, Color.BLACK,
				Color.BLACK);

		renderer.setXLabels(9);
		renderer.setYLabels(9);// 设置Y轴标签数量
		renderer.setXLabelsAlign(Paint.Align.RIGHT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(false);

		renderer.setExternalZoomEnabled(false);

		// Panning is bounded to x from 0 to 36 and y from 40 to 120; y panning is already off, so
		// in practice only the x bounds apply.
		renderer.setPanLimits(new double[] { 0, 36, 40, 120 });

		dataset = buildDataset(titles, x, values);

		XYSeries solidSeries = new XYSeries(actualName);// 实线数据
		// Points sit at x = 1..n, not at xData; for example, yData {50, 55} gives (1, 50) and (2,
		// 55).
		for (int j = 1; j <= yData.length; j++) {
			solidSeries.add(j, yData[j - 1]);
		}

		XYSeriesRenderer wordRenderer = new XYSeriesRenderer();
		wordRenderer.setLineWidth(3f);
		wordRenderer.setColor(context.getResources().getColor(R.color.fense));
		wordRenderer.setPointStyle(PointStyle.CIRCLE);
		wordRenderer.setFillPoints(true);// 实心点

		// Using index 2 on both the dataset and the renderer pairs the third series with
		// wordRenderer and with types[2].
		dataset.addSeries(2, solidSeries);// 实线绘制
		renderer.addSeriesRenderer(2, wordRenderer);// 实线表示

		// One chart type per series, in index order; getCombinedXYChartView throws
		// IllegalArgumentException when the types length differs from the dataset's series count.
		String[] types = new String[] { "Cubic", "Cubic", "Line" };
		mChartView = ChartFactory
				.getCombinedXYChartView(context, dataset, renderer, types);
		return mChartView;
	}

	@Override
	public GraphicalView execute(Context context) {
		return null;
	}

}
