package com.app.ui.myself.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.Scroller;
import android.widget.SpinnerAdapter;

import com.example.dsqxs.R;

/**
 * 画廊：适配器的子视图沿一个方向排开，选中项停在正中。
 * Every item takes the size of the selected one along the axis (the app's adapters give all rows one
 * height) plus the spacing. A drag moves the items and the item at the centre becomes the selected
 * one; a fling runs on a Scroller; the gallery then settles with the nearest item at the centre. With
 * setScrollCycle(true) the items repeat without end. Each child is tagged with its child index (an
 * Integer), which the selection listeners read to reach the rows beside it. Attributes: Gallery
 * (gravity, animationDuration, spacing, unselectedAlpha) and AbsSpinner (entries).
 */
public class TosGallery extends TosAdapterView<SpinnerAdapter> {

	/** Items shown along the axis when the size along it is left to the gallery. */
	private static final int WRAP_ITEMS = 5;
	private static final int FRAME_DELAY = 16;

	public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	private final boolean mVertical;
	private SpinnerAdapter mAdapter;
	private boolean mScrollCycle;
	private int mGravity;
	private int mAnimationDuration;
	private int mSpacing;
	private float mUnselectedAlpha;

	/** Position of the centre item (it runs past the ends while cycling) and of child 0. */
	private int mCentre;
	private int mFirst;
	/** How far the items are moved from rest along the axis, within half an item. */
	private int mOffset;
	private int mCrossSpec;
	private final Rect mRect = new Rect();

	private final Scroller mScroller;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinFling;
	private final int mMaxFling;
	private float mDownCoord;
	private float mLastCoord;
	private boolean mDragging;
	private boolean mFlinging;
	private int mLastScroll;

	private final Runnable mMotion = new Runnable() {
		public void run() {
			boolean more = mScroller.computeScrollOffset();
			int now = mScroller.getCurrY();
			int delta = now - mLastScroll;
			mLastScroll = now;
			boolean moved = delta == 0 || trackMotion(delta);
			if (more && moved) {
				mHandler.postDelayed(this, FRAME_DELAY);
			} else if (mFlinging) {
				settle();
			} else {
				mOffset = 0;
				fill(false);
				invalidate();
			}
		}
	};

	public TosGallery(Context context, AttributeSet attrs) {
		this(context, attrs, false);
	}

