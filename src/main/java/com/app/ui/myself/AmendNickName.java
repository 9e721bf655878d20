/*
 * Lets a logged-in user change the nickname by posting it to the server. Tapping the submit text
 * builds a request from the login values saved in the dengluxinxi preferences plus the typed name.
 * It sends the request on a new thread and hands the outcome back to the UI thread. On success the
 * name is stored locally and returned to the caller with result code 66, and the page closes;
 * otherwise a failure toast appears.
 */
package com.app.ui.myself;

import com.app.util.tools.MyPort;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.babyknow.BaseActivity;
import com.app.util.tools.HttpUtil;
import com.example.dsqxs.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改昵称
 * 
 */
public class AmendNickName extends BaseActivity implements View.OnClickListener {
	private ImageView commonBack;
	private TextView commonTitle, amendSubmit;
	private EditText amendName;
private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amendnickname);
		intent =new Intent();
		ViewInit();
	}

	private void ViewInit() {
		commonBack = (ImageView) findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle = (TextView) findViewById(R.id.commonTitle);
		commonTitle.setText("修改昵称");
		amendName = (EditText) findViewById(R.id.amendName);
		amendSubmit = (TextView) findViewById(R.id.amendSubmit);
		amendSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.amendSubmit:
			// Missing keys become empty strings, so the request is still sent when no login data
			// is saved.
			SharedPreferences sp =getSharedPreferences("dengluxinxi", MODE_PRIVATE);
			String url = MyPort.CFMN_Port + "/yz/me/nickName";
			Map<String, String> map = new HashMap<String, String>();
			map.put("userTposId",sp.getString("userTposId","") );
			map.put("userTposInfoId", sp.getString("userTposInfoId", ""));
			map.put("userType", sp.getString("userType", ""));
			// Appending an empty string turns the Editable into its current text.
			map.put("nickName", amendName.getText() + "");
			// 请求在子线程中进行，结果交给界面线程
			new Thread() {
				@Override
				public void run() {
					try {
						String result = HttpUtil.postRequest1(url, map);
						System.out.println("===========修改昵称=====" + result);
						// Success only when errCode is the string 1021. A numeric 1021 from
						// JSONObject.get is an Integer and compares unequal. A missing errCode or
						// an unparsable reply throws into the catch below, so no toast appears.
						final boolean ok = new JSONObject(result).get("errCode").equals("1021");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (ok) {
									Toast.makeText(AmendNickName.this, "修改成功", Toast.LENGTH_LONG).show();
									SharedPreferences.Editor edit=sp.edit();
									edit.putString("nickName",amendName.getText().toString());
									edit.commit();

									intent.putExtra("NickName",amendName.getText().toString());
									// The caller reads the new name from the NickName extra when
									// it gets result code 66.
									setResult(66,intent);
									finish();
								} else {
									Toast.makeText(AmendNickName.this, "修改失败，请重新操作", Toast.LENGTH_LONG).show();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();

			break;
		case R.id.commonBack:
			finish();
			break;
		default:
			break;
		}

	}
}
