package com.example.dsqxs.shouye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.dsqxs.R;

import java.util.List;
import java.util.Map;

/**
 * 每日热帖: one meiriretieadapter row per map. The callers' maps carry no keys, so each row
 * shows the text of the row layout itself.
 */
public class MeiriretieAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	List<Map<String, String>> list;

	public MeiriretieAdapter(Context context,
			List<Map<String, String>> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The rows bind no data, so a recycled row can be shown as it is.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.meiriretieadapter, parent, false);
		}
		return convertView;
	}
}
