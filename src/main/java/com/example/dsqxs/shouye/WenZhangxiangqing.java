/*
 * Shows one article. onCreate copies the title, view count, author, article id and category id
 * from the launching Intent into the header views. It then points a JavaScript-enabled WebView at
 * the server's article page, built from those ids and the screen width, and saves the list
 * position it was given into the "weizhi" preferences.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.babyknow.StartActivity;
import com.example.dsqxs.R;

public class WenZhangxiangqing extends Activity implements View.OnClickListener{
Intent intent1; 
/**
 * Title and category id are kept as fields because onClick forwards both to JinRiguanzhu.
 */
String biaotiString;
 String clickNum;
 String author;
 String cidString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenzhangxiangqing);
		//获取从上个Acitity传的值
		intent1 = getIntent(); 
	   biaotiString = intent1.getStringExtra("biaoti");
	   clickNum = intent1.getStringExtra("clickNum");//浏览次数
	   author = intent1.getStringExtra("author");//作者
	   String arId = intent1.getStringExtra("arId");//文章ID
	   
	   //初始 文字信息与图片信心
	   ImageView fanhui = (ImageView) findViewById(R.id.wenzhangxiangqingfanhui);
	   fanhui.setOnClickListener(this);
	   RelativeLayout chakanguanzhu = (RelativeLayout) findViewById(R.id.chankanguanzhu);
	   chakanguanzhu.setOnClickListener(this);
	   TextView biaoti = (TextView) findViewById(R.id.wenzhangxiangqingbiaoti);
	   biaoti.setText(""+biaotiString);

	   TextView chakan = (TextView) findViewById(R.id.chankantextView);
	   chakan.setText("查看"+biaotiString);
	   
	   TextView liulanTextView = (TextView) findViewById(R.id.wenzhangxiangqingliulanliang);
	   liulanTextView.setText("浏览"+clickNum+"次");
	   TextView zuozhe = (TextView) findViewById(R.id.wenzhangzuozhe);
	   // An author of "-1" shows the bare label "作者"; any other value is appended, e.g. "abc"
	   // gives "作者: abc".
	   if(author.equals("-1")){
		   zuozhe.setText("作者");
	   }else{
		   zuozhe.setText("作者: "+author);
	   }
	   WebView web = (WebView) findViewById(R.id.wenzhangxiangqingweb);
	   web.getSettings().setJavaScriptEnabled(true);
	   
	   cidString = intent1.getStringExtra("cId");
	   // A missing arId or cId extra is concatenated as the text "null".
	   web.loadUrl(MyPort.CFMN_Port + "/ar/html?arId="+arId+"&width="+StartActivity.screenWidth+"&cId="+cidString);

	   web.requestFocus();
	   // The position is read under the key "postion" and defaults to 0. commit() writes it
	   // synchronously as "weizhizhi".
	   int weizhi = intent1.getIntExtra("postion", 0);
	   SharedPreferences preferences = this.getSharedPreferences("weizhi", 
			   Activity.MODE_PRIVATE);
	   SharedPreferences.Editor editor = preferences.edit();
	   editor.putInt("weizhizhi", weizhi);
	   editor.commit();
	}
	@Override
	public void onClick(View v) {
		// Only the back icon and the chankanguanzhu row register this listener, and they are told
		// apart by view id.
		switch (v.getId()) {
		case R.id.wenzhangxiangqingfanhui:
			finish();
			break;
		case R.id.chankanguanzhu:
			Intent intent = new Intent();
			intent.setClass(this, JinRiguanzhu.class);
			intent.putExtra("cId", cidString);
			intent.putExtra("chakan", biaotiString);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
