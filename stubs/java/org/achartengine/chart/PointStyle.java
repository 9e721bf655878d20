/*
 * Stand-in for the chart renderer's point marks, which is not available here: how
 * GraphicalView marks each point of a series.
 */
package org.achartengine.chart;

public enum PointStyle {
	/** A dot of the renderer's point size. */
	POINT,
	/** A circle of the renderer's point size, filled or outlined. */
	CIRCLE
}
