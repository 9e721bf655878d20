/*
 * Stand-in for the chart renderer's view, which is not available here. It draws each series
 * as a plain line (with point marks as its series renderer asks) mapped into the renderer's
 * x/y axis range, with axes, labels and titles around it. A drag pans the range along the
 * axes the renderer allows, inside its pan limits. After a touch, getCurrentSeriesAndPoint()
 * gives the drawn point nearest to it.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {

	/** How far from a touch, in dp, a point may be and still be picked. */
	private static final float TOUCH_RADIUS_DP = 24;
	/** Size of the value labels and radius of the point marks, in dp. */
	private static final float LABEL_SIZE_DP = 10;
	private static final float POINT_RADIUS_DP = 3;

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float touchX = Float.NaN;
	private float touchY = Float.NaN;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/** The drawn point nearest to the last touch, or null when none is near it. */
	public SeriesSelection getCurrentSeriesAndPoint() {
		if (Float.isNaN(touchX)) {
			return null;
		}
		RectF plot = plotArea();
		double[] range = range();
		float best = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
		best *= best;
		SeriesSelection nearest = null;
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			XYSeries series = dataset.getSeriesAt(i);
			for (int k = 0; k < series.getItemCount(); k++) {
				float x = toScreenX(series.getX(k), plot, range);
				float y = toScreenY(series.getY(k), plot, range);
				if (!plot.contains(x, y)) {
					continue;
				}
				float d = (x - touchX) * (x - touchX) + (y - touchY) * (y - touchY);
				if (d <= best) {
					best = d;
					nearest = new SeriesSelection(i, k, series.getX(k), series.getY(k));
				}
			}
		}
		return nearest;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && !Float.isNaN(touchX)) {
			pan(event.getX() - touchX, event.getY() - touchY);
		}
		touchX = event.getX();
		touchY = event.getY();
		return true;
	}

	/** Moves the axis range by a drag of (dx, dy) pixels. */
	private void pan(float dx, float dy) {
		RectF plot = plotArea();
		double[] range = range();
		double[] limits = renderer.getPanLimits();
		if (renderer.isPanXEnabled() && plot.width() > 0) {
			double shift = -dx * (range[1] - range[0]) / plot.width();
			shift = limit(shift, range[0], range[1], limits, 0);
			renderer.setXAxisMin(range[0] + shift);
			renderer.setXAxisMax(range[1] + shift);
		}
		if (renderer.isPanYEnabled() && plot.height() > 0) {
			double shift = dy * (range[3] - range[2]) / plot.height();
			shift = limit(shift, range[2], range[3], limits, 2);
			renderer.setYAxisMin(range[2] + shift);
			renderer.setYAxisMax(range[3] + shift);
		}
		invalidate();
	}

	/** The part of a shift that keeps [min, max] inside limits[at], limits[at + 1]. */
	private static double limit(double shift, double min, double max, double[] limits, int at) {
		if (limits == null) {
			return shift;
		}
		if (min + shift < limits[at]) {
			shift = limits[at] - min;
		}
		if (max + shift > limits[at + 1]) {
			shift = limits[at + 1] - max;
		}
		return shift;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF plot = plotArea();
		// The margins colour fills the margins only: the plot area shows what lies behind it.
		canvas.save();
		canvas.clipOutRect(plot);
		canvas.drawColor(renderer.getMarginsColor());
		canvas.restore();
		if (plot.width() <= 0 || plot.height() <= 0) {
			return;
		}
		double[] range = range();
		paint.setStyle(Paint.Style.FILL);
		if (renderer.isApplyBackgroundColor()) {
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(plot, paint);
		}
		drawLabels(canvas, plot, range);
		paint.setColor(renderer.getAxesColor());
		paint.setStrokeWidth(1);
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
		drawTitles(canvas, plot);

		canvas.save();
		canvas.clipRect(plot);
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			drawSeries(canvas, dataset.getSeriesAt(i), renderer.getSeriesRendererAt(i), plot, range);
		}
		canvas.restore();
	}

	private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer style, RectF plot,
			double[] range) {
		paint.setColor(style.getColor());
		paint.setStrokeWidth(style.getLineWidth());
		paint.setStyle(Paint.Style.STROKE);
		for (int k = 1; k < series.getItemCount(); k++) {
			canvas.drawLine(toScreenX(series.getX(k - 1), plot, range),
					toScreenY(series.getY(k - 1), plot, range),
					toScreenX(series.getX(k), plot, range), toScreenY(series.getY(k), plot, range),
					paint);
		}
		PointStyle marks = style.getPointStyle();
		if (marks == null) {
			return;
		}
		float size = POINT_RADIUS_DP * getResources().getDisplayMetrics().density;
		paint.setStyle(marks == PointStyle.POINT || style.isFillPoints() ? Paint.Style.FILL
				: Paint.Style.STROKE);
		for (int k = 0; k < series.getItemCount(); k++) {
			canvas.drawCircle(toScreenX(series.getX(k), plot, range),
					toScreenY(series.getY(k), plot, range),
					marks == PointStyle.POINT ? Math.max(1, style.getLineWidth()) : size, paint);
		}
	}

	/** Value labels at round steps along both axes, with grid lines if asked for. */
	private void drawLabels(Canvas canvas, RectF plot, double[] range) {
		paint.setTextSize(LABEL_SIZE_DP * getResources().getDisplayMetrics().density);
		paint.setStrokeWidth(1);
		double step = step(range[0], range[1], renderer.getXLabels());
		for (double v = Math.ceil(range[0] / step) * step; v <= range[1] + step / 1e6; v += step) {
			float x = toScreenX(v, plot, range);
			if (renderer.isShowGrid()) {
				paint.setColor(renderer.getGridColor());
				canvas.drawLine(x, plot.top, x, plot.bottom, paint);
			}
			paint.setColor(renderer.getXLabelsColor());
			paint.setTextAlign(renderer.getXLabelsAlign());
			canvas.drawText(format(v), x, plot.bottom + paint.getTextSize() + 4, paint);
		}
		step = step(range[2], range[3], renderer.getYLabels());
		for (double v = Math.ceil(range[2] / step) * step; v <= range[3] + step / 1e6; v += step) {
			float y = toScreenY(v, plot, range);
			if (renderer.isShowGrid()) {
				paint.setColor(renderer.getGridColor());
				canvas.drawLine(plot.left, y, plot.right, y, paint);
			}
			paint.setColor(renderer.getYLabelsColor());
			paint.setTextAlign(renderer.getYLabelsAlign());
			canvas.drawText(format(v), plot.left - 4, y + paint.getTextSize() / 3, paint);
		}
	}

	private void drawTitles(Canvas canvas, RectF plot) {
		paint.setColor(renderer.getLabelsColor());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(renderer.getAxisTitleTextSize());
		canvas.drawText(renderer.getChartTitle(), plot.centerX(), paint.getTextSize(), paint);
		canvas.drawText(renderer.getXTitle(), plot.centerX(), getHeight() - 4, paint);
		canvas.save();
		canvas.rotate(-90, paint.getTextSize(), plot.centerY());
		canvas.drawText(renderer.getYTitle(), paint.getTextSize(), plot.centerY(), paint);
		canvas.restore();
	}

	/** A round step (1, 2 or 5 times a power of ten) giving about count labels. */
	private static double step(double min, double max, int count) {
		double raw = (max - min) / Math.max(1, count);
		if (raw <= 0) {
			return 1;
		}
		double power = Math.pow(10, Math.floor(Math.log10(raw)));
		double f = raw / power;
		return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * power;
	}

	private static String format(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
	}

	private RectF plotArea() {
		int[] m = renderer.getMargins();
		return new RectF(m[1], m[0], getWidth() - m[3], getHeight() - m[2]);
	}

	/** {xMin, xMax, yMin, yMax}: the renderer's, or the data's extent where it sets none. */
	private double[] range() {
		double[] r = { renderer.getXAxisMin(), renderer.getXAxisMax(), renderer.getYAxisMin(),
				renderer.getYAxisMax() };
		double[] data = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			XYSeries series = dataset.getSeriesAt(i);
			for (int k = 0; k < series.getItemCount(); k++) {
				data[0] = Math.min(data[0], series.getX(k));
				data[1] = Math.max(data[1], series.getX(k));
				data[2] = Math.min(data[2], series.getY(k));
				data[3] = Math.max(data[3], series.getY(k));
			}
		}
		for (int i = 0; i < 4; i++) {
			if (Double.isNaN(r[i])) {
				r[i] = data[i] == Double.MAX_VALUE || data[i] == -Double.MAX_VALUE ? i % 2 : data[i];
			}
		}
		if (r[1] == r[0]) {
			r[1] = r[0] + 1;
		}
		if (r[3] == r[2]) {
			r[3] = r[2] + 1;
		}
		return r;
	}

	private static float toScreenX(double x, RectF plot, double[] range) {
		return (float) (plot.left + (x - range[0]) * plot.width() / (range[1] - range[0]));
	}

	private static float toScreenY(double y, RectF plot, double[] range) {
		return (float) (plot.bottom - (y - range[2]) * plot.height() / (range[3] - range[2]));
	}
}
