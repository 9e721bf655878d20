package com.example.dsqxs.shouye;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

import java.util.List;
import java.util.Map;

/**
 * Rows come grouped by "first". listint gives the position where each group starts, so that its
 * header shows there only.
 */
public class ZhongYaotxAdapter extends BaseAdapter{

	List<Map<String, String>> list;
	Context context;
	LayoutInflater mInflater;
	String isgouxuan;
	SQLHelper helper;
	List<Integer> listint;
	String currentFirst = "h";
	
	int position;
	public ZhongYaotxAdapter(Context context,List<Map<String, String>> list,List<Integer> listint){
		
		this.context=context;
		this.list=list;
		mInflater = LayoutInflater.from(context);
		helper = new SQLHelper(context);
		this.listint=listint;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the row position, which matches the index that ZhongYaoTx uses to launch the
		// detail screen.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder viewHolder;
		SharedPreferences sha_qiunian = context.getSharedPreferences("chanjianxiangqingzhuangtai"+arg0, Context.MODE_PRIVATE);
		boolean wancheng   = sha_qiunian.getBoolean("isdian", true);
		
		System.out.println("======wancheng====="+wancheng);
		
		if (arg1 == null) {
			arg1 = mInflater.inflate(R.layout.zhongyaotixingadapter, null);
			viewHolder = new ViewHolder();
			arg1.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) arg1.getTag();
		}
		viewHolder.firstTextView=(TextView)arg1.findViewById(R.id.zhongyaotxadaptertatlie);
        viewHolder.shijianTextView = (TextView)arg1.findViewById(R.id.zhongyaotixingadaptershijian);
        viewHolder.wancheng = (TextView)arg1.findViewById(R.id.zhongyaoxiangqingwancheng);
			// show the group header only on the first item of each group
			for (int i = 0; i <listint.size(); i++) {
				System.out.println("=======arg0========" + arg0);
				System.out.println("===============" + String.valueOf(listint.get(i)));
				if (arg0== listint.get(i)) {
					viewHolder.firstTextView.setVisibility(View.VISIBLE);
					viewHolder.firstTextView.setText(list.get(arg0).get("first"));
					currentFirst = list.get(arg0).get("first");
					break;
				}else{
					viewHolder.firstTextView.setVisibility(View.GONE);
					
				}
				
			}
			
		viewHolder.tileTextView = (TextView)arg1.findViewById(R.id.zhongyaotxadptercontenttile);
		viewHolder.zhongyaotxadapterzhuangtai = (TextView)arg1.findViewById(R.id.zhongyaotxadapterzhuangtai);
        viewHolder.wancheng = (TextView)arg1.findViewById(R.id.zhongyaoxiangqingwancheng);
		viewHolder.tileTextView.setText(list.get(arg0).get("title"));
		String shijian = list.get(arg0).get("trType");
		LinearLayout linearLayout =(LinearLayout)arg1.findViewById(R.id.shijianlayout);
		// Only type "1" rows hide the time block. Both branches run because views are reused.
		if (shijian.equals("1")) {
			linearLayout.setVisibility(View.GONE);
			
		} else {
			linearLayout.setVisibility(View.VISIBLE);
		}
		viewHolder.zhongyaotxadapterzhuangtai.setText(list.get(arg0).get("dateName"));
		viewHolder.shijianTextView.setText(list.get(arg0).get("startDate"));
		// The completion flag is read from the database by trId on every bind. "t" greys the row
		// out.
		isgouxuan = helper.find_riqi_shij_isgoux2(list.get(arg0).get("trId"), "is_gouxuan");
		
		// Every color is set in both branches so a reused view never keeps another row's state.
		if (isgouxuan.equals("t")) {
			viewHolder.wancheng.setVisibility(View.VISIBLE);
			viewHolder.zhongyaotxadapterzhuangtai.setTextColor (Color.parseColor("#BFBFBF"));
			viewHolder.shijianTextView.setTextColor(Color.parseColor("#BFBFBF"));
			viewHolder.tileTextView.setTextColor(Color.parseColor("#BFBFBF"));
		} else {
			viewHolder.wancheng.setVisibility(View.GONE);
			viewHolder.zhongyaotxadapterzhuangtai.setTextColor (Color.parseColor("#909090"));
			viewHolder.shijianTextView.setTextColor(Color.parseColor("#909090"));
			viewHolder.tileTextView.setTextColor(Color.parseColor("#3E3E3E"));
		}

		return arg1;
	}
	private class ViewHolder {
		TextView firstTextView,shijianTextView,wancheng,zhongyaotxadapterzhuangtai,tileTextView;
	}

}
