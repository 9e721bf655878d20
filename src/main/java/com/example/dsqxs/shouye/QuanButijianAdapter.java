/*
 * Builds one list row per map entry, showing its "title", "endDate" and "dateName" values and a
 * check icon whose state is stored per "trId" through SQLHelper. Each getView call reads the
 * stored "is_gouxuan" flag to choose the icon and text colours. Each icon click flips that flag
 * and calls notifyDataSetChanged, so the rows are drawn again from the stored values.
 */
package com.example.dsqxs.shouye;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

import java.util.List;
import java.util.Map;

public class QuanButijianAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	List<Map<String, Object>> list;
	Context context;
	boolean itemToggled = true;
	ImageView img2;
	 SQLHelper helper;
	 String trId2;
	public QuanButijianAdapter(Context context1,List<Map<String, Object>> list1){
		list=list1;
		context=context1;
		mInflater = LayoutInflater.from(context1); 
		helper = new SQLHelper(context);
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
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// A fresh row is inflated on every call and the recycled view in arg1 is ignored, so
		// nothing from an earlier row carries over.
		View convertView = mInflater.inflate(R.layout.quanbutijianadapter, null); 
		TextView tv1=(TextView)convertView.findViewById(R.id.textView1);
		TextView tv2=(TextView)convertView.findViewById(R.id.textView2);
		TextView tv3=(TextView)convertView.findViewById(R.id.textView3);
		TextView tv4=(TextView)convertView.findViewById(R.id.textView4);
		img2=(ImageView)convertView.findViewById(R.id.imageView2);
		img2.setBackgroundResource(R.drawable.list_29);
		tv4.setVisibility(View.GONE);
		
		tv1.setText(""+list.get(position).get("title"));
		tv2.setText(""+list.get(position).get("endDate"));
		tv3.setText(""+list.get(position).get("dateName"));
		// The flag is looked up by the row's "trId" as text: "f" draws the row unchecked with dark
		// text, and any other value draws it checked with grey text.
		String isgouxuan=helper.find_riqi_shij_isgoux2(""+list.get(position).get("trId"), "is_gouxuan");
		trId2=""+list.get(position).get("trId");
		if(isgouxuan.equals("f")){
			img2.setImageResource(R.drawable.list_29);
			tv1.setTextColor(Color.parseColor("#3E3E3E"));
			tv3.setTextColor(Color.parseColor("#909090"));
			tv2.setTextColor(Color.parseColor("#3E3E3E"));
		}else{
			img2.setImageResource(R.drawable.list_06);
			tv1.setTextColor(Color.parseColor("#BFBFBF"));
			tv3.setTextColor(Color.parseColor("#BFBFBF"));
			tv2.setTextColor(Color.parseColor("#BFBFBF"));
			
		}
		img2.setTag(position);
		img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The flag is read again at click time, so it reflects any change stored after the
				// row was drawn.
				String isgouxuan=helper.find_riqi_shij_isgoux2(""+list.get(position).get("trId"), "is_gouxuan");

				// A stored "t" is written back as "f", and anything else as "t"; for example, a
				// row read as "f" is saved as "t".
				if(isgouxuan.equals("t")){
					img2.setImageResource(R.drawable.list_06);
					helper.add_xiugai_is_gouxuan(""+list.get(position).get("trId"),"f");
					itemToggled=true;
				}
				else{
					img2.setImageResource(R.drawable.list_29);
					helper.add_xiugai_is_gouxuan(""+list.get(position).get("trId"),"t");
					itemToggled=false;
				}
				System.out.println("======="+"点击"+"==arg0===="+"1===="+position);
				System.out.println("======="+"点击"+"==arg0===="+"2===="+list.get(position).get("trId"));
				// Redrawing makes getView reapply the icon and colours from the newly stored flag.
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

}
