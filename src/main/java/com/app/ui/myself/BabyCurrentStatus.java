/*
 * Lets the user pick one of three stages, 备孕中, 怀孕中 or 已出生, and stores the pick in several places.
 * Each pick saves its label through name() into the "zhuangtai" file. It also puts a "pregnancy"
 * code of "1", "2" or "3" into the "user" file, which is written only by the commit at the end of
 * onClick. The "isOne" extra picks the route: on the first-login route the screen opens
 * MainActivity or a date screen, and otherwise it sends a result code back to its caller. When the
 * "isOneLogin" flag is set, the same code is also posted to the server on a worker thread, and a
 * success reply closes the screen.
 */
package com.app.ui.myself;

import com.app.util.tools.MyPort;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.babyknow.BaseActivity;
import com.app.babyknow.MainActivity;
import com.app.ui.onelogin.setBabyTime0;
import com.app.ui.onelogin.setPregnancyBabyTime0;
import com.app.util.tools.HttpUtil;
import com.example.dsqxs.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 宝宝现阶段状态
 */
public class BabyCurrentStatus extends BaseActivity implements View.OnClickListener{
    /**
     * Plain copies of the three result codes: BabyForPregnantInt is sent back with setResult after
     * 备孕中 is picked, BabyStatusPregnancyInt after 怀孕中 and BabyBornInt after 已出生. This only
     * happens when the screen was not opened on the first-login path. Back leaves the result at
     * RESULT_CANCELED (0), which none of the three codes uses.
     */
    private Intent intent;
    private ImageView commonBack;
    private TextView commonTitle;
    private ImageView BabyForPregnant;
    private ImageView BabyStatusPregnancy;
    private ImageView BabyBorn;
    private static int BabyForPregnantInt = 3;
    private static int BabyStatusPregnancyInt = 1;
    private static int BabyBornInt = 2;
    //sharedPreference
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Read from the "isOne" extra in onCreate, false when absent. In onClick, true selects the
     * first-login branch of each of the three stage buttons.
     */
    private boolean isOne = false;
    int nologin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_current_status);
        intent = getIntent();
        isOne = intent.getBooleanExtra("isOne", false);
        nologin=intent.getIntExtra("nologin",1);
        preferences = getApplicationContext().getSharedPreferences("user",
                MODE_PRIVATE);
        // One editor for the "user" file is kept for the whole activity. The putString calls in
        // onClick stay pending until the single commit at the end of onClick.
        editor = preferences.edit();
        ViewInit();
    }
    private void ViewInit() {
        commonBack = (ImageView) findViewById(R.id.commonBack);
        commonBack.setOnClickListener(this);
        commonTitle = (TextView)findViewById(R.id.commonTitle);
        commonTitle.setText("选择身份");
        BabyStatusPregnancy = (ImageView)findViewById(R.id.BabyStatusPregnancy);
        BabyStatusPregnancy.setOnClickListener(this);
        BabyForPregnant = (ImageView)findViewById(R.id.BabyForPregnant);
        BabyBorn = (ImageView)findViewById(R.id.BabyBorn);
        BabyBorn.setOnClickListener(this);
        // All four views send their taps to onClick, which switches on the view id.
        BabyForPregnant.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
		SharedPreferences preferences;
		// This local shadows the field and reads a different file. The flag defaults to false, so
		// without a stored true value no server request is made for any stage.
		preferences=getSharedPreferences("isOneLogin", MODE_PRIVATE);
		boolean isOneLogin=preferences.getBoolean("isOneLogin", false);
        switch (v.getId()) {
            case R.id.BabyForPregnant:
            	// First-login route: marks "iswanchang" true in the "wancheng" file and opens
            	// MainActivity without finishing this screen. The "pregnancy" value is saved by
            	// the commit at the end of onClick.
            	if (isOne) {
					name("备孕中");
					editor.putString("pregnancy", "1");
					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					SharedPreferences preferences2 = getSharedPreferences(
							"wancheng", MODE_PRIVATE);
					SharedPreferences.Editor editor2 = preferences2.edit();
					editor2.putBoolean("iswanchang", true);
					editor2.commit();
					startActivity(intent);

				} else {
		       	    name("备孕中");
					editor.putString("pregnancy", "1");
					// setResult has to come before finish so the caller receives code 3.
					setResult(BabyForPregnantInt);
					finish();
				}
            	// The finish() in the branch above does not stop this method, so the server update
            	// below still runs whenever isOneLogin is true.
            	System.out.println("============isOneLogin=="+isOneLogin);
                if (isOneLogin) {
     				SharedPreferences share;
   					share=getSharedPreferences("dengluxinxi", MODE_PRIVATE);
   					// Both ids come from the "dengluxinxi" file and become empty strings when they
   					// were never stored.
   					String url = MyPort.CFMN_Port + "/yz/me/pregnancy";
   					Map<String, String> params = new HashMap<String, String>();
   					params.put("userTposId", share.getString("userTposId", ""));
   					params.put("userTposInfoId", share.getString("userTposInfoId", ""));
   					params.put("pregnancy", "1");

   					long time = System.currentTimeMillis();
   					// The current time is appended after a fixed prefix. For example, a time of
   					// 1700 gives "2-22-1700".
   					params.put("vals", "2-22-"+time);
   					new Thread() {
   						@Override
   						public void run() {
   							try {
		   						// The request runs on its own thread. The toast and the finish wait for its
		   						// reply on the UI thread.
		   						String result = HttpUtil.postRequest1(url, params);
		   						System.out.println("========备孕result=="+result);
		   						JSONObject jsonObject = new JSONObject(result);
		   						// Only an errCode string of exactly "1021" counts as success. A
		   						// reply with no errCode throws, lands in the catch below, and
		   						// shows no toast.
		   						final boolean ok = (jsonObject.getString("errCode")).equals("1021");
		   						runOnUiThread(new Runnable() {
		   							@Override
		   							public void run() {
				   						if (ok) {
				   							Toast.makeText(BabyCurrentStatus.this, "修改成功", Toast.LENGTH_LONG).show();
				   							finish();
				   						}else {
				   							Toast.makeText(BabyCurrentStatus.this, "修改失败", Toast.LENGTH_LONG).show();
				   						}
		   							}
		   						});

		   					} catch (Exception e) {
		   						// Any failure, whether network, non-JSON body or missing key, is
		   						// only printed. The user sees no toast and the screen stays open.
		   						e.printStackTrace();
		   					}
   						}
   					}.start();
				}
                break;
                
            case R.id.BabyStatusPregnancy:
				if (isOne) {
					name("怀孕中");
					editor.putString("pregnancy", "2");
					// First-login route: the date screen is opened with request 11, and
					// onActivityResult closes this screen when it returns 101.
					Intent intent_childborn0 = new Intent(
							getApplicationContext(),
							setPregnancyBabyTime0.class);

					startActivityForResult(intent_childborn0, 11);

				} else {
					name("怀孕中");
					editor.putString("pregnancy", "2");
					Intent intent_childborn1 = new Intent(
							getApplicationContext(),
							setPregnancyBabyTime0.class);
					 // Here the date screen is started with request 1, and this screen then sets
					 // result 1 and closes at once. onActivityResult has no branch for request 1.
					 startActivityForResult(intent_childborn1, 1);
					setResult(BabyStatusPregnancyInt);
					finish();
				}
            	System.out.println("============isOneLogin=="+isOneLogin);
                if (isOneLogin) {
     				SharedPreferences share;
   					share=getSharedPreferences("dengluxinxi", MODE_PRIVATE);
   					String url = MyPort.CFMN_Port + "/yz/me/pregnancy";
   					Map<String, String> params = new HashMap<String, String>();
   					params.put("userTposId", share.getString("userTposId", ""));
   					params.put("userTposInfoId", share.getString("userTposInfoId", ""));
   					params.put("pregnancy", "2");

   					long time = System.currentTimeMillis();
   					params.put("vals", "2-22-"+time);
   					new Thread() {
   						@Override
   						public void run() {
   							try {
		   						String result = HttpUtil.postRequest1(url, params);
		   						System.out.println("========备孕result=="+result);
		   						JSONObject jsonObject = new JSONObject(result);
		   						final boolean ok = (jsonObject.getString("errCode")).equals("1021");
		   						runOnUiThread(new Runnable() {
		   							@Override
		   							public void run() {
				   						if (ok) {
				   							Toast.makeText(BabyCurrentStatus.this, "修改成功", Toast.LENGTH_LONG).show();
				   							finish();
				   						}else {
				   							Toast.makeText(BabyCurrentStatus.this, "修改失败", Toast.LENGTH_LONG).show();
				   						}
		   							}
		   						});

		   					} catch (Exception e) {
		   						e.printStackTrace();
		   					}
   						}
   					}.start();
				}
                break;
                
                
            // Unlike the other two stages, the non-first-login route sets result 2 but does not
            // call finish here. The screen closes when setBabyTime returns 100 under request 100,
            // or when the server reply succeeds.
            case R.id.BabyBorn:
				if (isOne) {
					name("已出生");
					Intent intent_childborn = new Intent(
							getApplicationContext(), setBabyTime0.class);
					editor.putString("pregnancy", "3");
					startActivityForResult(intent_childborn, 10);

				} else {
					name("已出生");
					Intent intent_BabyBirth = new Intent(getApplicationContext(),
							setBabyTime.class);
					 startActivityForResult(intent_BabyBirth, 100);
                     editor.putString("pregnancy", "3");
                     setResult(BabyBornInt);
				}
				if (isOneLogin) {
    				SharedPreferences share;
  					share=getSharedPreferences("dengluxinxi", MODE_PRIVATE);
  					String url = MyPort.CFMN_Port + "/yz/me/pregnancy";
  					Map<String, String> params = new HashMap<String, String>();
  					params.put("userTposId", share.getString("userTposId", ""));
  					params.put("userTposInfoId", share.getString("userTposInfoId", ""));
  					params.put("pregnancy", "3");

  					long time = System.currentTimeMillis();
  					params.put("vals", "2-22-"+time);
  					new Thread() {
  						@Override
  						public void run() {
  							try {
		  						String result = HttpUtil.postRequest1(url, params);
		  						System.out.println("========备孕result=="+result);
		  						JSONObject jsonObject = new JSONObject(result);
		  						final boolean ok = (jsonObject.getString("errCode")).equals("1021");
		  						runOnUiThread(new Runnable() {
		  							@Override
		  							public void run() {
				  						if (ok) {
				  							Toast.makeText(BabyCurrentStatus.this, "修改成功", Toast.LENGTH_LONG).show();
				  							finish();
				  						}else {
				  							Toast.makeText(BabyCurrentStatus.this, "修改失败", Toast.LENGTH_LONG).show();
				  						}
		  							}
		  						});

		  					} catch (Exception e) {
		  						e.printStackTrace();
		  					}
  						}
  					}.start();
				}
                break;
            // Back closes the screen without setResult, so the caller gets RESULT_CANCELED.
            // Nothing was put into the editor, so the commit below writes nothing new.
            case R.id.commonBack:
                finish();
                break;
        }
        // A single commit saves the "pregnancy" value put by whichever stage case ran.
        editor.commit();// 提交
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 11 (first-login date screens) close this screen only on result 101.
        // Request 100 (setBabyTime) closes it only on result 100. Any other request or result code
        // leaves the screen open.
        if (requestCode == 10) {
            if (resultCode == 101) {
                finish();
            }
        }else if (requestCode == 11) {
            if (resultCode == 101) {
                finish();
            }
        }
        else if (requestCode == 100) {
        		
            if (resultCode == 100) {
            	finish();
            }	
            
        }
    }
    /**
     * Writes the chosen label under "zhuangtaizhi" in the "zhuangtai" file and commits at once,
     * apart from the "user" editor. Each stage branch calls it before putting its "pregnancy"
     * code.
     */
    public void name(String string){
		SharedPreferences preferences;
       	 	SharedPreferences.Editor editor;
       	 	preferences = getSharedPreferences("zhuangtai", MODE_PRIVATE);
       	 	editor = preferences.edit();
       	 	editor.putString("zhuangtaizhi", string);
       	 	editor.commit();
	}
}
