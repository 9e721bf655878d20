/*
 * Stand-in for the chart renderer's chart-wide settings, which is not available here: the
 * axis range, colours, margins, labels and titles that GraphicalView draws with, and one
 * XYSeriesRenderer per series of the dataset.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	private boolean applyBackgroundColor;
	private int backgroundColor = Color.WHITE;
	private int marginsColor = Color.WHITE;
	private int axesColor = Color.GRAY;
	private int labelsColor = Color.GRAY;
	private int xLabelsColor = Color.GRAY;
	private int yLabelsColor = Color.GRAY;
	private int gridColor = Color.LTGRAY;
	private boolean showGrid;
	private boolean panXEnabled = true;
	private boolean panYEnabled = true;
	private double[] panLimits;
	private int[] margins = { 20, 30, 10, 20 };
	private float axisTitleTextSize = 12;
	private int xLabels = 5;
	private int yLabels = 5;
	private Paint.Align xLabelsAlign = Paint.Align.CENTER;
	private Paint.Align yLabelsAlign = Paint.Align.RIGHT;
	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";
	private double xAxisMin = Double.NaN;
	private double xAxisMax = Double.NaN;
	private double yAxisMin = Double.NaN;
	private double yAxisMax = Double.NaN;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public void addSeriesRenderer(int index, XYSeriesRenderer renderer) {
		seriesRenderers.add(index, renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	/** Whether the plot area is filled with the background colour. */
	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	/** Colour of the chart and axis titles (drawn at the axis title size). */
	public int getLabelsColor() {
		return labelsColor;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public int getYLabelsColor() {
		return yLabelsColor;
	}

	/** This stand-in has a single y scale, so scale is not used. */
	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	public int getGridColor() {
		return gridColor;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isPanXEnabled() {
		return panXEnabled;
	}

	public boolean isPanYEnabled() {
		return panYEnabled;
	}

	/** Whether a drag moves the axis range along x and along y. */
	public void setPanEnabled(boolean x, boolean y) {
		panXEnabled = x;
		panYEnabled = y;
	}

	/** {xMin, xMax, yMin, yMax} that panning keeps inside, or null for no limit. */
	public double[] getPanLimits() {
		return panLimits;
	}

	public void setPanLimits(double[] limits) {
		panLimits = limits;
	}

	/** {top, left, bottom, right} in pixels. */
	public int[] getMargins() {
		return margins;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	/** About how many labels the x axis gets. */
	public int getXLabels() {
		return xLabels;
	}

	public void setXLabels(int count) {
		xLabels = count;
	}

	public int getYLabels() {
		return yLabels;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public void setXLabelsAlign(Paint.Align align) {
		xLabelsAlign = align;
	}

	public Paint.Align getYLabelsAlign() {
		return yLabelsAlign;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	/** This stand-in has no zoom, so there are no zoom buttons to show. */
	public void setZoomButtonsVisible(boolean visible) {
	}

	/** This stand-in has no zoom. */
	public void setExternalZoomEnabled(boolean enabled) {
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	/** The x axis range; NaN until set, and then GraphicalView uses the data's own extent. */
	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}
}
