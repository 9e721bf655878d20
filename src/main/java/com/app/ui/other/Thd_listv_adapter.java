/*
 * Turns a list of string maps into rows of a tick-mark scale, choosing each row's look from its
 * position alone. Every tenth row shows the map's "tv" value. Rows whose position mod 10 equals 5
 * use a third block, and all other rows use a plain one. The ll block is hidden for the first ten
 * rows and the last nine rows.
 */
package com.app.ui.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dsqxs.R;

import java.util.List;
import java.util.Map;

public class Thd_listv_adapter extends BaseAdapter
{

	private List<Map<String, String>> list;
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * Keeps the caller's list reference without copying, so later changes to that list show once
	 * the adapter is notified.
	 */
	public Thd_listv_adapter(List<Map<String, String>> list,Context context)
	{
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
    
	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);

	}

	@Override
	public long getItemId(int position)
	{
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Map<String, String> m=list.get(position);
	
		// A new row is inflated on every call and convertView is never reused, so each row starts
		// from the layout's default visibilities and empty label.
		View view=inflater.inflate(R.layout.listvcz, null);
		TextView tv = (TextView) view.findViewById(R.id.tv);
		
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll);
		LinearLayout ll1=(LinearLayout) view.findViewById(R.id.ll1);
		LinearLayout ll2=(LinearLayout) view.findViewById(R.id.ll2);
		LinearLayout ll3=(LinearLayout) view.findViewById(R.id.ll3);
		
		// Example with 100 items: rows 0 to 9 hide ll here and rows 91 to 99 hide it below. With
		// fewer than 20 items the two ranges together cover every row.
		if(position<10)
		{
			ll.setVisibility(View.INVISIBLE);
			
		}
		if(position>list.size()-10)
		{
			ll.setVisibility(View.INVISIBLE);
		}
		
		// 每十项为一组：第0项显示标题刻度，第5项显示中间刻度，其余显示普通刻度
		if(position%10==0)
		{
			// Only these rows set text. A missing "tv" key yields the string "null" through
			// concatenation.
			tv.setText(m.get("tv")+"");
			ll1.setVisibility(View.VISIBLE);
			ll2.setVisibility(View.GONE);
			ll3.setVisibility(View.GONE);
		}
		else if(position%10==1){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.GONE);
			
			
		}
		
		else if(position%10==2){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.GONE);
			
			
		}
		
		else if(position%10==3){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.GONE);
			
			
		}
		
		else if(position%10==4){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.GONE);
			
			
		}
		
		else if(position%10==5){
			// Example: position 25 gives remainder 5, so ll3 is the only visible block. Positions
			// such as 23 fall into the plain ll2 rows.
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			ll3.setVisibility(View.VISIBLE);
			
			
		}
		else if(position%10==6){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.GONE);
			
			
		}
		else if(position%10==7){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.GONE);
			
			
		}
		else if(position%10==8){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.GONE);
			
			
		}
		else if(position%10==9){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.GONE);
			
			
	    }
		return view;
	}
}
