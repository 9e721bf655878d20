/*
 * Stand-in for the chart renderer's dataset, which is not available here: the series of one
 * chart, in drawing order; series i is drawn with the renderer's series renderer i.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries s) {
		series.add(s);
	}

	public void addSeries(int index, XYSeries s) {
		series.add(index, s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public XYSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
