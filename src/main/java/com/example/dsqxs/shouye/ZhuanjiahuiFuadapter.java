package com.example.dsqxs.shouye;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.example.dsqxs.R;

import java.util.List;
import java.util.Map;

/**
 * The 专家回复 and 提问 lists of ZhuanJiazaixianxiangqing: one huodongxiangqingadapter row per
 * map. The maps carry no keys, so each row shows the text of the row layout itself.
 */
public class ZhuanjiahuiFuadapter extends SimpleAdapter {

	public ZhuanjiahuiFuadapter(Context context,
			List<Map<String, String>> list) {
		super(context, list, R.layout.huodongxiangqingadapter, new String[0], new int[0]);
	}
}
