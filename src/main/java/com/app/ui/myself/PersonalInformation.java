/*
 * Shows and edits a user profile: nickname, current status, menstrual and pregnancy details, baby
 * details and an avatar. Values come from several SharedPreferences files and fill one of three
 * alternative sub-layouts (preparing, pregnant, born), which the handler swaps into layoutYesOrNo.
 * Two wheel popups pick period length and cycle length and save them at once. Other fields open
 * child activities, and onActivityResult routes each reply by request code. A new avatar comes
 * from the camera or the gallery, goes through a crop step, is shown, saved to a fixed file and
 * uploaded on a background thread.
 */
package com.app.ui.myself;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.app.ui.myself.util.MyPopupWindow;
import com.app.ui.myself.view.TosAdapterView;
import com.app.ui.myself.view.TosGallery;
import com.app.ui.myself.view.Utils;
import com.app.ui.myself.view.WheelTextView;
import com.app.ui.myself.view.WheelView;
import com.app.ui.other.XuanZeshengao;
import com.app.util.tools.MyLog;
import com.app.util.tools.UploadUtil;
import com.app.view.CircleImageView;
import com.example.dsqxs.R;
import com.example.dsqxs.Wode_weight;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonalInformation extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Main-thread switch for UI updates: 0, 1 and 2 swap in the preparing, pregnant or born
	 * sub-view; 3 shows the avatar bitmap held in head; 9 refreshes the first-period-day text from
	 * predictedPeriodDate.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Clearing first is required because each sub-view is inflated once and reused,
				// and adding a view that still has a parent throws IllegalStateException.
				layoutYesOrNo.removeAllViewsInLayout();
				layoutYesOrNo.addView(PregnancyView);
			} else if (msg.what == 0) {
				layoutYesOrNo.removeAllViewsInLayout();
				layoutYesOrNo.addView(ForPregnantView);

			} else if (msg.what == 2) {
				layoutYesOrNo.removeAllViewsInLayout();
				layoutYesOrNo.addView(BornView);
			} else if (msg.what == 3) {
				// head must already be set; onActivityResult assigns it before sending this
				// message.
				Avatared.setImageBitmap(head);
			} else if (msg.what == 9) {
				Period_Day2.setText(predictedPeriodDate + "");
			}

		};
	};

	private LinearLayout Add_pergnancy_DueDate, Add_pergnancy_height,
			Add_pergnancy_Weight,Acancel, layout, layoutYesOrNo, cameraPop,
			date_of_birth, baby_sex,photo_albumPop;
	private TextView  mcancel, mmakeSure, Pcancel, PmakeSure,baby_SexText;
	private NumberAdapter dayAdapter, zhouAdapter;
	private WheelView number, Pnumber; 
	/**
	 * The three sub-views are inflated once in ViewInit and kept, so text set on them survives
	 * being swapped out and back in.
	 */
	private View mDecorView = null,MPopView,PPopView,avatarView,
			ForPregnantView, PregnancyView, BornView;
	private Context context;
	private CircleImageView Avatared;
	private MyPopupWindow MPopupWindow,PPopupWindow,APopupWindow;
	private ImageView commonBack;
	private TextView commonTitle;
	private Intent intent;
	private SharedPreferences preferences;
	private PopupWindow avatarPopupWindow;
	private String userState = "";
	// 头像保存的目录
	private static String path = "/sdcard/Dsqxs/myHead/";
	/**
	 * Sized to match getdayArray exactly: 29 entries for 22 to 50 days and 13 for 2 to 14 days.
	 */
	private String[] zhouArray = new String[29];
	private String[] dayArray = new String[13];
	// 选中的滚轮位置
	private int numberDay = 7, PnumberDay = 2;

	/**
	 * Fills both wheel label arrays so that array index plus a fixed offset gives the day count:
	 * offset 2 for period length and 22 for cycle length. onClick adds the same offsets back when
	 * saving, so a change to either starting value must also change the matching offset there.
	 */
	private void getdayArray() {

		int j = 0;
		for (int i = 2; i <= 14; i++) {
			dayArray[j] = i + "天";
			j = j + 1;
			MyLog.Log_i(i + "");
		}
		int p = 0;
		for (int i = 22; i <= 50; i++) {
			zhouArray[p] = i + "天";
			p = p + 1;

		}

	}
	
	private ArrayList<String> mSelectedImage = new ArrayList<String>();
	
	// 查看自己备孕&怀孕 状态
	private TextView  userCurrentNameTxetview, userCurrentStatusTxetview;

	private LinearLayout userAvatar, userNickname, userCurrentStatus,
			userMenstruationDay, userPeriodDay;

	// 怀孕 出生后预产期
	private TextView pergnancy_time;

	// 身高 体重
	private TextView pergnancy_H, pergnancy_W;

	// 出生后
	private TextView birth_Date;

	// 经期
	private TextView Menstruation_Day,Period_Day,Period_Day2;

	/**
	 * Holds the string saved under "yjdyt", or "0" when nothing has been saved yet.
	 */
	String predictedPeriodDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the arrays must be filled before showPopView builds adapters on them, the
		// popup layouts must be inflated before showPopView looks up their children, and ViewInit
		// must run before onStart, which uses layoutYesOrNo and the sub-view text fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinformation);
		getdayArray();
		context = this;
		// 布局
		avatarView = LayoutInflater.from(context).inflate(R.layout.head_portrait, null);
		MPopView = LayoutInflater.from(context).inflate(R.layout.menstruationday,null);
		PPopView = LayoutInflater.from(context).inflate(R.layout.periodday, null);
		showPopView();
		ViewInit();
	}

	/**
	 * Runs after onCreate and, on return to the activity, after onRestart, so the texts set here
	 * overwrite what onRestart wrote. The status string must match exactly the values written by
	 * name(). An empty or unknown status leaves layoutYesOrNo empty, because it is cleared and no
	 * message is sent.
	 */
	protected void onStart() {
		super.onStart();
		// 查看自己备孕&怀孕 状态
		SharedPreferences preferences = getSharedPreferences("zhuangtai", MODE_PRIVATE);
		String layoutString = preferences.getString("zhuangtaizhi", "");
		layoutYesOrNo.removeAllViewsInLayout();
		if (layoutString.equals("备孕中")) {
			// The swap is posted rather than done inline, so it happens on a later pass of the
			// main loop. The text fields below are set at once because their views already exist.
			handler.sendEmptyMessage(0);
		} else if (layoutString.equals("怀孕中")) {
			handler.sendEmptyMessage(1);
			SharedPreferences preferences1 = getSharedPreferences("yunchaqi", MODE_PRIVATE);
			String timeString = preferences1.getString("yucanriqi", "");
			pergnancy_time.setText(timeString);

		} else if (layoutString.equals("已出生")) {
			handler.sendEmptyMessage(2);
			SharedPreferences preferences2 = getSharedPreferences("shijian", MODE_PRIVATE);
			String timeString = preferences2.getString("baobaoshengri", "");
			birth_Date.setText(timeString);
			SharedPreferences preferences3 = getSharedPreferences("BabySex", MODE_PRIVATE);
			String SexString = preferences3.getString("sex", "");
			baby_SexText.setText(SexString);
		}
	}

	// 备孕中
	private void ViewInit() {
		// Inflates the three sub-views with no parent, wires their rows to this activity's
		// onClick, and fills their texts from saved values. It then sets up the header, the avatar
		// and the always-visible rows.
		layoutYesOrNo = (LinearLayout) findViewById(R.id.layoutYesOrNo);
		ForPregnantView = getLayoutInflater().inflate(
				R.layout.personalinformation_forpregnancy, null);
		userMenstruationDay = (LinearLayout) ForPregnantView.findViewById(R.id.userMenstruationDay);
		userMenstruationDay.setOnClickListener(this);
		userPeriodDay = (LinearLayout) ForPregnantView.findViewById(R.id.userPeriodDay);
		userPeriodDay.setOnClickListener(this);
		LinearLayout userPeriodDay2 = (LinearLayout)ForPregnantView.findViewById(R.id.userPeriodDay2);
		userPeriodDay2.setOnClickListener(this);
		// 经期
		Menstruation_Day = (TextView) ForPregnantView.findViewById(R.id.Menstruation_Day);
		Period_Day = (TextView) ForPregnantView.findViewById(R.id.Period_Day);
		Period_Day2 = (TextView)ForPregnantView.findViewById(R.id.Period_Day2);
		
		// 备孕经期
		SharedPreferences preferences = getSharedPreferences("jiangqitianshu", MODE_PRIVATE);
		// A saved count of 0, the default, is treated as unset and shows "未设置".
		int jq = preferences.getInt("jqts", 0);
		
		SharedPreferences preferences1 = getSharedPreferences("zhouqitianshu", MODE_PRIVATE);
		int zq = preferences1.getInt("zqts", 0);
		
		//查看是否设置月经第一天
		SharedPreferences preferences2 = getSharedPreferences("yuejdit", MODE_PRIVATE);
		// "0" is the unset sentinel here, checked below.
		predictedPeriodDate = preferences2.getString("yjdyt", "0");
		if (jq>0) {
			Menstruation_Day.setText(jq+"天");
		}else {
			Menstruation_Day.setText("未设置");
		}
		if (zq>0) {
			Period_Day.setText(zq+"天");
		}else {
			Period_Day.setText("未设置");
		}
		if (!predictedPeriodDate.equals("0")) {
			Period_Day2.setText(predictedPeriodDate);
		}else {
			Period_Day2.setText("未设置");
		}

		PregnancyView = getLayoutInflater().inflate(
				R.layout.personalinformation_pregnancy, null);
		Add_pergnancy_DueDate = (LinearLayout) PregnancyView
				.findViewById(R.id.Add_pergnancy_DueDate);
		Add_pergnancy_DueDate.setOnClickListener(this);
		// 怀孕 出生后预产期
		pergnancy_time = (TextView) PregnancyView
				.findViewById(R.id.pergnancy_time);

		Add_pergnancy_height = (LinearLayout) PregnancyView
				.findViewById(R.id.Add_pergnancy_height);
		Add_pergnancy_height.setOnClickListener(this);

		pergnancy_H = (TextView) PregnancyView.findViewById(R.id.pergnancy_H);
		// 体重
		Add_pergnancy_Weight = (LinearLayout) PregnancyView
				.findViewById(R.id.Add_pergnancy_Weight);
		Add_pergnancy_Weight.setOnClickListener(this);
		pergnancy_W = (TextView) PregnancyView.findViewById(R.id.pergnancy_W);
		// 保存身高的值
		SharedPreferences preferences3 = getSharedPreferences("XuanZeshengao", MODE_PRIVATE);
		// Height and weight use the string "0" as their unset sentinel, unlike the int counts
		// above.
		String h = preferences3.getString("H", "0");
		if (h.equals("0")) {
			pergnancy_H.setText("未设置");
		} else {
			pergnancy_H.setText(h + "");
		}
		// 保存体重的值
		SharedPreferences preferences4 = getSharedPreferences("Wode_weight", MODE_PRIVATE);
		String w = preferences4.getString("W", "0");
		if (w.equals("0")) {
			pergnancy_W.setText("未设置");
		} else {
			pergnancy_W.setText(w + "");
		}

		// 已出生后
		BornView = getLayoutInflater().inflate(
				R.layout.personalinformation_born, null);
		date_of_birth = (LinearLayout) BornView
				.findViewById(R.id.date_of_birth);
		date_of_birth.setOnClickListener(this);
		// 出生日期
		birth_Date = (TextView) BornView.findViewById(R.id.birth_Date);
		baby_sex = (LinearLayout)BornView.findViewById(R.id.baby_sex);
		baby_sex.setOnClickListener(this);
		// 性别
		baby_SexText = (TextView)BornView.findViewById(R.id.baby_SexText);
		
		SharedPreferences preferences8 = getSharedPreferences("BabySex", MODE_PRIVATE);
		String babySexString = preferences8.getString("sex", "");
		baby_SexText.setText(babySexString+"");

		commonBack = (ImageView) this.findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle = (TextView) this.findViewById(R.id.commonTitle);
		commonTitle.setText("个人信息");

		userAvatar = (LinearLayout) this.findViewById(R.id.userAvatar);
		userAvatar.setOnClickListener(this);
		// 头像
		Avatared = (CircleImageView) this.findViewById(R.id.Avatared);
		userNickname = (LinearLayout) this.findViewById(R.id.userNickname);
		userNickname.setOnClickListener(this);

		userCurrentStatus = (LinearLayout) this
				.findViewById(R.id.userCurrentStatus);
		userCurrentStatus.setOnClickListener(this);

		// 读取本地保存的头像
		File f = new File(path + "" + "avatar" + ".jpg");
		System.out.println("========Avatared=========" + f);
		if (f.exists()) {
			try {
				FileInputStream fis = new FileInputStream(path + "" + "avatar"
						+ ".jpg");
				Bitmap bitmap = BitmapFactory.decodeStream(fis);
				Avatared.setImageBitmap(bitmap);
				System.out.println("========Avatared=========");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			Avatared.setImageResource(R.drawable.failed_image);
		}
	}

	/**
	 * Fills the nickname and status labels and prepares the contents of the two wheel popups and
	 * the avatar popup. The popups themselves are created only when their row is clicked.
	 */
	private void showPopView() {
		layout = (LinearLayout) findViewById(R.id.layout);
		// 查看自己备孕&怀孕 状态
		SharedPreferences preferences = getSharedPreferences("zhuangtai", MODE_PRIVATE);
		SharedPreferences preferences5 = getSharedPreferences("dengluxinxi", MODE_PRIVATE);
		String nickString = preferences5.getString("nickName", "未设置");
		userCurrentNameTxetview = (TextView) this
				.findViewById(R.id.userCurrentNameTxetview);
		userCurrentNameTxetview.setText(nickString);
		userCurrentStatusTxetview = (TextView) this
				.findViewById(R.id.userCurrentStatusTxetview);
		userCurrentStatusTxetview.setText(preferences.getString("zhuangtaizhi",
				""));
		// 经期天数
		number = (WheelView) MPopView.findViewById(R.id.number);
		number.setScrollCycle(true);
		dayAdapter = new NumberAdapter(dayArray);
		number.setAdapter(dayAdapter);
		// Selecting position 7 up front keeps the wheel in step with the default numberDay. The
		// selected child is then enlarged to the 30 size used for the current item.
		number.setSelection(7, true);
		((WheelTextView) number.getSelectedView()).setTextSize(30.0f);
		number.setOnItemSelectedListener(mListener);
		number.setUnselectedAlpha(0.5f);
		mDecorView = getWindow().getDecorView();
		mcancel = (TextView) MPopView.findViewById(R.id.Mcancel);
		mcancel.setOnClickListener(this);
		mmakeSure = (TextView) MPopView.findViewById(R.id.MmakeSure);
		mmakeSure.setOnClickListener(this);
		
		// 月经周期
		Pnumber = (WheelView) PPopView.findViewById(R.id.number);
		Pnumber.setScrollCycle(true);
		zhouAdapter = new NumberAdapter(zhouArray);
		Pnumber.setAdapter(zhouAdapter);
		// Position 2 matches the default PnumberDay, which is 24 days.
		Pnumber.setSelection(2, true);
		((WheelTextView) Pnumber.getSelectedView()).setTextSize(30.0f);
		Pnumber.setOnItemSelectedListener(PListener);
		Pnumber.setUnselectedAlpha(0.5f);
		Pcancel = (TextView) PPopView.findViewById(R.id.Pcancel);
		Pcancel.setOnClickListener(this);
		PmakeSure = (TextView) PPopView.findViewById(R.id.PmakeSure);
		PmakeSure.setOnClickListener(this);
		
		//头像
		cameraPop = (LinearLayout)avatarView.findViewById(R.id.cameraPop);
		cameraPop.setOnClickListener(this);
		photo_albumPop = (LinearLayout)avatarView.findViewById(R.id.photo_albumPop);
		photo_albumPop.setOnClickListener(this);
		Acancel = (LinearLayout)avatarView.findViewById(R.id.Acancel);
		Acancel.setOnClickListener(this);
		
	}

	/**
	 * Enlarges the newly selected item to 30 and shrinks its immediate neighbours to 25. The
	 * view's tag, parsed as an int, serves as its child index within the parent. It then records
	 * the position in numberDay for MmakeSure.
	 */
	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {
		public void onItemSelected(TosAdapterView<?> parent, View v,
				int position, long id) {
			((WheelTextView) v).setTextSize(30.0f);
			int index = Integer.parseInt(v.getTag().toString());
			int count = parent.getChildCount();
			// The bounds checks keep getChildAt within 0 to count - 1 at either end of the visible
			// children.
			if (index < count - 1) {
				((WheelTextView) parent.getChildAt(index + 1)).setTextSize(25.0f);
			}
			if (index > 0) {
				((WheelTextView) parent.getChildAt(index - 1)).setTextSize(25.0f);
			}
			formatDataM();
		}

		public void onNothingSelected(TosAdapterView<?> parent) {
		}
	};

	/**
	 * Stores a position, not a day count; the +2 offset is applied only when the value is
	 * confirmed.
	 */
	private void formatDataM() {
		numberDay = number.getSelectedItemPosition();
	}
	
	/**
	 * Same sizing logic as mListener, but for the cycle wheel, storing into PnumberDay.
	 */
	private TosAdapterView.OnItemSelectedListener PListener = new TosAdapterView.OnItemSelectedListener() {
		public void onItemSelected(TosAdapterView<?> parent, View v,
				int position, long id) {
			((WheelTextView) v).setTextSize(30.0f);
			int index = Integer.parseInt(v.getTag().toString());
			int count = parent.getChildCount();
			if (index < count - 1) {
				((WheelTextView) parent.getChildAt(index + 1)).setTextSize(25.0f);
			}
			if (index > 0) {
				((WheelTextView) parent.getChildAt(index - 1)).setTextSize(25.0f);
			}
			formatData();
		}

		public void onNothingSelected(TosAdapterView<?> parent) {
		}
	};

	private void formatData() {
		PnumberDay = Pnumber.getSelectedItemPosition();
	}

	/**
	 * Every dismissal goes through the static MyPopupWindow.dismissPopupWindow, not the stored
	 * instance fields. Child activities are started with request codes 2 to 9, which
	 * onActivityResult matches; 0, 1 and 12 belong to the avatar flow.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.commonBack:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.cameraPop:
			xiangji();
			break;
		case R.id.photo_albumPop:
			photos();
			break;
		case R.id.Acancel:
			MyPopupWindow.dismissPopupWindow();
			break;
		case R.id.Mcancel:
			MyPopupWindow.dismissPopupWindow();
			break;
			// 经期天数
		case R.id.MmakeSure:
			MyPopupWindow.dismissPopupWindow();
			// Converts the position to days, for example position 7 to 9天, and saves 9 under
			// "jqts", which ViewInit reads back on the next launch.
			showToast((numberDay + 2) + "" + "天");
			Menstruation_Day.setText((numberDay+2)+"天");
			SharedPreferences preferences = getSharedPreferences("jiangqitianshu", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("jqts", (numberDay+2));
			editor.commit();
			break;
		case R.id.Pcancel:
			MyPopupWindow.dismissPopupWindow();
			break;
			// 周期
		case R.id.PmakeSure:
			MyPopupWindow.dismissPopupWindow();
			// For example, position 2 becomes 24天, saved as "zqts" = 24.
			showToast((PnumberDay + 22) + "" + "天");
			Period_Day.setText((PnumberDay+22)+"天");
			SharedPreferences preferences1 = getSharedPreferences("zhouqitianshu", MODE_PRIVATE);
			SharedPreferences.Editor editor2 = preferences1.edit();
			editor2.putInt("zqts", (PnumberDay+22));
			editor2.commit();
			break;
			// 头像
		case R.id.userAvatar:
			// Builds a popup around the avatar chooser and shows it at the bottom of layout. The
			// static show call is what displays it, so the instance field is not otherwise used
			// here.
			APopupWindow = new MyPopupWindow(this, avatarView);
			MyPopupWindow.showPopupWindow(layout, Gravity.BOTTOM,R.style.personalPopwindow, true);
			break;
			// 昵称
		case R.id.userNickname:
			Intent intent6 = new Intent(context, AmendNickName.class);
			startActivityForResult(intent6, 6);
			break;
			// 备孕0怀孕1出生状态
		case R.id.userCurrentStatus:
			Intent intent5 = new Intent(context, BabyCurrentStatus.class);
			startActivityForResult(intent5, 2);
			break;
			// 怀孕-预产期
		case R.id.Add_pergnancy_DueDate:
			showToast("预产期");
			Intent intent2 = new Intent(context, setPregnancyBabyTime.class);
			startActivityForResult(intent2, 5);
			break;
			// 身高
		case R.id.Add_pergnancy_height:
			// 选择身高
			Intent intent3 = new Intent(context, XuanZeshengao.class);
			startActivityForResult(intent3, 8);
			break;
			// 体重
		case R.id.Add_pergnancy_Weight:
			// 选择体重
			Intent intent4 = new Intent(context, Wode_weight.class);
			startActivityForResult(intent4, 7);
			break;
			// 出生后-日期
		case R.id.date_of_birth:
			showToast("宝宝出生时间");
			Intent intent7 = new Intent(context, setBabyTime.class);
			startActivityForResult(intent7, 4);
			break;
			// 性别
		case R.id.baby_sex: 
			Intent intent8 = new Intent(context,setBabySex.class);
			startActivityForResult(intent8, 3);
			break;
			// 经期天数
		case R.id.userMenstruationDay:
			MPopupWindow = new MyPopupWindow(this, MPopView);
			MyPopupWindow.showPopupWindow(layout, Gravity.BOTTOM,R.style.personalPopwindow, true);
			break;
			// 月经周期
		case R.id.userPeriodDay:
			PPopupWindow = new MyPopupWindow(this, PPopView);
			MyPopupWindow.showPopupWindow(layout, Gravity.BOTTOM,R.style.personalPopwindow, true);
			break;
			//月经第一天时间
		case R.id.userPeriodDay2:
			// Reuses the birth-date picker with an extra "yjdyt" = 3. On return, request 9 reads
			// the result from preferences rather than from the returned intent.
			Intent intentyuejd = new Intent(this, setBabyTime.class).putExtra("yjdyt", 3);
			startActivityForResult(intentyuejd, 9);
			break;
			
		default:
			break;
		}
	}
	/**
	 * Asks the camera app to write the photo to head.jpg in external storage. Request code 1 in
	 * onActivityResult reads that same path, so the two must stay in step.
	 */
	private void xiangji(){
		Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 根据文件地址创建文件
		File file = new File(Environment.getExternalStorageDirectory(),"head.jpg");
		// 把文件地址转换成Uri格式
		Uri uri = Uri.fromFile(file);
		// 设置系统相机拍摄照片完成后图片文件的存放地址
		intent2.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// 设置请求码为1
		startActivityForResult(intent2, 1);

	}
	/**
	 * Opens the gallery picker for images. The chosen image's URI comes back under request code 0.
	 */
	private void photos(){
		Intent intent1 = new Intent(Intent.ACTION_PICK, null);
		intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent1, 0);
	}
	  /**
	   * Runs off the main thread because it does file I/O and a network upload. It reads the field
	   * head, so it must only be called after head is set. Request parameters come from the
	   * "dengluxinxi" login preferences, with "" when a key is missing.
	   */
	  private void UpTopImage(){

          new Thread() {  
              @Override  
              public void run() {
            	  	String url = MyPort.CFMN_Port + "/yz/me/avatar";
					List<File> filelist = new ArrayList<File>();
            	  	Map<String, String> param=new HashMap<String, String>();
            	  	SharedPreferences sp = getSharedPreferences("dengluxinxi", MODE_PRIVATE);
            	    param.put("userTposId", sp.getString("userTposId", ""));
            	    param.put("userType", "1");
            	    param.put("userTposInfoId", sp.getString("userTposInfoId", ""));
                  	// Creates the avatar directory when it is missing, so the FileOutputStream
                  	// below can open the file.
                  	java.io.File file = new File(path);  
			        if(!file.exists()){  
			        	file.mkdirs();  
			        }
			        String fileName = path+"avatar"+".jpg";  
		              java.io.File file2 = new java.io.File(fileName);  
		              FileOutputStream out = null;  
		              try {  
		                  out = new FileOutputStream(fileName);  
		                  // Saves JPEG at quality 100 to the same avatar.jpg that ViewInit loads.
		                  // The file is added to the upload list only if the stream opened;
		                  // otherwise an empty list is passed on.
		                  head.compress(Bitmap.CompressFormat.JPEG, 100, out);  
			        	  filelist.add(file2);
		              } catch (FileNotFoundException e) {  
		                  e.printStackTrace();  
		              }  
			        UploadUtil.getInstance().uploadFile(PersonalInformation.this, filelist, "avatar",url,param);

              }
          }.start();  	  
	  }
	/**
	 * Last cropped avatar bitmap, shared between onActivityResult, the handler (message 3) and the
	 * upload thread.
	 */
	Bitmap head;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("=====返回数据data======="+data);
		//头像
		if (requestCode == 0) {
			// 取消选择时没有返回数据
			if (data != null) {
				cropPhoto(data.getData());
				System.out.println("=====返回数据data===22===="); 
				MyPopupWindow.dismissPopupWindow();
			}
		} else if (requestCode == 1) {
			// 拍照成功
			if (resultCode == Activity.RESULT_OK) {
				// 根据文件地址创建文件
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/head.jpg");
				cropPhoto(Uri.fromFile(temp));// 裁剪图片
				MyPopupWindow.dismissPopupWindow();
			}
			// 备孕中&怀孕中
		} else if (requestCode == 2) {
			// 返回键带回的是 RESULT_CANCELED(0)，不是备孕中(3)
			if (resultCode == 3) {
				showToast("备孕中");
				userCurrentStatusTxetview.setText("备孕中");
				handler.sendEmptyMessage(0);
				name("备孕中");

			} else if (resultCode == 1) {
				showToast("怀孕中");
				SharedPreferences preferences = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// "pregnancy" = "2" is what onRestart checks to refresh the pregnant fields; "3"
				// below selects the born fields.
				editor.putString("pregnancy", "2");
				editor.commit();
				userCurrentStatusTxetview.setText("怀孕中");
				handler.sendEmptyMessage(1);
				name("怀孕中");
			} else if (resultCode == 2) {
				showToast("已出生");
				userCurrentStatusTxetview.setText("已出生");
				handler.sendEmptyMessage(2);
				name("已出生");
				SharedPreferences preferences = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("pregnancy", "3");
				editor.commit();
			}
		}
		//宝宝性别
		else if (requestCode == 3) {
			if (resultCode == 1) {
				baby_SexText.setText("男");
			} else if (resultCode == 2) {
				baby_SexText.setText("女");
			}
		}
		//出生日期
		else if (requestCode == 4) {
			if (resultCode == 1) {
				String time = data.getStringExtra("time");
				birth_Date.setText(time);
			}
			//预产期
		} else if (requestCode == 5) {
			if (resultCode == 1) {
				String time = data.getStringExtra("time");
				pergnancy_time.setText(time);
			}
			//昵称
		} else if (requestCode == 6) {
			if (resultCode == 66) {
				String name = data.getStringExtra("NickName");
				userCurrentNameTxetview.setText(name);
			}
			//体重（按返回键离开时没有返回数据）
		} else if (requestCode == 7 && data != null) {
			String name = data.getStringExtra("w");
			pergnancy_W.setText(name + "");
			//身高
		} else if (requestCode == 8 && data != null) {
			String name = data.getStringExtra("H");
			pergnancy_H.setText(name);
			//月经第一天时间
		} else if (requestCode == 9) {
			 // Reads the saved value instead of the returned intent and applies it through message
			 // 9.
			 predictedPeriodDate = getSharedPreferences("yuejdit", MODE_PRIVATE).getString("yjdyt", "0");
			handler.sendEmptyMessage(9);
			System.out.println("======月经第一天============"+data);
		}

		// A separate if, not part of the chain above. 12 matches none of those codes, so the
		// outcome is the same either way.
		if (requestCode == 12) {
			System.out.println("==========获取成功==333==");
			if (data != null) {
				Bundle extras = data.getExtras();
				// Because cropPhoto asks for return-data, the cropped bitmap arrives inline in the
				// extras under "data" instead of as a file.
				head = extras.getParcelable("data");
				if (head != null) {
					// The upload thread reads head, which is already assigned at this point.
					// Message 3 then sets the same bitmap again through the handler.
					UpTopImage();
					Avatared.setImageBitmap(head);
					System.out.println("==========获取成功====");
					handler.sendEmptyMessage(3);

				}
			}
		}
	}

	// 裁剪图片
	public void cropPhoto(Uri uri) {
		System.out.println("======cropPhoto====");
		// Requests a square 1:1 crop scaled to 150 x 150 pixels and returned inline. The small
		// size keeps the bitmap light enough to pass in the result intent read under request 12.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// crop=true是设置在开启的Intent中设置显示的View可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		// 设置请求码为12
		startActivityForResult(intent, 12);
	}

	/**
	 * Saves the status string that onStart and showPopView read back. It must be one of the exact
	 * strings onStart compares against, or no sub-view is chosen.
	 */
	public void name(String status) {
		SharedPreferences preferences = getSharedPreferences("zhuangtai", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("zhuangtaizhi", status);
		editor.commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("aaa", "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("aaa", "onRestart");
		// Chooses which fields to refresh from the "pregnancy" flag written in onActivityResult.
		// Both branches take their date from the "baobaoshengri" key. onStart runs next and may
		// overwrite these texts.
		SharedPreferences preferences7 = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
		String pregnancy = preferences7.getString("pregnancy", "");

		SharedPreferences preferences = this.getSharedPreferences("zhuangtai", MODE_PRIVATE);
		String statusString = preferences.getString("zhuangtaizhi", "");

		SharedPreferences preferences2 = getSharedPreferences("shijian", MODE_PRIVATE);
		String timeString = preferences2.getString("baobaoshengri", "未设置");

		SharedPreferences preferences3 = getSharedPreferences("BabySex", MODE_PRIVATE);
		String babySexString = preferences3.getString("sex", "");

		if (pregnancy.equals("3")) {
			userCurrentStatusTxetview.setText(statusString);
			birth_Date.setText(timeString);
			baby_SexText.setText(babySexString+"");
		} else if (pregnancy.equals("2")) {
			userCurrentStatusTxetview.setText(statusString);
			pergnancy_time.setText(timeString);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("aaa", "onResume");
	}

	/**
	 * Supplies one WheelTextView per label string for the two wheels. Each item is 50 dp high,
	 * converted to pixels once in the constructor.
	 */
	private class NumberAdapter extends BaseAdapter {

		int mHeight = 50;
		String[] mData = null;

		public NumberAdapter(String[] data) {
			mHeight = Utils.dipToPx(PersonalInformation.this, mHeight);
			mData = data;
		}

		public int getCount() {
			// A null array is reported as an empty list instead of throwing.
			return mData != null ? mData.length : 0;
		}

		public View getItem(int position) {
			// Builds a fresh view each call; no view is cached.
			return getView(position, null, null);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			WheelTextView text = null;
			// Size, gravity and layout params are set only when a view is first created. Recycled
			// views keep theirs, and only their text is replaced below.
			if (convertView == null) {
				convertView = new WheelTextView(PersonalInformation.this);
				convertView.setLayoutParams(new TosGallery.LayoutParams(TosGallery.LayoutParams.MATCH_PARENT,mHeight));
				text = (WheelTextView) convertView;
				text.setTextSize(25.0f);
				text.setGravity(Gravity.CENTER);
			}

			String num = mData[position];
			(text == null ? (WheelTextView) convertView : text).setText(num);
			return convertView;
		}
	}
}