	protected TosGallery(Context context, AttributeSet attrs, boolean vertical) {
		super(context, attrs);
		mVertical = vertical;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Gallery, R.attr.galleryStyle, 0);
		mGravity = a.getInt(R.styleable.Gallery_gravity, Gravity.CENTER);
		mAnimationDuration = a.getInt(R.styleable.Gallery_animationDuration, 400);
		mSpacing = a.getDimensionPixelOffset(R.styleable.Gallery_spacing, 0);
		mUnselectedAlpha = a.getFloat(R.styleable.Gallery_unselectedAlpha, 1f);
		a.recycle();
		a = context.obtainStyledAttributes(attrs, R.styleable.AbsSpinner);
		CharSequence[] entries = a.getTextArray(R.styleable.AbsSpinner_entries);
		a.recycle();
		ViewConfiguration config = ViewConfiguration.get(context);
		mTouchSlop = config.getScaledTouchSlop();
		mMinFling = config.getScaledMinimumFlingVelocity();
		mMaxFling = config.getScaledMaximumFlingVelocity();
		mScroller = new Scroller(context);
		if (entries != null) {
			setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, entries));
		}
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return mAdapter;
	}

	/** Shows the adapter's items with item 0 selected. */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		mAdapter = adapter;
		stopMotion();
		mCentre = 0;
		mOffset = 0;
		fill(true);
		requestLayout();
		invalidate();
		setSelectedPositionInt(itemCount() > 0 ? 0 : INVALID_POSITION);
	}

	public void setScrollCycle(boolean scrollCycle) {
		mScrollCycle = scrollCycle;
		int selected = getSelectedItemPosition();
		if (selected != INVALID_POSITION) {
			// the centre differs from the selection by whole rounds, so the children keep their items
			mFirst += selected - mCentre;
			mCentre = selected;
			fill(false);
			requestLayout();
		}
	}

	public void setUnselectedAlpha(float unselectedAlpha) {
		mUnselectedAlpha = unselectedAlpha;
		place();
		invalidate();
	}

	/**
	 * Moves the given item to the centre at once, with new child views, and selects it. The selected
	 * view is there straight away, before the gallery is laid out. animate is not used.
	 */
	public void setSelection(int position, boolean animate) {
		int count = itemCount();
		if (count == 0) {
			return;
		}
		position = mScrollCycle ? mod(position, count) : Math.max(0, Math.min(count - 1, position));
		if (position == getSelectedItemPosition() && mOffset == 0 && !mDragging && mScroller.isFinished()) {
			return;
		}
		stopMotion();
		mCentre = position;
		mOffset = 0;
		fill(true);
		requestLayout();
		invalidate();
		setSelectedPositionInt(position);
	}

	@Override
	public View getSelectedView() {
		int index = mCentre - mFirst;
		return itemCount() > 0 && index >= 0 && index < getChildCount() ? getChildAt(index) : null;
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return mVertical ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
				: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mCrossSpec = mVertical ? widthMeasureSpec : heightMeasureSpec;
		fill(false);
		int cross = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureItem(child);
			cross = Math.max(cross, mVertical ? child.getMeasuredWidth() : child.getMeasuredHeight());
		}
		View selected = getSelectedView();
		int along = selected == null ? 0 : WRAP_ITEMS * (size(selected) + mSpacing) - mSpacing;
		int width = mVertical ? cross : along;
		int height = mVertical ? along : cross;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mCrossSpec = MeasureSpec.makeMeasureSpec(mVertical ? r - l : b - t, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			measureItem(getChildAt(i));
		}
		fill(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (itemCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float coord = mVertical ? event.getY() : event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			stopMotion();
			mDownCoord = coord;
			mLastCoord = coord;
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(coord - mDownCoord) > mTouchSlop) {
				mDragging = true;
				mLastCoord = coord;
				ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
			}
			if (mDragging) {
				int delta = (int) (coord - mLastCoord);
				if (delta != 0) {
					trackMotion(delta);
					mLastCoord += delta;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
			int velocity = (int) (mVertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity());
			if (mDragging && event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > mMinFling) {
				mFlinging = true;
				mLastScroll = 0;
				mScroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
				mHandler.post(mMotion);
			} else {
				settle();
			}
			mDragging = false;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		return true;
	}

	/** Moves the items by delta pixels and selects the one then at the centre; false when an end stops it. */
	private boolean trackMotion(int delta) {
		int count = itemCount();
		if (count == 0) {
			return false;
		}
		int extent = extent();
		mOffset += delta;
		int centre = mCentre - Math.round((float) mOffset / extent);
		if (!mScrollCycle) {
			centre = Math.max(0, Math.min(count - 1, centre));
		}
		mOffset -= (mCentre - centre) * extent;
		mCentre = centre;
		boolean stopped = !mScrollCycle && (mCentre == 0 && mOffset > 0 || mCentre == count - 1 && mOffset < 0);
		if (stopped) {
			mOffset = 0;
		}
		fill(false);
		invalidate();
		setSelectedPositionInt(mod(mCentre, count));
		return !stopped;
	}

	/** Brings the nearest item to rest at the centre. */
	private void settle() {
		stopMotion();
		if (mOffset != 0) {
			mLastScroll = 0;
			mScroller.startScroll(0, 0, 0, -mOffset, mAnimationDuration);
			mHandler.post(mMotion);
		}
	}

	private void stopMotion() {
		mHandler.removeCallbacks(mMotion);
		mScroller.forceFinished(true);
		mFlinging = false;
	}

	/**
	 * Makes the children cover the positions in view around the centre, keeping those already made
	 * (all are made anew when rebuild), then places and tags them.
	 */
	private void fill(boolean rebuild) {
		int count = itemCount();
		if (rebuild || count == 0) {
			removeAllViewsInLayout();
		}
		if (count == 0) {
			return;
		}
		if (getChildCount() == 0) {
			mFirst = mCentre;
			addItem(mCentre, 0);
		}
		int half = axisSize() / (2 * extent()) + 2;
		int from = mCentre - half;
		int to = mCentre + half;
		if (!mScrollCycle) {
			from = Math.max(from, 0);
			to = Math.min(to, count - 1);
		}
		while (getChildCount() > 0 && mFirst < from) {
			removeViewsInLayout(0, 1);
			mFirst++;
		}
		while (getChildCount() > 0 && mFirst + getChildCount() - 1 > to) {
			removeViewsInLayout(getChildCount() - 1, 1);
		}
		if (getChildCount() == 0) {
			mFirst = mCentre;
			addItem(mCentre, 0);
		}
		while (mFirst > from) {
			addItem(--mFirst, 0);
		}
		while (mFirst + getChildCount() - 1 < to) {
			addItem(mFirst + getChildCount(), getChildCount());
		}
		place();
	}

	private void addItem(int position, int index) {
		View child = mAdapter.getView(mod(position, itemCount()), null, this);
		android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();
		addViewInLayout(child, index, lp == null ? generateDefaultLayoutParams() : lp, true);
		measureItem(child);
	}

	private void measureItem(View child) {
		android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		if (mVertical) {
			child.measure(getChildMeasureSpec(mCrossSpec, getPaddingLeft() + getPaddingRight(), lp.width),
					getChildMeasureSpec(unspecified, 0, lp.height));
		} else {
			child.measure(getChildMeasureSpec(unspecified, 0, lp.width),
					getChildMeasureSpec(mCrossSpec, getPaddingTop() + getPaddingBottom(), lp.height));
		}
	}

	/** Lays the children out from the centre, tags each with its child index and dims the unselected. */
	private void place() {
		int extent = extent();
		int centre = (mVertical ? getPaddingTop() : getPaddingLeft()) + axisSize() / 2;
		Rect box = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int position = mFirst + i;
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int start = centre + (position - mCentre) * extent + mOffset - size(child) / 2;
			Gravity.apply(mGravity, w, h, box, mRect);
			if (mVertical) {
				child.layout(mRect.left, start, mRect.left + w, start + h);
			} else {
				child.layout(start, mRect.top, start + w, mRect.top + h);
			}
			child.setTag(i);
			child.setAlpha(position == mCentre ? 1f : mUnselectedAlpha);
		}
	}

	private int itemCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	private int size(View child) {
		return mVertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
	}

	private int extent() {
		View selected = getSelectedView();
		return Math.max(1, (selected == null ? 0 : size(selected)) + mSpacing);
	}

	private int axisSize() {
		return Math.max(0, mVertical ? getHeight() - getPaddingTop() - getPaddingBottom()
				: getWidth() - getPaddingLeft() - getPaddingRight());
	}

	private static int mod(int value, int count) {
		return ((value % count) + count) % count;
	}
}
