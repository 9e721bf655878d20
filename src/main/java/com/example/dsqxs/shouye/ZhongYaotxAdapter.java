/*
 * Binds the grouped reminder rows built by ZhongYaoTx to list items. The group title appears only
 * on rows whose position is in listint. The time line is hidden for trType "1". Each row is greyed
 * and marked done when the database reports it as checked.
 */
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

public class ZhongYaotxAdapter extends BaseAdapter{

	List<Map<String, String>> list;
	Context context;
	LayoutInflater mInflater;
	String isgouxuan;
	SQLHelper helper;
	/**
	 * Sorted start positions of each group, as computed by ZhongYaoTx; position 0 is always
	 * included.
	 */
	List<Integer> listint;
	/**
	 * Holds the group title of the last header row that was bound.
	 */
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
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		SharedPreferences sha_qiunian = context.getSharedPreferences("chanjianxiangqingzhuangtai"+position, Context.MODE_PRIVATE);
		boolean wancheng   = sha_qiunian.getBoolean("isdian", true);
		
		System.out.println("======wancheng====="+wancheng);
		
		// New rows are inflated only when the ListView has no recycled view to offer. A reused
		// view keeps its previous visibility and colors, so every branch below sets them again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.zhongyaotixingadapter, null);
			viewHolder = new ViewHolder();
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.firstTextView=(TextView)convertView.findViewById(R.id.zhongyaotxadaptertatlie);
        viewHolder.shijianTextView = (TextView)convertView.findViewById(R.id.zhongyaotixingadaptershijian);
        viewHolder.wancheng = (TextView)convertView.findViewById(R.id.zhongyaoxiangqingwancheng);
			// show the group header only on the first item of each group
			for (int i = 0; i <listint.size(); i++) {
				System.out.println("=======arg0========" + position);
				System.out.println("===============" + String.valueOf(listint.get(i)));
				// The loop stops at the first matching start position. If nothing matches, the
				// final iteration leaves the header GONE, which hides a header left over from a
				// recycled row.
				if (position== listint.get(i)) {
					viewHolder.firstTextView.setVisibility(View.VISIBLE);
					viewHolder.firstTextView.setText(list.get(position).get("first"));
					currentFirst = list.get(position).get("first");
					break;
				}else{
					viewHolder.firstTextView.setVisibility(View.GONE);
					
				}
				
			}
			
		viewHolder.tileTextView = (TextView)convertView.findViewById(R.id.zhongyaotxadptercontenttile);
		viewHolder.zhongyaotxadapterzhuangtai = (TextView)convertView.findViewById(R.id.zhongyaotxadapterzhuangtai);
        viewHolder.wancheng = (TextView)convertView.findViewById(R.id.zhongyaoxiangqingwancheng);
		viewHolder.tileTextView.setText(list.get(position).get("title"));
		String shijian = list.get(position).get("trType");
		LinearLayout linearLayout =(LinearLayout)convertView.findViewById(R.id.shijianlayout);
		// Type "1" reminders have no time section. The other types show dateName and startDate in
		// it.
		if (shijian.equals("1")) {
			linearLayout.setVisibility(View.GONE);
			
		} else {
			linearLayout.setVisibility(View.VISIBLE);
		}
		viewHolder.zhongyaotxadapterzhuangtai.setText(list.get(position).get("dateName"));
		viewHolder.shijianTextView.setText(list.get(position).get("startDate"));
		// The completion flag is looked up in SQLite by trId on every bind. Only the value "t"
		// counts as done.
		isgouxuan = helper.find_riqi_shij_isgoux2(list.get(position).get("trId"), "is_gouxuan");
		
		// Done rows show the done marker and grey all three texts. Other rows get the normal
		// colors back, because a recycled view may still carry the grey.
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

		return convertView;
	}
	/**
	 * Caches the row's TextViews on the view's tag, so a recycled row gets the same holder back.
	 */
	private class ViewHolder {
		TextView firstTextView,shijianTextView,wancheng,zhongyaotxadapterzhuangtai,tileTextView;
	}

}
