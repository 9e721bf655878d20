/*
 * Lists the records that SQLHelper.find_quanbuxiangqing returns for the "trType" extra, grouped by
 * "dateName", and opens YimiaoXiangqing for a tapped record. It works out which positions start a
 * new "dateName" group and hands them to QuanBuyimiaoAdapter. The integer extra "a" is passed on
 * to the detail screen and decides whether this screen stays open behind it and where the back
 * button leads.
 */
package com.example.dsqxs.shouye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuanBuyimiao extends Activity {
	List<Map<String, Object>> list;
	int sourceMode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.quanbuyimiao);
		ImageView fanhuiImageView=(ImageView)findViewById(R.id.quanbuyimiaofanhui);
		ListView listv=(ListView)findViewById(R.id.quanbuyimiao_list);
		SQLHelper helper = new SQLHelper(this);
		Intent intent =this.getIntent();
		String trType=intent.getStringExtra("trType");
		 sourceMode=intent.getIntExtra("a", 0);
		list=new ArrayList<Map<String, Object>>();
		list=helper.find_quanbuxiangqing(trType);
		System.out.println("========="+"疫苗列表"+"================"+list);
		List<Integer> listIntegers =new ArrayList<Integer>();	
		// Position 0 always starts a group, and each later row whose "dateName" differs from the
		// row before adds its index; for example, names A, A, B, C give 0, 2, 3. Only neighbouring
		// rows are compared, so equal names that are not adjacent form separate groups.
		listIntegers.add(0);
		for(int i=1;i<list.size();i++){
			String previousDateName=""+list.get(i-1).get("dateName");
			String dateName=""+list.get(i).get("dateName");
			if(!previousDateName.equals(dateName)){
				listIntegers.add(i);
			}
		}
		System.out.println("======listIntegers==========="+listIntegers);
		QuanBuyimiaoAdapter adapter=new QuanBuyimiaoAdapter(this, list,listIntegers);
		listv.setAdapter(adapter);
		listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(QuanBuyimiao.this, YimiaoXiangqing.class);
				intent.putExtra("title", ""+list.get(position).get("title"));
				intent.putExtra("dateName", ""+list.get(position).get("dateName"));
				intent.putExtra("startDate", ""+list.get(position).get("startDate"));
				intent.putExtra("trId", ""+list.get(position).get("trId"));
				intent.putExtra("trType", ""+list.get(position).get("trType"));
				intent.putExtra("arg2", position);
				intent.putExtra("a", sourceMode);
				QuanBuyimiao.this.startActivity(intent);
				// With mode 5 this screen stays on the back stack under the detail screen; any
				// other mode closes it.
				if(sourceMode==5){
					
				}else{
					QuanBuyimiao.this.finish();
				}
				
			}
		});
		fanhuiImageView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				// Mode 5 only closes this screen, while other modes open ZhongYaoTx first so that
				// back lands there.
				if(sourceMode==5){
					QuanBuyimiao.this.finish();
				}else{
					Intent intent = new Intent();
					intent.setClass(QuanBuyimiao.this, ZhongYaoTx.class);
					QuanBuyimiao.this.startActivity(intent);
					QuanBuyimiao.this.finish();
				}
			}
		});
		
	}
	
}
