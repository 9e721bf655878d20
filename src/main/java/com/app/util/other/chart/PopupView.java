/*
 * Draws a pink rounded label holding value, centred over (startX, startY) with its bottom one
 * padding above the point, plus a small dot on the point. Each setter stores its value and calls
 * invalidate, so the next onDraw uses the new value. Sizes scale with display density, so the
 * padding is 6 dp and the text 14 dp.
 */
package com.app.util.other.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.example.dsqxs.R;

/**
 * Cursor over the growth chart: a pink label with the value of the touched point, drawn just
 * above the point (startX, startY).
 */
public class PopupView extends View {

	private float startX;
	private float startY;
	private String value = "";
	private Paint textPaint;
	private Paint boxPaint;
	private float density;

	public PopupView(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(14 * density);
		boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		boxPaint.setColor(context.getResources().getColor(R.color.fense));
	}

	public void setStartX(float startX) {
		this.startX = startX;
		invalidate();
	}

	public void setStartY(float startY) {
		this.startY = startY;
		invalidate();
	}

	public void setValue(String value) {
		this.value = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 点上方的标签：背景框 + 数值
		Rect bounds = new Rect();
		textPaint.getTextBounds(value, 0, value.length(), bounds);
		float padding = 6 * density;
		float width = bounds.width() + 2 * padding;
		float height = bounds.height() + 2 * padding;
		// At density 2 the padding is 12 px, so text 40 px wide gives a width of 64 and a left
		// edge 32 px left of startX.
		float left = startX - width / 2;
		float bottom = startY - padding;
		RectF box = new RectF(left, bottom - height, left + width, bottom);
		canvas.drawRoundRect(box, padding, padding, boxPaint);
		canvas.drawCircle(startX, startY, padding / 2, boxPaint);
		// Text is drawn from its baseline, so subtracting bounds.left and bounds.bottom puts the
		// glyph box exactly inside the padding.
		canvas.drawText(value, left + padding - bounds.left, box.bottom - padding
				- bounds.bottom, textPaint);
	}
}
