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
		listIntegers.add(0);
		for(int i=1;i<list.size();i++){
			String cc1=""+list.get(i-1).get("dateName");
			String cc2=""+list.get(i).get("dateName");
			if(!cc1.equals(cc2)){
				listIntegers.add(i);
			}
		}
		System.out.println("======listIntegers==========="+listIntegers);
		QuanBuyimiaoAdapter adapter=new QuanBuyimiaoAdapter(this, list,listIntegers);
		listv.setAdapter(adapter);
		listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int arg2, long id) {
				Intent intent = new Intent();
				intent.setClass(QuanBuyimiao.this, YimiaoXiangqing.class);
				intent.putExtra("title", ""+list.get(arg2).get("title"));
				intent.putExtra("dateName", ""+list.get(arg2).get("dateName"));
				intent.putExtra("startDate", ""+list.get(arg2).get("startDate"));
				intent.putExtra("trId", ""+list.get(arg2).get("trId"));
				intent.putExtra("trType", ""+list.get(arg2).get("trType"));
				intent.putExtra("arg2", arg2);
				intent.putExtra("a", sourceMode);
				QuanBuyimiao.this.startActivity(intent);
				if(sourceMode==5){
					
				}else{
					QuanBuyimiao.this.finish();
				}
				
			}
		});
		fanhuiImageView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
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
