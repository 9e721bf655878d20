package com.app.datepicker.wheelview.adapter;

import java.util.ArrayList;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text items in views inflated from an item layout; the text goes into the TextView with the item
 * text id (or the item view itself when that id is 0). The item at currentItem gets text size
 * maxsize, the others minsize. Every TextView it binds is kept, and getTestViews() hands them to
 * callers that restyle the selected one.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int currentItem;
    private int maxsize;
    private int minsize;
    private final ArrayList<View> testViews = new ArrayList<View>();
    private final DataSetObservable observable = new DataSetObservable();

    /**
     * @param itemResource the item layout, or 0 for a plain TextView
     * @param itemTextResource the TextView's id in that layout, or 0 when the item is the TextView
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
            int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    protected void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** The TextViews this adapter has bound so far. */
    public ArrayList<View> getTestViews() {
        return testViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = newItemView(parent);
        }
        TextView textView = textView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setTextSize(index == currentItem ? maxsize : minsize);
            if (!testViews.contains(textView)) {
                testViews.add(textView);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newItemView(parent);
        }
        TextView textView = textView(convertView);
        if (textView != null) {
            textView.setText("");
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    private View newItemView(ViewGroup parent) {
        return itemResourceId == 0 ? new TextView(context) : inflater.inflate(itemResourceId, parent, false);
    }

    private TextView textView(View view) {
        if (itemTextResourceId == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        return (TextView) view.findViewById(itemTextResourceId);
    }
}
