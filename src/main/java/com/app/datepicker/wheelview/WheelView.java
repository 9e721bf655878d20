package com.app.datepicker.wheelview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.app.datepicker.wheelview.adapter.WheelViewAdapter;

/**
 * A vertical wheel of the adapter's item views with the current item at the centre; visibleItems
 * rows tall when its height is left to it. Every row takes the height of one item view.
 * <p>setCurrentItem tells the changing listeners at once and no scrolling listener; a cyclic wheel
 * wraps an index past either end, a plain one ignores it. A drag tells the scrolling listeners it
 * has started; a fling then runs on a Scroller, and the wheel settles with the nearest item at the
 * centre before they hear it has finished. The current item follows the centre row as it moves,
 * each change told to the changing listeners. The item count is read afresh on each layout, since
 * callers refill an adapter's list in place; a current item past a shorter list's end becomes its
 * last item.
 */
public class WheelView extends ViewGroup {

    private static final int FRAME_DELAY = 16;
    private static final int SETTLE_DURATION = 400;

    private WheelViewAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /** Position of the centre row (it runs past the ends in a cyclic wheel) and of child 0. */
    private int centre;
    private int first;
    /** How far the rows are moved from rest, within half a row. */
    private int offset;
    /** The item count the children were made for. */
    private int builtCount = -1;
    private int widthSpec;

    private final Scroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean scrolling;
    private boolean flinging;
    private int lastScroll;

