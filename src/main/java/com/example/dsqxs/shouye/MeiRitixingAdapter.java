package com.example.dsqxs.shouye;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.example.dsqxs.R;

import java.util.List;
import java.util.Map;

/**
 * 每日提醒: one meiritixingadpter row per map. The callers' maps carry no keys, so each row
 * shows the text of the row layout itself.
 */
public class MeiRitixingAdapter extends SimpleAdapter {

	public MeiRitixingAdapter(Context context,
			List<Map<String, String>> list) {
		super(context, list, R.layout.meiritixingadpter, new String[0], new int[0]);
	}
}
