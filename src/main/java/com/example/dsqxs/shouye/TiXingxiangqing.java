/*
 * Shows one reminder item, identified by trId: the title comes from the intent, a WebView loads
 * the item's HTML from the same tr/html endpoint with JavaScript off, and a button toggles the
 * item's is_gouxuan flag. onCreate reads the flag from SQLHelper. Each tap writes the opposite
 * value and posts a Handler message that swaps the button background.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.babyknow.StartActivity;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

/**孕贴
 */
public class TiXingxiangqing extends Activity implements View.OnClickListener {
	String trId;
	String trType;
	TextView tv;
	String stri;
	/**
	 * Mirrors is_gouxuan: true when the stored value is "t", which is shown with tixiangxq_btn2.
	 */
	boolean isChecked;
	SQLHelper helper = new SQLHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tixingxiangqing);

		// 设置返回图标的点击监听
		ImageView fanhui = (ImageView) findViewById(R.id.tixingxiangqingfanhui);
		fanhui.setOnClickListener(this);

		Intent intent2 = getIntent();
		trId = intent2.getStringExtra("trId");
		trType = intent2.getStringExtra("trType");
		// 加载疫苗详情
		TextView tixingxiangqingtaitle = (TextView) findViewById(R.id.tixingxiangqingtaitle);
		tixingxiangqingtaitle.setText(intent2.getStringExtra("title") + "");

		WebView wb = (WebView) findViewById(R.id.yimiaoxiangqingweb);
		WebSettings webS = wb.getSettings();
		webS.setJavaScriptEnabled(false);
		wb.loadUrl(MyPort.CFMN_Port + "/tr/html?trId=" + trId + "&width=" + StartActivity.screenWidth + "&xinXi1="
				+ StartActivity.xinxin + "&xinXi2=" + StartActivity.endData + "&version=" + StartActivity.ruanjianbangben + "&mobileOS=1");
		// 在显示web页面的时候焦点在最上面，其他控件获取不到交点
		wb.requestFocus();

		tv = (TextView) findViewById(R.id.chankantextView);
		tv.setOnClickListener(this);

		// 根据保存的勾选状态设置按钮背景
		stri = helper.find_riqi_shij_isgoux2(trId, "is_gouxuan");
		// Any stored value other than "t" counts as unchecked.
		if (stri.equals("t")) {
			tv.setBackgroundResource(R.drawable.tixiangxq_btn2);
			isChecked = true;
		} else {
			tv.setBackgroundResource(R.drawable.tixiangxq_btn);
			isChecked = false;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tixingxiangqingfanhui:
			Intent intent = new Intent();
			// Back always returns to ZhongYaoTx, without passing an item position.
			intent.setClass(TiXingxiangqing.this, ZhongYaoTx.class);
			startActivity(intent);
			finish();
			break;
		case R.id.chankantextView:
			// The background change goes through the handler message, while the flag is written to
			// the database directly.
			if (!isChecked) {
				handler.sendEmptyMessage(0);
				helper.add_xiugai_is_gouxuan(trId, "t");
				isChecked = true;
			} else {
				handler.sendEmptyMessage(1);
				helper.add_xiugai_is_gouxuan(trId, "f");
				isChecked = false;
			}
			break;

		default:
			break;
		}
	}

	Handler handler = new Handler() {
		// what 0 shows the checked background and what 1 the unchecked one.
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				tv.setBackgroundResource(R.drawable.tixiangxq_btn2);
			}
			if (msg.what == 1) {
				tv.setBackgroundResource(R.drawable.tixiangxq_btn);
			}
		};
	};

}
