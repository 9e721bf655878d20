/*
 * Shows a strip of date cells. Each entry of list is a date with its year, month and day separated
 * by hyphens, and the cell displays it as "month-day". The background of each cell comes from
 * comparing its date against the time points in shuju. setSelectItem records one position and
 * refreshes the strip. getView then draws that cell at 150×150 px with 20sp text and every other
 * cell at 70×70 px with 10sp text, reusing recycled rows through the ViewHold tag.
 */
package com.app.babyknow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.tools.RiQishijian;
import com.example.dsqxs.R;

import java.util.List;

public class PictureAdapter extends BaseAdapter {

	private List<String> list;
	private Context context;
	int extraCount = 0;
	/**
	 * Starts at 0, so position 0 is drawn as selected until setSelectItem chooses another.
	 */
	private int selectItem;
	/**
	 * Once this list holds more than one entry, getView may read any index up to 11, depending on
	 * the comparison results, so it must then hold at least twelve.
	 */
	List<String> shuju;

	public PictureAdapter(Context context, List<String> list,
			List<String> shuju) {
		this.context = context;
		this.list = list;
		this.shuju = shuju;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so nothing is drawn.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 设置选中的Item **/
	public void setSelectItem(final int item) {
		// Refreshing only on a real change avoids redrawing every cell for a repeated selection.
		if (selectItem != item) {
			selectItem = item;
			notifyDataSetChanged();
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// 初始化Holder
		ViewHold h;
		if (convertView == null) {
			h = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gallery_item, null);
			convertView.setTag(h);
		} else {
			h = (ViewHold) convertView.getTag();
		}
		// 找到控件，同时设置到Holder里面去
		h.mTextView = (TextView) convertView.findViewById(R.id.text);
		// 按日期与 shuju 中各个时间点的比较结果设置背景；先清掉回收视图上一个日期的背景
		h.mTextView.setBackgroundResource(0);
		// With zero or one time point the background stays cleared.
		if (shuju.size() > 1) {
			// Comparisons run in the order 0, 1, 6, 7, 2, 3, 8, 9, 4, 5, 10, 11, and the first
			// true result ends the cascade. A true result on 0, 6, 8 or 10 stops with no
			// background. A true result on 1, 7, 2, 3, 9, 4, 5 or 11 sets p1, p2, p3, p1, p2, p3,
			// p1 or p2 respectively. If every comparison is false, the background stays cleared.
			if (!RiQishijian.shijdaxiao2(list.get(position), shuju.get(0))) {
				if (RiQishijian.shijdaxiao2(list.get(position),
						shuju.get(1))) {
					h.mTextView.setBackgroundResource(R.drawable.p1);
				} else {
					if (!RiQishijian.shijdaxiao2(list.get(position),
							shuju.get(6))) {
						if (RiQishijian.shijdaxiao2(list.get(position),
								shuju.get(7))) {
							h.mTextView.setBackgroundResource(R.drawable.p2);
						} else {
							if (RiQishijian.shijdaxiao2(list.get(position),
									shuju.get(2))) {
								h.mTextView.setBackgroundResource(R.drawable.p3);
							} else {

								if (RiQishijian.shijdaxiao2(
										list.get(position), shuju.get(3))) {
									h.mTextView.setBackgroundResource(R.drawable.p1);
								} else {
									if (!RiQishijian.shijdaxiao2(
											list.get(position), shuju.get(8))) {
										if (RiQishijian.shijdaxiao2(
												list.get(position), shuju.get(9))) {
											h.mTextView
													.setBackgroundResource(R.drawable.p2);
										} else {

											if (RiQishijian
													.shijdaxiao2(
															list.get(position),
															shuju.get(4))) {
												h.mTextView
														.setBackgroundResource(R.drawable.p3);
											} else {
												if (RiQishijian
														.shijdaxiao2(
																list.get(position),
																shuju.get(5))) {
													h.mTextView
															.setBackgroundResource(R.drawable.p1);
												} else {

													if (!RiQishijian
															.shijdaxiao2(
																	list.get(position),
																	shuju.get(10))) {

														if (RiQishijian
																.shijdaxiao2(
																		list.get(position),
																		shuju.get(11))) {
															h.mTextView
																	.setBackgroundResource(R.drawable.p2);
														}
													}
												}
											}
										}

									}
								}
							}
						}
					}
				}
			}
		}
		// The text splits at the first and last hyphen, so it must contain two hyphens with
		// numbers between them. Because parseInt drops leading zeros, parts 03 and 07 display as
		// "3-7".
		int year = Integer.parseInt(list.get(position).substring(0,
				list.get(position).indexOf("-")));

		int month = Integer.parseInt(list.get(position).substring(
				list.get(position).indexOf("-") + 1,
				list.get(position).lastIndexOf("-")));

		int day = Integer.parseInt(list.get(position).substring(
				list.get(position).lastIndexOf("-") + 1));

		h.mTextView.setText(month + "-" + day);
		// Sizes and focus are set on both branches, because a recycled row may carry the other
		// state.
		if (selectItem == position) {
			h.mTextView.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
			h.mTextView.setTextSize(20);
			h.mTextView.setFocusable(true);
		} else {
			h.mTextView.setLayoutParams(new LinearLayout.LayoutParams(70, 70));
			h.mTextView.setTextSize(10);
			h.mTextView.setFocusable(false);
		}
		return convertView;
	}

	/**
	 * Stored as the row's tag so that a recycled row keeps one holder, although getView looks up
	 * mTextView again on every call.
	 */
	static class ViewHold {
		public TextView mTextView;
	}
}