    private final Runnable motion = new Runnable() {
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int now = scroller.getCurrY();
            int delta = now - lastScroll;
            lastScroll = now;
            boolean moved = delta == 0 || scrollRows(delta);
            if (more && moved) {
                handler.postDelayed(this, FRAME_DELAY);
            } else if (flinging) {
                settle();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    /** Shows the adapter's items in new views; the current item stays as it is. */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        adapter = viewAdapter;
        removeAllViewsInLayout();
        fill(true);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves the given item to the centre at once and tells the changing listeners. */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = mod(index, count);
        }
        boolean animating = !scroller.isFinished() || flinging;
        if (index == currentItem && offset == 0 && !animating) {
            return;
        }
        if (!dragging) {
            handler.removeCallbacks(motion);
            scroller.forceFinished(true);
            flinging = false;
            offset = 0;
        }
        int old = currentItem;
        currentItem = index;
        centre = index;
        fill(true);
        requestLayout();
        invalidate();
        if (old != index) {
            notifyChanged(old, index);
        }
        if (animating && !dragging) {
            finishScrolling();
        }
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        // the centre differs from the current item by whole rounds, so the children keep their items
        first += currentItem - centre;
        centre = currentItem;
        fill(false);
        requestLayout();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSpec = widthMeasureSpec;
        fill(false);
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child);
            width = Math.max(width, child.getMeasuredWidth());
        }
        int height = getChildCount() == 0 ? 0 : rowHeight() * visibleItems;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        widthSpec = MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY);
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
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            handler.removeCallbacks(motion);
            scroller.forceFinished(true);
            flinging = false;
            downY = y;
            lastY = y;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.abs(y - downY) > touchSlop) {
                dragging = true;
                lastY = y;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
            }
            if (dragging) {
                int delta = (int) (y - lastY);
                if (delta != 0) {
                    scrollRows(delta);
                    lastY += delta;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.computeCurrentVelocity(1000, maxFling);
            int velocity = (int) velocityTracker.getYVelocity();
            if (dragging && event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFling) {
                flinging = true;
                lastScroll = 0;
                scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                handler.post(motion);
            } else if (scrolling) {
                settle();
            }
            dragging = false;
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        }
        return true;
    }

    /** Moves the rows by delta pixels, the current item following the centre; false when an end stops it. */
    private boolean scrollRows(int delta) {
        int count = itemCount();
        if (count == 0) {
            return false;
        }
        int row = rowHeight();
        offset += delta;
        int newCentre = centre - Math.round((float) offset / row);
        if (!cyclic) {
            newCentre = Math.max(0, Math.min(count - 1, newCentre));
        }
        offset -= (centre - newCentre) * row;
        centre = newCentre;
        boolean stopped = !cyclic && (centre == 0 && offset > 0 || centre == count - 1 && offset < 0);
        if (stopped) {
            offset = 0;
        }
        fill(false);
        invalidate();
        int old = currentItem;
        currentItem = mod(centre, count);
        if (old != currentItem) {
            notifyChanged(old, currentItem);
        }
        return !stopped;
    }

    /** Brings the nearest row to rest at the centre, then ends the scrolling. */
    private void settle() {
        handler.removeCallbacks(motion);
        scroller.forceFinished(true);
        flinging = false;
        if (offset == 0) {
            finishScrolling();
            return;
        }
        lastScroll = 0;
        scroller.startScroll(0, 0, 0, -offset, SETTLE_DURATION);
        handler.post(motion);
    }

    private void finishScrolling() {
        handler.removeCallbacks(motion);
        scroller.forceFinished(true);
        flinging = false;
        offset = 0;
        fill(false);
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Makes the children cover the rows in view around the centre, keeping those already made unless
     * rebuild or the item count has changed; the views let go are handed back to the adapter to
     * reuse. Then lays them out.
     */
    private void fill(boolean rebuild) {
        int count = itemCount();
        List<View> spare = new ArrayList<View>();
        if (rebuild || count != builtCount) {
            for (int i = 0; i < getChildCount(); i++) {
                spare.add(getChildAt(i));
            }
            removeAllViewsInLayout();
            if (count > 0 && count != builtCount) {
                currentItem = Math.min(currentItem, count - 1);
                centre = currentItem;
            }
            builtCount = count;
        }
        if (count == 0) {
            return;
        }
        if (getChildCount() == 0) {
            first = centre;
            addItem(centre, 0, spare);
        }
        int half = Math.max(visibleItems / 2, innerHeight() / (2 * rowHeight())) + 1;
        int from = centre - half;
        int to = centre + half;
        if (!cyclic) {
            from = Math.max(from, 0);
            to = Math.min(to, count - 1);
        }
        while (getChildCount() > 0 && first < from) {
            spare.add(getChildAt(0));
            removeViewsInLayout(0, 1);
            first++;
        }
        while (getChildCount() > 0 && first + getChildCount() - 1 > to) {
            spare.add(getChildAt(getChildCount() - 1));
            removeViewsInLayout(getChildCount() - 1, 1);
        }
        if (getChildCount() == 0) {
            first = centre;
            addItem(centre, 0, spare);
        }
        while (first > from) {
            addItem(--first, 0, spare);
        }
        while (first + getChildCount() - 1 < to) {
            addItem(first + getChildCount(), getChildCount(), spare);
        }
        int row = rowHeight();
        int top = getPaddingTop() + (innerHeight() - row) / 2;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = top + (first + i - centre) * row + offset;
            int left = getPaddingLeft() + Math.max(0, (innerWidth - child.getMeasuredWidth()) / 2);
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    private void addItem(int position, int index, List<View> spare) {
        View convertView = spare.isEmpty() ? null : spare.remove(spare.size() - 1);
        View child = adapter.getItem(mod(position, itemCount()), convertView, this);
        if (child == null) {
            child = adapter.getEmptyItem(convertView, this);
        }
        LayoutParams lp = child.getLayoutParams();
        addViewInLayout(child, index, lp == null ? generateDefaultLayoutParams() : lp, true);
        measureItem(child);
    }

    private void measureItem(View child) {
        LayoutParams lp = child.getLayoutParams();
        child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The height of the centre row's view, which every row takes. */
    private int rowHeight() {
        int index = centre - first;
        View child = index >= 0 && index < getChildCount() ? getChildAt(index) : null;
        return Math.max(1, child == null ? 0 : child.getMeasuredHeight());
    }

    private int innerHeight() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private static int mod(int value, int count) {
        return ((value % count) + count) % count;
    }
}
