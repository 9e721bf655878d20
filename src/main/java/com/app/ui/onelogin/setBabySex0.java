/*
 * Lets the user pick the baby's sex, starting from 男. Tapping either the boy or the girl option
 * stores that choice and swaps the two options' images and text colours. Tapping commonBack, the
 * check mark, writes the choice to the "BabySex" preferences under "sex". It also writes true to
 * "iswanchang" in the "wancheng" preferences, then leaves. When the launching intent carried extra
 * "a" equal to 1, it returns result code 10 to the caller; otherwise it starts MainActivity.
 * Because the default is 男, confirming without tapping either option saves 男.
 */
package com.app.ui.onelogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.app.babyknow.MainActivity;
import com.example.dsqxs.R;

public class setBabySex0 extends BaseActivity implements View.OnClickListener {
	private ImageView commonBack;
	private TextView commonTitle;
	private LinearLayout llBoy;
	private ImageView imageBoy;
	private TextView imageBoyText;
	private LinearLayout llGirl;
	private ImageView imageGirl;
	private TextView imageGirlText;
	private String UserSex="男";
	int resultMode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setbaby_sex);
		// A missing extra reads as 0, which takes the MainActivity path when confirming.
		resultMode=this.getIntent().getIntExtra("a", 0);
		ViewInit();
	}
	private void ViewInit() {
		//标题控件初始化
		commonBack=(ImageView) findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView) findViewById(R.id.commonTitle);
		commonTitle.setText("设置宝宝性别");
		//性别为男
		llBoy=(LinearLayout) findViewById(R.id.llBoy);
		imageBoy=(ImageView) findViewById(R.id.imageBoy);
		imageBoyText=(TextView) findViewById(R.id.imageBoytext);
		llBoy.setOnClickListener(this);
		//性别为女
		llGirl=(LinearLayout) findViewById(R.id.llGirl);
		imageGirl=(ImageView) findViewById(R.id.imageGirl);
		imageGirlText=(TextView) findViewById(R.id.imageGirlText);
		llGirl.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBack://对号
			// commit writes synchronously, so both values are saved before this activity finishes
			// or starts the next screen.
			SharedPreferences sharedPreferences = getSharedPreferences("BabySex", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("sex", UserSex);
			editor.commit();
			//记录已点击完成
			SharedPreferences wancheng = getSharedPreferences("wancheng",MODE_PRIVATE);
			SharedPreferences.Editor wanchengEditor = wancheng.edit();
			wanchengEditor.putBoolean("iswanchang", true);
			wanchengEditor.commit();
			// Only the value 1 returns to the caller; any other value, including the default 0,
			// opens MainActivity instead.
			if(resultMode==1){
				this.setResult(10);
				finish();
			}else{
				// The application context is used to build the intent; this activity then
				// finishes, so pressing back from MainActivity does not return here.
				Intent maintent=new Intent(this.getApplicationContext(),MainActivity.class);
				startActivity(maintent);
				finish();
			}
			break;
		case R.id.llBoy:
			// Each branch sets both options at once, selected look on the tapped one and
			// unselected look on the other, so only one ever appears chosen.
			UserSex="男";
			imageBoy.setImageResource(R.drawable.sz_baby_09);
			imageBoyText.setTextColor(getResources().getColor(R.color.sexYes));
			imageGirl.setImageResource(R.drawable.sz_baby_05);
			imageGirlText.setTextColor(getResources().getColor(R.color.sexNo));
			break;
		case R.id.llGirl:
			UserSex="女";
			imageGirl.setImageResource(R.drawable.sz_baby_10);
			imageGirlText.setTextColor(getResources().getColor(R.color.sexYes));
			imageBoy.setImageResource(R.drawable.sz_baby_03);
			imageBoyText.setTextColor(getResources().getColor(R.color.sexNo));
			break;
		default:
			break;
		}
	}
}
