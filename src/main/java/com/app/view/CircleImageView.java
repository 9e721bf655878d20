/*
 * Draws the view's drawable clipped to a circle through a BitmapShader, with an optional ring
 * around it. Each onDraw first calls updateShader, which rebuilds the bitmap, the shader and the
 * paint's shader only when the drawable or its bitmap has changed. It then fits the shader matrix
 * to the circle's size and centre. mDrawable, mBitmap and mShader form the cache shared by these
 * steps.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.dsqxs.R;

/**
 * 圆形头像：图片按 centerCrop 缩放后画在视图中间的圆里，外面可加一圈边框。
 * Attributes (R.styleable.CircleImageView): border_width (default 0), border_color (default
 * black) and border_overlay (false: the image circle sits inside the border; true: it fills the
 * whole circle and the border is drawn over it).
 */
public class CircleImageView extends ImageView {

	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mShaderMatrix = new Matrix();
	/**
	 * Read once in the constructor and final, so the border cannot change after inflation.
	 */
	private final int mBorderWidth;
	private final int mBorderColor;
	private final boolean mBorderOverlay;
	/**
	 * What the current shader was built from; updateShader compares the drawable against these to
	 * decide whether to rebuild.
	 */
	private Drawable mDrawable;
	private Bitmap mBitmap;
	private BitmapShader mShader;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		mBorderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		mBorderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
		a.recycle();
		// STROKE draws only a ring of the stroke width, centred on the circle's radius.
		mBorderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// With no content area or no image nothing is drawn, not even the border.
		if (width <= 0 || height <= 0 || !updateShader()) {
			return;
		}
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		float outer = Math.min(width, height) / 2f;
		// Without overlay the image circle shrinks by the border width; for example, a 100x80
		// content area with border 4 gives outer 40 and radius 36.
		float radius = mBorderOverlay ? outer : outer - mBorderWidth;
		if (radius > 0) {
			float side = radius * 2;
			// The larger factor makes the bitmap cover the whole square around the circle: a
			// 200x100 bitmap with side 72 gives max(0.36, 0.72) = 0.72, so 144x72, cropped left
			// and right.
			float scale = Math.max(side / mBitmap.getWidth(), side / mBitmap.getHeight());
			mShaderMatrix.setScale(scale, scale);
			// Moves the scaled bitmap so its centre lands on (cx, cy).
			mShaderMatrix.postTranslate(cx - mBitmap.getWidth() * scale / 2f, cy - mBitmap.getHeight() * scale / 2f);
			mShader.setLocalMatrix(mShaderMatrix);
			canvas.drawCircle(cx, cy, radius, mBitmapPaint);
		}
		if (mBorderWidth > 0) {
			mBorderPaint.setColor(mBorderColor);
			mBorderPaint.setStrokeWidth(mBorderWidth);
			// The stroke is centred on the path, so radius outer minus half the width keeps the
			// ring inside the content: outer 40 and border 4 paint from 36 to 40.
			canvas.drawCircle(cx, cy, outer - mBorderWidth / 2f, mBorderPaint);
		}
	}

	/** Makes the shader from the current drawable when it has changed; false if there is no image. */
	private boolean updateShader() {
		Drawable drawable = getDrawable();
		// The bitmap is checked as well, so a BitmapDrawable that now holds another bitmap still
		// triggers a rebuild.
		if (drawable != mDrawable || (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != mBitmap)) {
			mDrawable = drawable;
			mBitmap = toBitmap(drawable);
			mShader = mBitmap == null ? null : new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			mBitmapPaint.setShader(mShader);
		}
		return mShader != null;
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// 纯色等没有固定尺寸的图取 1x1
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		// The drawable is rendered once at this size; onDraw then scales this bitmap like any
		// other.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
