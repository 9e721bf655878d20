package com.example.dsqxs.shouye;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.example.dsqxs.R;

import java.util.List;
import java.util.Map;

/**
 * 每日热帖: one meiriretieadapter row per map. The callers' maps carry no keys, so each row
 * shows the text of the row layout itself.
 */
public class MeiriretieAdapter extends SimpleAdapter {

	public MeiriretieAdapter(Context context,
			List<Map<String, String>> list) {
		super(context, list, R.layout.meiriretieadapter, new String[0], new int[0]);
	}
}
