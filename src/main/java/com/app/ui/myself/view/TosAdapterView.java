package com.app.ui.myself.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 适配器视图的基类：保存选中位置，选中项改变时通知 OnItemSelectedListener。
 * The selected position is always an adapter position (0..count-1), or INVALID_POSITION when the
 * adapter is empty.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	public static final int INVALID_POSITION = -1;

	/** Told, straight away, each time the selected item changes. */
	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView<?> parent);
	}

	private OnItemSelectedListener mOnItemSelectedListener;
	private int mSelectedPosition = INVALID_POSITION;

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	/** The child showing the selected item, or null when nothing is selected. */
	public abstract View getSelectedView();

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	public int getSelectedItemPosition() {
		return mSelectedPosition;
	}

	/** Records the selected adapter position and tells the listener when it has changed. */
	void setSelectedPositionInt(int position) {
		if (position == mSelectedPosition) {
			return;
		}
		mSelectedPosition = position;
		if (mOnItemSelectedListener == null) {
			return;
		}
		View view = getSelectedView();
		if (position == INVALID_POSITION || view == null) {
			mOnItemSelectedListener.onNothingSelected(this);
		} else {
			mOnItemSelectedListener.onItemSelected(this, view, position, getAdapter().getItemId(position));
		}
	}
}
