/*
 * Profile home screen: it shows the avatar, nickname and status text and opens sub-pages for
 * questions, answers, posts, replies, favorites, settings and solved problems. The avatar URL and
 * nickname come from the "dengluxinxi" preferences and the status from "zhuangtai". setUserImage
 * either decodes the avatar from a fixed SD-card file through the handler or, when that file is
 * absent, fetches it over the network with Volley and passes the URL to Post_Get_tup.savetup. The
 * handler's message 0 reloads the avatar file, status and nickname, and onActivityResult sends it
 * whenever an activity started for a result returns.
 */
package com.app.ui.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.app.Volle.util.BitmapCache;
import com.app.view.CircleImageView;
import com.example.dsqxs.Post_Get_tup;
import com.example.dsqxs.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Myself extends Activity implements View.OnClickListener {
	// 定义上下文
	private Context context;
	// 头像
	private CircleImageView myUserImage;
	// 用户名
	private TextView myUserName;
	// 状态
	private TextView myState;
	// 点击事件
	private TextView Questions, Response, Posted, Reply, Collect;
	// 点击事件
	private LinearLayout MyselfSet, SolveProblem;
	// 意图
	private Intent intent;
	// 接口传值用户名和头像
	private String UserName = "", UserIcon = "";
	// 用户头像地址
	private String urlImage = "";
	// RequestQueue类，请求队列，进行网络请求的一个请求队列类。
	private RequestQueue requestQueue;
	// 接口通知ImageLoader从远程或本地加载图片，
	private ImageLoader imageLoader;
	// 定义图片的path
	private static String path = "/sdcard/Dsqxs/myHead/avatar.jpg";
	// imageListener
	private ImageLoader.ImageListener imageListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myself);
		context = this;
		// Created before ViewInit because setUserImage builds its ImageLoader on this queue.
		requestQueue = Volley.newRequestQueue(this);
		// RequestQueue类，请求队列，进行网络请求的一个请求队列类。

		intent = this.getIntent();
		/*
		 * 接收intent传递过来的 值： UserName，UserIcon
		 */
		UserName = intent.getStringExtra("UserName");
		UserIcon = intent.getStringExtra("UserIcon");
		/*
		 * 从登录信息中读取头像的网络地址 urlImage
		 */
		SharedPreferences preferences1 = getSharedPreferences("dengluxinxi",
				Context.MODE_PRIVATE);
		// Defaults to "0" when no avatar is saved; setUserImage treats any value of three
		// characters or fewer as no address, so the default leads to failed_image.
		urlImage = preferences1.getString("avatar", "0");
		System.out.println("============" + urlImage);
		ViewInit();
	}

	// sd中获取Bitmap方法
	public static Bitmap getLocalBitmap(String url) {
		// Returns null if the file cannot be opened, since FileNotFoundException is an IOException
		// caught here, and also when BitmapFactory cannot decode the stream.
		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private void ViewInit() {
		// setUserImage runs right after this lookup because it may set myUserImage directly. When
		// it posts to the handler instead, the refresh runs later from the message queue, after
		// ViewInit has found myState and myUserName.
		myUserImage = (CircleImageView) findViewById(R.id.myUserImage);
		/*
		 * 设置UserImage，是根据网络还是sd卡中有没有
		 */
		setUserImage();
		myUserImage.setOnClickListener(this);
		myUserName = (TextView) findViewById(R.id.myUserName);
		SharedPreferences preferences = getSharedPreferences("dengluxinxi",
				Context.MODE_PRIVATE);
		String nickString = preferences.getString("nickName", "未设置");
		myUserName.setText(nickString);
		myState = (TextView) findViewById(R.id.myState);
		Questions = (TextView) findViewById(R.id.Questions);
		Questions.setOnClickListener(this);
		Response = (TextView) findViewById(R.id.Response);
		Response.setOnClickListener(this);
		Posted = (TextView) findViewById(R.id.Posted);
		Posted.setOnClickListener(this);
		Reply = (TextView) findViewById(R.id.Reply);
		Reply.setOnClickListener(this);
		Collect = (TextView) findViewById(R.id.Collect);
		Collect.setOnClickListener(this);
		MyselfSet = (LinearLayout) findViewById(R.id.MyselfSet);
		MyselfSet.setOnClickListener(this);
		SolveProblem = (LinearLayout) findViewById(R.id.SolveProblem);
		SolveProblem.setOnClickListener(this);
		SharedPreferences preferences2 = getSharedPreferences("zhuangtai",
				Context.MODE_PRIVATE);
		// Empty-string default leaves the status blank when nothing has been saved.
		String layoutString = preferences2.getString("zhuangtaizhi", "");
		myState.setText(layoutString);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myUserImage:
			// Started for a result with request code 0 so that onActivityResult refreshes the
			// profile after the personal-information page closes.
			Intent intent = new Intent(context, PersonalInformation.class);
			// 打开个人资料页面
			this.startActivityForResult(intent, 0);
			break;
		case R.id.Questions:
			Intent questions_intent = new Intent(context, MQuestions.class);
			this.startActivity(questions_intent);
			break;
		case R.id.Response:
			Intent response_intent = new Intent(context, MResponse.class);
			this.startActivity(response_intent);
			break;
		case R.id.Posted:
			Intent posted_intent = new Intent(context, MPosted.class);
			this.startActivity(posted_intent);
			break;
		case R.id.Reply:
			Intent reply_intent = new Intent(context, MReply.class);
			this.startActivity(reply_intent);
			break;
		case R.id.Collect:
			Intent collect_intent = new Intent(context, MCollect.class);
			this.startActivity(collect_intent);
			break;
		case R.id.MyselfSet:
			Intent myselfset_intent = new Intent(context, MyselfSetActivity.class);
			this.startActivity(myselfset_intent);
			break;
		case R.id.SolveProblem:
			Intent solveproblem_intent = new Intent(context, MyselfMMSolveProblem.class);
			this.startActivity(solveproblem_intent);
			break;
		}
	}
	/**
	 * 设置UserImage，是根据网络还是sd卡中有没有
	 */
	private void setUserImage() {
		// 判断这个"/sdcard/Dsqxs/myHead/avatar.jpg";是否存在
		File f = new File(path);
		// When the avatar file exists it is decoded through the handler rather than here, so the
		// decode runs after onCreate returns and all views are bound.
		if (!f.exists()) {
			// 如果不存在判断"/sdcard/Dsqxs/myHead/"是否存在
			File f2 = new File("/sdcard/Dsqxs/myHead/");
			// Ensures the myHead directory exists; mkdirs also creates Dsqxs if it is missing, and
			// its result is ignored.
			if (!f2.exists()) {
				// 如果不存在 创建这个文件夹
				f2.mkdirs();
			}
			// 判读urlImage是否为空
			if (urlImage.length() > 3) {
				// The listener shows failed_image both while loading and on error, and swaps in
				// the network image once it arrives; savetup is called without waiting for this
				// load.
				imageLoader = new ImageLoader(requestQueue, new BitmapCache(
						getApplicationContext()));
				imageListener = ImageLoader.getImageListener(myUserImage,
						R.drawable.failed_image, R.drawable.failed_image);
				imageLoader.get(urlImage, imageListener);
				// 把头像保存到sd卡
				Post_Get_tup post_get_tup = new Post_Get_tup();
				// Given the same directory and file name that make up path.
				post_get_tup.savetup("/Dsqxs/myHead/", urlImage, "avatar.jpg");
				System.out.println("=======头像地址========" + urlImage);
			} else {
				myUserImage.setImageResource(R.drawable.failed_image);
			}
		} else {
			// 发送handler
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes regardless of requestCode or resultCode, reloading the avatar file, status and
		// nickname after any result.
		handler.sendEmptyMessage(0);
	}

	// 定义Handler
	Handler handler = new Handler() {
		// The handler is created during construction on the main thread with no Looper argument,
		// so it is bound to the main looper and handleMessage can update views.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// getLocalBitmap yields null here if no avatar file exists yet, for example when
				// onActivityResult fires before any avatar was saved.
				Bitmap bitmap = getLocalBitmap(path); // 从SD卡中找头像，转换成Bitmap
				// Bitmap是Android系统中的图像处理的最重要类之一
				myUserImage.setImageBitmap(bitmap); // 把Bitmap设置到UserImage上去
				SharedPreferences statusPreferences=getSharedPreferences("zhuangtai", Context.MODE_PRIVATE);
				String layoutString=statusPreferences.getString("zhuangtaizhi", "");
				myState.setText(layoutString);
				// 设置昵称
				SharedPreferences preferences = getSharedPreferences("dengluxinxi",
						Context.MODE_PRIVATE);
				String nickString = preferences.getString("nickName", "未设置");
				myUserName.setText(nickString);
			}
		}
	};
}
