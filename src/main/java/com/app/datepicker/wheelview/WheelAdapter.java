package com.app.datepicker.wheelview;

/**
 * Supplies text items for a wheel by index; getMaximumLength helps size the wheel's width.
 */
public interface WheelAdapter {

    /**
     * 获取许多项目
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * 获得一项
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * 获取最大长度文本项目
     * 这有助于计算最佳宽度。
     * @return the maximum length of the text items
     */
    public int getMaximumLength() ;
}
