/*
 * Shows a saved article, with fixed filler text in the content view. Only the back arrow does
 * anything: the other listeners registered in ViewInit reach onClick, and onClick has no case for
 * them, so those taps fall to default. ViewInit is called right after setContentView, because each
 * findViewById needs the inflated m_collect_tarticle layout.
 */
package com.app.ui.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.example.dsqxs.R;

public class MCollecTarticle extends BaseActivity implements View.OnClickListener{
	private ImageView collect_tarticleBack;
	private ImageView collect_tarticleImage;
	private ImageView collect_tarticleImageX;
	//标题
	private TextView collct_tarticleTitle;
	//时间
	private TextView collect_tarticleBabyDate;
	//作者
	private TextView collect_tarticleAuthor;
	//编号
	private TextView collect_tarticleNumber;
	//用户头像
	private ImageView collect_tarticUserImage;
	//用户姓名
	private TextView collect_tarticName;
	//用户签名
	private TextView collect_tarticCon;
	//每天三千字
	private TextView collect_tarticEveryday;
	//文章内容
	private TextView collect_tarticContent;
	/**
	 * The only text set by code; ViewInit places it in collect_tarticContent and nothing else
	 * reads it.
	 */
	private String articleContent="好地方卡号的看见发货单拒订盒饭科技活动就肯定会发卡机的合法计划的空间暗红色的爱的客服号的健康科技的会尽快发货的尽快发货解释道会尽快发货好的尽快发货收到货付款计划的阿大幅度发方法等发达的打发打发打发大法师打发的发生的法定分东方航空就挨打后方可卡机的恢复快结婚的卡号的空间发挥卡的很副科级哈卡的很副科级";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_collect_tarticle);
		ViewInit();
	}
	private void ViewInit() {
		collect_tarticleBack=(ImageView)findViewById(R.id.collect_tarticleBack);
		collect_tarticleBack.setOnClickListener(this);
		collect_tarticleImage=(ImageView)findViewById(R.id.collect_tarticleImage);
		// These listeners, and the one on collect_tarticEveryday, lead to onClick's default case,
		// so a tap does nothing.
		collect_tarticleImage.setOnClickListener(this);
		collect_tarticleImageX=(ImageView)findViewById(R.id.collect_tarticleImageX);
		collect_tarticleImageX.setOnClickListener(this);
		collct_tarticleTitle=(TextView)findViewById(R.id.collct_tarticleTitle);
		collect_tarticleBabyDate=(TextView)findViewById(R.id.collect_tarticleBabyDate);
		collect_tarticleAuthor=(TextView)findViewById(R.id.collect_tarticleAuthor);
		collect_tarticleNumber=(TextView)findViewById(R.id.collect_tarticleNumber);
		collect_tarticUserImage=(ImageView)findViewById(R.id.collect_tarticUserImage);
		collect_tarticName=(TextView)findViewById(R.id.collect_tarticName);
		collect_tarticCon=(TextView)findViewById(R.id.collect_tarticCon);
		collect_tarticContent=(TextView)findViewById(R.id.collect_tarticContent);
		// The title, date, author, number, name and signature views are found but never filled, so
		// they keep whatever the layout gives them.
		collect_tarticContent.setText(articleContent);
		collect_tarticEveryday=(TextView)findViewById(R.id.collect_tarticEveryday);
		collect_tarticEveryday.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//后退
		case R.id.collect_tarticleBack:
			finish();
			break;
		
		default:
			break;
		}
	}

}
