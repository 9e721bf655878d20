package com.app.datepicker.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views rather than plain text. getItem and getEmptyItem receive an old view to
 * reuse when possible. Observers registered here are notified when the data set changes.
 */
public interface WheelViewAdapter {
    /**
     * 获取转轮项目的视图
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item view
     */
     View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取转轮项目数量
     * @return the items count
     */
    public int getItemsCount();

    /**
     * 获取一个物品视图通知选择物品
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * 注册观察者
     *
     * @param observer the observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer from data changes
     * @param observer the observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
