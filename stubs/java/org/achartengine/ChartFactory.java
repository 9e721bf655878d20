/*
 * Stand-in for the chart renderer's factory, which is not available here: builds the
 * GraphicalView that draws a dataset with a renderer.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	/**
	 * A chart with one type per series, in dataset order. This stand-in draws every type as a
	 * plain line, so the types only have to match the series.
	 */
	public static GraphicalView getCombinedXYChartView(Context context,
			XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String[] types) {
		if (dataset.getSeriesCount() != types.length
				|| renderer.getSeriesRendererCount() != types.length) {
			throw new IllegalArgumentException("Each series needs one renderer and one type");
		}
		return new GraphicalView(context, dataset, renderer);
	}
}
