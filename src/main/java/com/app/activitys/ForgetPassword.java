/*
 * Fragment for resetting a password with an SMS code. The code button posts the phone number with
 * smsType 2. Unless the reply's errCode is 1000, it disables itself and starts a 60-second
 * countdown: a Timer thread lowers the shared mCount once a second and pings handler, which
 * redraws the button and re-enables it at zero. The confirm button encrypts phone, new password
 * and code as one hyphen-joined string, posts it, and turns errCodes 1021, 1000 and 1104 into
 * toasts. onClick waits for each HttpUtil.postRequest1 result before it goes on.
 */
package com.app.activitys;

import com.app.util.tools.MyPort;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.babyknow.StartActivity;
import com.app.util.tools.HttpUtil;
import com.example.aes.Base64Code;
import com.example.dsqxs.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassword extends BackHandledFragment implements TextWatcher,View.OnClickListener  {
	private View ForgetPasswordView;
	private ImageView RegisterBack;
	private EditText userPhone;
	public EditText userPwd;
	private TextView GainCode;
	private EditText RegisterCode;
	private TextView sureChange;
	/**
	 * Seconds left on the code countdown; the Timer thread writes it, handler reads it, and it is
	 * reset to 60 before each new countdown.
	 */
	int mCount = 60;
	public EditText userPwdAgain;
	/**
	 * Read from userPwd once, when the view is built, so it holds the field's initial text and not
	 * what the user types later.
	 */
	String xinmimaString;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout params from container are not applied to the root
		// view.
		ForgetPasswordView = inflater.inflate(R.layout.forget_password_activity,
				null);
		ViewInit();
		return ForgetPasswordView;
	}

	private void ViewInit() {
		RegisterBack = (ImageView) ForgetPasswordView.findViewById(R.id.forgetpasswordRegisterBack);
		RegisterBack.setOnClickListener(this);
		userPhone = (EditText) ForgetPasswordView.findViewById(R.id.forgetpassworduserPhone);
		userPwd = (EditText) ForgetPasswordView.findViewById(R.id.forgetpassworduserPwd);
		 xinmimaString = userPwd.getText().toString();
		userPwd.addTextChangedListener(this);
		userPwd.requestFocus();

		GainCode = (TextView) ForgetPasswordView.findViewById(R.id.forgetpasswordGainCode);
		GainCode.setOnClickListener(this);

		sureChange = (TextView) ForgetPasswordView.findViewById(R.id.forgetpasswordsureChange);
		sureChange.setOnClickListener(this);
		RegisterCode = (EditText) ForgetPasswordView
				.findViewById(R.id.forgetpasswordRegisterCode);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	protected boolean onBackPressed() {

		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.forgetpasswordRegisterBack:
			// Returns to the screen that added this fragment to the back stack, such as the login
			// fragment.
			getFragmentManager().popBackStack();
			break;

		case R.id.forgetpasswordGainCode:
			// 发送请求， 验证手机号
			String phone = userPhone.getText().toString().trim();
			// A phone number made only of spaces trims to "" and falls through to the error toast;
			// the number's format is not checked.
			if (phone !=null && !phone.equals("") && !phone.equals(null)) {
				String urlString = MyPort.sms_send;
				Map<String, String> map = new HashMap<String, String>();
				// The untrimmed text is sent, so surrounding spaces reach the server.
				map.put("telephone", userPhone.getText().toString());
				map.put("smsType", "2");
				map.put("xinXi1", StartActivity.xinxin);
				map.put("xinXi2", StartActivity.endData);
				map.put("aaId", StartActivity.aaId);
				JSONObject object = null;
				try {
					String result = HttpUtil.postRequest1(urlString, map);
					System.out.println("=========" + result);
					object = new JSONObject(result);
					

				} catch (Exception e) {
					
					e.printStackTrace();
					Toast.makeText(getActivity(), "短信发送失败，请重新操作", Toast.LENGTH_SHORT).show();
					// Leaves the switch, so a failed request or unparsable reply never starts the
					// countdown.
					break;
				}
			
				
				try {
					// errCode 1000 shows the server's msg and leaves the button usable; any other
					// code starts the countdown. A reply with no errCode throws JSONException,
					// which is only logged.
					if (object.get("errCode").equals("1000")) {
						Toast.makeText(getActivity(), object.get("msg")+"",Toast.LENGTH_SHORT).show();
					} else {
						mCount = 60;
						// one count at a time: the button waits for it to end, as on 注册
						GainCode.setEnabled(false);
						// Each request gets a new Timer whose run fires at once and then every
						// 1000 ms: the first tick shows 59s, and the 60th reaches 0 and cancels
						// the timer.
						Timer mTimer = new Timer();
						mTimer.schedule(new TimerTask() {
							@Override
							public void run() {
								mCount--;
								// The Timer thread does not touch views; the tick posts to
								// handler, which runs on the looper of the thread that created the
								// fragment.
								handler.sendEmptyMessage(0);
								if (mCount <= 0) {
									mTimer.cancel();
								}
							}
						}, 0, 1000);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			} else {

				Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();

			}
		
			break;
		case R.id.forgetpasswordsureChange:
			// 向后台回传信息，改密码
			String urlString = MyPort.CFMN_Port + "/s/uc/fogetPwd";
			System.out.println("=========urlString=" + urlString);
			String userPhoneString = userPhone.getText().toString();
			System.out.println("==========="+userPhoneString);
			String denglupassword = userPwd.getText().toString();
			// 输入短信验证码
			String shoujiyanzhengma = RegisterCode.getText().toString();
			Map<String, String> map2 = new HashMap<String, String>();
			
			// Phone, password and code travel together as one encrypted phone-password-code
			// string, alongside the same device fields the SMS request sends.
			map2.put("en1", Base64Code.encrypt(userPhoneString + "-" + denglupassword + "-"
					+ shoujiyanzhengma));
			map2.put("xinXi2", StartActivity.endData);
			map2.put("xinXi1", StartActivity.xinxin);
			map2.put("aaId", StartActivity.aaId);
			try {
				// 向后台传输数据，接受反回的数据
				String result = HttpUtil.postRequest1(urlString, map2);
				System.out.println("===========xiugai==" + result);
				// 解析反回数据，看是否保存成功
				JSONObject object = new JSONObject(result);

				// Each code is checked on its own. 1021 shows success and finishes the host
				// activity; codes other than the three listed produce no message.
				if (object.get("errCode").equals("1021")) {
					Toast.makeText(getActivity(), "用户修改成功",Toast.LENGTH_LONG).show();
					getActivity().finish();
				}
				if (object.get("errCode").equals("1000")) {
					Toast.makeText(getActivity(), "输入手机号不正确",Toast.LENGTH_LONG).show();
				}
				if (object.get("errCode").equals("1104")) {
					Toast.makeText(getActivity(), "验证码过期",Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each empty message redraws the button from mCount. At 0 or below it restores the label and
	 * enables it again; otherwise it shows the seconds left.
	 */
	Handler	handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mCount <= 0) {
				GainCode.setText("获取验证码");
				GainCode.setEnabled(true);
			} else {
				GainCode.setText("请等待(" + mCount + "s)");
			}
		};
	};
}
