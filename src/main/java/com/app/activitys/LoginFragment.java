/*
 * Login screen offering account login and third-party login through ShareSDK with WeChat or QQ.
 * Account login posts an encrypted name-password pair, saves the returned profile to the
 * dengluxinxi preferences, and opens BabyCurrentStatus or MainActivity depending on the pregnancy
 * field. Third-party login goes through authorize, which either reuses a valid stored
 * authorization or asks the platform for user info. The platform callbacks copy the profile into
 * fields and send codes through UIHandler to handleMessage, which shows toasts and, for MSG_LOGIN,
 * starts MainActivity with that profile. The register and forget-password links swap this fragment
 * out inside FrameLayoutLogin and put it on the back stack.
 */
package com.app.activitys;

import com.app.util.tools.MyPort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.app.babyknow.MainActivity;
import com.app.babyknow.StartActivity;
import com.app.ui.myself.BabyCurrentStatus;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.MyLog;
import com.example.aes.Base64Code;
import com.example.dsqxs.R;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方登录使用 ShareSDK 框架。
 **/
public class LoginFragment extends BackHandledFragment implements
		TextWatcher, View.OnClickListener, Handler.Callback, PlatformActionListener {

	private TextView ForgetPwd;
	private TextView RegisterText;
	private EditText userName;
	private EditText userPwd;
	private View LoginView;
	private TextView WeChatLogin;
	private TextView QQLogin;
	private TextView login;
	private Intent intent;
	/**
	 * Platform picked by the last WeChat or QQ tap; handleMessage clears its authorization after
	 * login.
	 */
	private Platform platform;
	private TextView textView5;
	private TextView textView10;

	/* 回调消息处理 */
	private static final int MSG_USERID_FOUND = 1;
	/**
	 * Used as Message.what for messages sent through UIHandler, which delivers them back to
	 * handleMessage on this fragment.
	 */
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	/* 初始化 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LoginView = inflater.inflate(R.layout.login_activity, null);
		// Initializes ShareSDK with the activity before onClick fetches any platform.
		ShareSDK.initSDK(getActivity());
		ViewInit();
		return LoginView;
	}

	private void ViewInit() {
		textView5 = (TextView) LoginView.findViewById(R.id.textView5); // 让TextView的hey显示一条下划线
		// setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, which drops anti-aliasing,
		// so the next line turns it back on.
		textView5.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textView5.getPaint().setAntiAlias(true);
		textView10 = (TextView) LoginView.findViewById(R.id.textView10); // 让TextView的hey显示一条下划线
		textView10.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textView10.getPaint().setAntiAlias(true);

		userName = (EditText) LoginView.findViewById(R.id.userName);
		userPwd = (EditText) LoginView.findViewById(R.id.userPwd);
		userPwd.addTextChangedListener(this);
		userPwd.requestFocus();
		login = (TextView) LoginView.findViewById(R.id.login);
		login.setOnClickListener(this);
		RegisterText = (TextView) LoginView.findViewById(R.id.RegisterText);
		RegisterText.setOnClickListener(this);

		ForgetPwd = (TextView) LoginView.findViewById(R.id.ForgetPwd);
		ForgetPwd.setOnClickListener(this);
		WeChatLogin = (TextView) LoginView.findViewById(R.id.WeChatLogin);
		WeChatLogin.setOnClickListener(this);
		QQLogin = (TextView) LoginView.findViewById(R.id.QQLogin);
		QQLogin.setOnClickListener(this);
		ImageView back=(ImageView) LoginView.findViewById(R.id.jinriguanzhufanhui);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishes the whole host activity instead of popping a fragment.
				getActivity().finish();
			}
		});
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/*
	 * 按钮监听事件
	 */
	@Override
	public void onClick(View v) {
		// Local intent for account login; it hides the intent field, which only handleMessage
		// uses.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.WeChatLogin:
			platform = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
			authorize(platform);
			break;
		case R.id.QQLogin:
			platform = ShareSDK.getPlatform(getActivity(), QQ.NAME);
			authorize(platform);
			break;
		case R.id.login:
			String urlString = MyPort.CFMN_Port + "/s/uc/login";
			// 账号和密码
			Map<String, String> map = new HashMap<String, String>();
			// getText() is concatenated directly, so name and password go into the name-password
			// string untrimmed.
			map.put("en", Base64Code.encrypt(userName.getText() + "-"
					+ userPwd.getText()));
			map.put("xinXi1", StartActivity.xinxin);
			map.put("xinXi2", StartActivity.endData);
			map.put("aaId", StartActivity.aaId);
			JSONObject object;
			try {
				// 是否登录成功
				String resultString = HttpUtil.postRequest1(urlString, map);
				System.out.println("==========resultString==" + resultString);
				object = new JSONObject(resultString);
				// A reply whose raw text contains "errCode" counts as a failure, and only 1006
				// gets a message. Any other reply is read as the success profile.
				if (resultString.contains("errCode")) {
					if (object.get("errCode").equals("1006")) {
						Toast.makeText(getActivity(),"账号和密码错误", Toast.LENGTH_LONG).show();
					}
				} else {
					
					// 把登陆成功获取信息保存到登陆信息
					String userTposId = object.getString("userTposId");
					String userTposInfoId = object.getString("userTposInfoId");
					String userType = object.getString("userType");
					String nickName = object.getString("nickName");
					String token = object.getString("token");
					String avatar = object.getString("avatar");
					
					// Preferences are written only after all six profile values have parsed.
					// commit writes synchronously, so the next screen can read them.
					SharedPreferences preferences = getActivity()
							.getSharedPreferences("dengluxinxi",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();

					editor.putString("userTposId", userTposId);
					editor.putString("userType", userType);
					editor.putString("userTposInfoId", userTposInfoId);
					editor.putString("nickName", nickName);
					editor.putString("token", token);
					editor.putString("avatar", avatar);
					editor.commit();
					// 判断是否怀孕
					System.out.println("========object.getStrin========="+object.getString("pregnancy"));
					 
					// A pregnancy value of "0" opens BabyCurrentStatus with isOne=true and keeps
					// this activity alive; any other value opens MainActivity and finishes this
					// one. Both branches store isOneLogin as true.
					if(object.getString("pregnancy").equals("0")){
						SharedPreferences oneLoginPreferences = getActivity().getSharedPreferences("isOneLogin", Context.MODE_PRIVATE);
						SharedPreferences.Editor oneLoginEditor = oneLoginPreferences.edit();
						oneLoginEditor.putBoolean("isOneLogin", true);
						oneLoginEditor.commit();
						boolean isdenglu = oneLoginPreferences.getBoolean("isOneLogin", false);
						System.out.println("======isdenglu=2====="+isdenglu);
						intent.setClass(getActivity(),
								BabyCurrentStatus.class);
						intent.putExtra("isOne", true);
						startActivity(intent);
					}else{
						SharedPreferences oneLoginPreferences = getActivity().getSharedPreferences("isOneLogin", Context.MODE_PRIVATE);
						SharedPreferences.Editor oneLoginEditor = oneLoginPreferences.edit();
						oneLoginEditor.putBoolean("isOneLogin", true);
						oneLoginEditor.commit();
						intent.setClass(getActivity(),
								MainActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
				
				}
			} catch (Exception e) {
				// Network, parse or missing-key errors are only logged, and navigation does not
				// happen.
				e.printStackTrace();
			}
			break;
		case R.id.RegisterText:
			RegisterFragment registerFragment = new RegisterFragment();
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// addToBackStack lets the new screen's popBackStack bring this fragment back into
			// FrameLayoutLogin.
			ft.replace(R.id.FrameLayoutLogin, registerFragment);
			ft.addToBackStack(null);
			ft.commit();
			break;

		case R.id.ForgetPwd:
			ForgetPassword forgetPassword = new ForgetPassword();
			FragmentManager fms = getFragmentManager();
			FragmentTransaction fts = fms.beginTransaction();
			// Same swap as registration; ForgetPassword's back button pops back to this fragment.
			fts.replace(R.id.FrameLayoutLogin, forgetPassword);
			fts.addToBackStack(null);
			fts.commit();
			break;
		default:
			break;
		}

	}

	@Override
	protected boolean onBackPressed() {
		return false;
	}

	// 当账户验证通过后则跳转到第三个界面提取用户头像 、昵称等...
	private void authorize(Platform plat) {
		// 先判断账号是否验证了
		if (plat.isValid()) {
			// A still-valid stored authorization with a user id skips the platform UI. The fields
			// are filled from the platform's stored data, and login runs with no user-info map.
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UserName = plat.getDb().getUserName();
				UserId = userId;
				UserIcon = plat.getDb().getUserIcon();
				UserGender = plat.getDb().getUserGender();
				Token = plat.getDb().getToken();
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this); // 更新视图
				login(plat.getName(), userId, null); // 登录
				return;
			}
		}
		// Otherwise this fragment becomes the listener, and showUser(null) asks the platform for
		// the current user, which ends in onComplete, onError or onCancel.
		plat.setPlatformActionListener(this); // 刷新监听器
		plat.SSOSetting(false);
		plat.showUser(null); // 显示当前登录的状态
	}

	// 第一步：执行login登录，获得验证信息用来验证用户账号：成功，失败，取消
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// The fields are copied for every action, but only ACTION_USER_INFOR goes on to login.
		UserName = platform.getDb().getUserName();
		UserId = platform.getDb().getUserId();
		UserIcon = platform.getDb().getUserIcon();
		UserGender = platform.getDb().getUserGender();
		Token = platform.getDb().getToken();

		if (action == Platform.ACTION_USER_INFOR) { // 得到用户信息
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(platform.getName(), platform.getDb().getUserId(), res);
		}
		System.out.println(res);
		System.out.println("------UserName ---------"
				+ platform.getDb().getUserName());
		System.out.println("------UserID ---------"
				+ platform.getDb().getUserId());
		System.out.println("------UserIcon ---------"
				+ platform.getDb().getUserIcon());
		System.out.println("------UserGender ---------"
				+ platform.getDb().getUserGender());

		MyLog.Log_i("昵称--" + UserName);
		MyLog.Log_i("id--" + UserId);
		MyLog.Log_i("头像--" + UserIcon);
		MyLog.Log_i("性别--" + UserGender);

	}

	/**
	 * Third-party profile written by authorize or onComplete and passed by handleMessage as
	 * MainActivity extras.
	 */
	private String UserName;
	private String UserId;
	private String UserIcon;
	private String UserGender;
	private String Token;

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		// The stack trace is logged for every action, even those that raise no toast.
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	// 第二步：提取加方的信息，跟当前应用服务器进行登录
	private void login(String plat, String userId,
			HashMap<String, Object> userInfo) {
		// Only the platform name is forwarded, as msg.obj, to fill the logining message.
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	// 第三步：跳转到人口页面
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND: { // 验证成功是跳转到第三个界面提取用户昵称、用户头像、性别、用户id...
			Toast.makeText(getActivity(), R.string.userid_found,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_LOGIN: { // 验证成功后则登陆到人口页（MainActivity）
			// The platform name fills the format argument of R.string.logining.
			String text = getString(R.string.logining, msg.obj);
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			System.out.println("---------------");
			intent = new Intent(getActivity(), MainActivity.class);
			// 登录
			intent.putExtra("UserName", UserName);
			intent.putExtra("UserId", UserId);
			intent.putExtra("UserIcon", UserIcon);
			intent.putExtra("UserGender", UserGender);
			intent.putExtra("Token", Token);
			startActivity(intent);
			getActivity().finish();
			// Clears the stored authorization, so the next tap goes through showUser again instead
			// of the isValid shortcut in authorize.
			platform.removeAccount(true); // 移除授权状态
		}
			break;
		case MSG_AUTH_CANCEL: { // 取消授权
			Toast.makeText(getActivity(), R.string.auth_cancel,
					Toast.LENGTH_SHORT).show();
			System.out.println("-------MSG_AUTH_CANCEL--------");
		}
			break;
		case MSG_AUTH_ERROR: { // 授权失败
			Toast.makeText(getActivity(), R.string.auth_error,
					Toast.LENGTH_SHORT).show();
			System.out.println("-------MSG_AUTH_ERROR--------");
		}
			break;
		case MSG_AUTH_COMPLETE: { // 正在授权...
			Toast.makeText(getActivity(), R.string.auth_complete,
					Toast.LENGTH_SHORT).show();
			System.out.println("--------MSG_AUTH_COMPLETE-------");
		}
			break;
		}
		return false;
	}
}
