/*
 * Base list adapter that keeps its rows in one public ArrayList and leaves row views to
 * subclasses. getView forwards every call to mygetView. The count and items come straight from the
 * list, and each item's id is its position.
 */
package com.app.ui.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class RecordGTZAdapter<T> extends BaseAdapter{
	public ArrayList<T> arrayList=  new ArrayList<T>();
	protected Context context;

	public RecordGTZAdapter(Context context){
		this.context = context;
	}
	public ArrayList<T> getData() {
		return arrayList;
	}

	/**
	 * None of the add or clear methods notify the list view; call Upadapter afterwards so the view
	 * re-reads the rows.
	 */
	public void addEnd(T item, boolean clear){
		if(clear){
			arrayList.clear();
		}
		arrayList.add(item);
	}

	public void addTop(T item, boolean clear){
		if(clear){
			arrayList.clear();
		}
		arrayList.add(0,item);
	}

	public void addEnd(ArrayList<T> arr, boolean clear){
		if(clear){
			arrayList.clear();
		}
		arrayList.addAll(arr);
	}

	/**
	 * Inserts the whole list in front, keeping its order: rows [A, B] plus [X, Y] become [X, Y, A,
	 * B].
	 */
	public void addTop(ArrayList<T> arr, boolean clear){
		if(clear){
			arrayList.clear();
		}
		arrayList.addAll(0, arr);
	}

	public void clearAll(){
		arrayList.clear();
	}

	public void clearOne(int position){
		arrayList.remove(position);
	}

	public void Upadapter(){
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mygetView(position, convertView, parent);
	}
	public abstract View mygetView(int position, View convertView, ViewGroup parent);

}
