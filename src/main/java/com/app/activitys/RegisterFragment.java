/*
 * Runs a registration screen as a fragment. onCreateView creates a Volley queue and inflates the
 * layout, then ViewInit finds the widgets and sets this class as their click listener. Tapping the
 * code link posts the phone number through the queue and, on a matching errCode, starts a
 * 60-second countdown on that link. Tapping register joins phone, password and code, passes them
 * through Base64Code.encrypt and posts them with HttpUtil.postRequest1, reading the reply at once.
 */
package com.app.activitys;

import com.app.util.tools.MyPort;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.babyknow.StartActivity;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.MyLog;
import com.app.utils.MyCountDownTime;
import com.example.aes.Base64Code;
import com.example.dsqxs.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BackHandledFragment implements View.OnClickListener,
		TextWatcher {
	private View RegisterView;
	private ImageView RegisterBack;
	private EditText userPhone, userPwd;
	private EditText userPwdAgain, RegisterCode;
	private TextView GainCode, Register;
	/**
	 * Created in onCreateView, so onClick must not run before the view exists; only the SMS
	 * request goes through it.
	 */
	private RequestQueue requestQueue;
	/**
	 * Last phone number read from the field. The SMS request's getParams reads this field when
	 * Volley builds the body, so a later reassignment by either click path changes what is sent.
	 */
	private String userPhoneString;
	private MyCountDownTime myCountDownTime;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// A new queue is made each time the view is created, not once per fragment.
		requestQueue = Volley.newRequestQueue(getActivity());
		RegisterView = inflater.inflate(R.layout.register_activity, null);
		ViewInit();
		return RegisterView;
	};

	/**
	 * 控件初始话
	 */
	private void ViewInit() {
		RegisterBack = (ImageView) RegisterView.findViewById(R.id.RegisterBack);
		RegisterBack.setOnClickListener(this);
		RegisterCode = (EditText) RegisterView.findViewById(R.id.RegisterCode);
		userPhone = (EditText) RegisterView.findViewById(R.id.userPhone);
		userPwd = (EditText) RegisterView.findViewById(R.id.userPwd);
		userPwd.addTextChangedListener(this);
		userPwd.requestFocus();
		GainCode = (TextView) RegisterView.findViewById(R.id.GainCode);
		GainCode.setOnClickListener(this);
		Register = (TextView) RegisterView.findViewById(R.id.Register);
		Register.setOnClickListener(this);

	}

	@Override
	protected boolean onBackPressed() {
		// Returns false for every back press; leaving the screen is handled by the back-arrow case
		// in onClick, which pops the back stack.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RegisterBack:
			getFragmentManager().popBackStack();
			break;
		case R.id.GainCode:
			userPhoneString = userPhone.getText().toString();
			// An empty field only shows a toast and sends nothing; whitespace-only input passes
			// this check.
			if (userPhoneString.equals("")) {
				Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
			} else {
				userPhoneString = userPhone.getText().toString();
				StringRequest stringRequest = new StringRequest(Request.Method.POST,
						MyPort.sms_send, new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								MyLog.Log_i(response);
								System.out.println("========response="
										+ response);
								// The reply may arrive after the fragment has left its activity;
								// returning here keeps the toasts and countdown from running
								// without a context.
								if (getActivity() == null) {
									return; // 已离开本页
								}
								try {
									JSONObject jsonObject = new JSONObject(response);
									// errCode is compared with string literals. "1101" shows a
									// toast and starts a countdown of 60000 ms in 1000 ms steps,
									// or 60 ticks, on GainCode. "1102" and any other value only
									// show a toast.
									if (jsonObject.get("errCode")
											.equals("1101")) {
										Toast.makeText(getActivity(),
												"短信发送成功", Toast.LENGTH_LONG).show();
										myCountDownTime = new MyCountDownTime(
												60000L, 1000L, GainCode);
										myCountDownTime.start();
									} else if (jsonObject.get("errCode")
											.equals("1102")) {
										Toast.makeText(getActivity(),
												"该手机号已被注册", Toast.LENGTH_LONG).show();
									} else {
										Toast.makeText(getActivity(),
												"短信发送失败，请重新操作", Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e1) {
									// A reply that is not JSON or lacks errCode ends here and is
									// only printed; the user gets no toast.
									e1.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// Network and server errors are only logged; the user sees no
								// message.
								MyLog.Log_i(error.toString());
							}
						}) {

					@Override
					protected Map<String, String> getParams()
							throws AuthFailureError {
						// smsType is fixed at 1, and the three StartActivity static values go with
						// every request, as they do in the register call below.
						Map<String, String> map = new HashMap<String, String>();
						map.put("telephone", userPhoneString);
						map.put("smsType", "1");
						map.put("xinXi1", StartActivity.xinxin);
						map.put("xinXi2", StartActivity.endData);
						map.put("aaId", StartActivity.aaId);
						return map;
					};
				};
				requestQueue.add(stringRequest);
			}
			break;
		case R.id.Register:
			//注册
			String urlString = MyPort.zhuceurl;
			System.out.println("=========urlString="+urlString);
			userPhoneString = userPhone.getText().toString();
			System.out.println("===========" + userPhoneString);
			String denglupassword = userPwd.getText().toString();
			String shoujiyanzhengma = RegisterCode.getText().toString();
			
			//en1 手机号-登录密码-手机验证码
			Map<String, String> paramsMap = new HashMap<String, String>();
			// The inputs are joined as phone-password-code before encryption, e.g.
			// 13800000000-abc123-4567.
			paramsMap.put("en1", Base64Code.encrypt(userPhoneString +"-"+ denglupassword +"-"+ shoujiyanzhengma));
			paramsMap.put("xinXi2", StartActivity.endData);
			paramsMap.put("xinXi1", StartActivity.xinxin);
			paramsMap.put("aaId", StartActivity.aaId);
			
			try {
				// Blocking call: the reply is read before onClick returns, unlike the queued SMS
				// request.
				String zhuceresult = HttpUtil.postRequest1(urlString, paramsMap);
				System.out.println("===========zhuceresult==" + zhuceresult);
				JSONObject jsonObject = new JSONObject(zhuceresult);
				// Only errCode "1004" counts as success and pops back to the previous screen.
				// Every other code, and any exception from the request or the JSON parsing, shows
				// the same failure toast.
				if (jsonObject.get("errCode").equals("1004")) {
					Toast.makeText(getActivity(), "用户注册成功",
							Toast.LENGTH_LONG).show();
					getFragmentManager().popBackStack();
				} else {

					Toast.makeText(getActivity(), "用户注册失败",
							Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "用户注册失败",
						Toast.LENGTH_LONG).show();
			}

			break;

		default:
			break;
		}
	};

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
