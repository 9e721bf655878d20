/*
 * Draws the rows of a grouped record list, showing each record's "dateName", "startDate" and
 * "title". Rows whose position appears in the supplied index list also show a group header. A
 * per-row check icon follows the "is_gouxuan" flag that SQLHelper stores for the row's "trId".
 * Clicking the icon flips that flag, and notifyDataSetChanged redraws every row from the stored
 * values.
 */
package com.example.dsqxs.shouye;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

import java.util.List;
import java.util.Map;

public class QuanBuyimiaoAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	List<Map<String, Object>> list;
	Context context;
	boolean itemToggled = true;
	ImageView img2;
	 SQLHelper helper;
	 List<Integer> listIntegers;
	/**
	 * listIntegers1 holds the positions that start a group, such as 0, 2, 3 for names A, A, B, C.
	 */
	public QuanBuyimiaoAdapter(Context context1,List<Map<String, Object>> list1,List<Integer> listIntegers1){
		list=list1;
		context=context1;
		mInflater = LayoutInflater.from(context1); 
		helper = new SQLHelper(context);
		listIntegers=listIntegers1;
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
	String dd2 ="0";
	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		View convertView = mInflater.inflate(R.layout.quanbuyimiao_item, null); 
		TextView tv1=(TextView)convertView.findViewById(R.id.tv1);
		TextView tv2=(TextView)convertView.findViewById(R.id.tv2);
		TextView tv3=(TextView)convertView.findViewById(R.id.tv3);
		TextView tv5=(TextView)convertView.findViewById(R.id.textView1);
		TextView tv4=(TextView)convertView.findViewById(R.id.tv4);
		img2=(ImageView)convertView.findViewById(R.id.imageView6);
		LinearLayout ll1=(LinearLayout)convertView.findViewById(R.id.ll1);
		View view1=convertView.findViewById(R.id.view1);
		View view2=convertView.findViewById(R.id.view2);
		tv3.setVisibility(View.GONE);
		// Of all the rows, only position 1 shows tv3.
		if(position==1){
			tv3.setVisibility(View.VISIBLE);
		}
		tv4.setVisibility(View.GONE);
		tv1.setText(""+list.get(position).get("dateName"));
		tv2.setText(""+list.get(position).get("startDate"));
		tv5.setText(""+list.get(position).get("title"));
		String gouxuan=""+list.get(position).get("is_gouxuan");
		String isPay=""+list.get(position).get("isPay");
		String dateName=""+list.get(position).get("dateName");
		// The loop stops at the first match, so a group-start row shows the header block ll1 and
		// divider view2, while other rows end with ll1, view1 and view2 hidden. With an empty
		// index list, the views keep their inflated visibility.
		for(int i=0;i<listIntegers.size();i++){
			if(position==listIntegers.get(i)){
				ll1.setVisibility(View.VISIBLE);
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.VISIBLE);
				break;
			}else{
				ll1.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
			}
		}
		
		// A missing "isPay" becomes the text "null", which is not "0", so such rows also show tv4.
		if(isPay.equals("0")){
			tv4.setVisibility(View.GONE);
		}else{
			tv4.setVisibility(View.VISIBLE);
		}
 		// The stored flag, not the "is_gouxuan" value in the map, decides the icon: "f" means
 		// unchecked with a dark title, and anything else means checked with a grey title.
 		String isgouxuan=helper.find_riqi_shij_isgoux2(""+list.get(position).get("trId"), "is_gouxuan");
		if(isgouxuan.equals("f")){
			img2.setImageResource(R.drawable.list_29);
			tv5.setTextColor(Color.parseColor("#3E3E3E"));
		}else{
			img2.setImageResource(R.drawable.list_06);
			tv5.setTextColor(Color.parseColor("#BFBFBF"));
		}
		img2.setTag(position);
		img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String isgouxuan=helper.find_riqi_shij_isgoux2(""+list.get(position).get("trId"), "is_gouxuan");

				// A stored "t" is written back as "f" and any other value as "t", then the redraw
				// reapplies the icon from the new flag.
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
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

}
