/*
 * Shows the home fragment that matches the stage stored under zhuangtaizhi in the zhuangtai
 * preferences: trying to conceive, pregnant or born.
 */
package com.app.babyknow;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.example.dsqxs.R;

public class FragmentActivitys extends Activity {

	Intent intent;
	String zhuangtai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment);
		intent = new Intent();


		SharedPreferences sharedPreferences = getSharedPreferences("zhuangtai", MODE_PRIVATE);

		zhuangtai =  sharedPreferences.getString("zhuangtaizhi","");
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The three checks exclude each other. A value matching none leaves the container
		// unchanged, yet the transaction is still added to the back stack and committed.
		if (zhuangtai.equals("备孕中")) {

			BeiYunActivity beiyunFragment = new BeiYunActivity();
			transaction.replace(R.id.fragment, beiyunFragment);
		}
		if (zhuangtai.equals("怀孕中")) {

			HuaiYunActivity huaiyunFragment = new HuaiYunActivity();
			transaction.replace(R.id.fragment, huaiyunFragment);

		}

		if (zhuangtai.equals("已出生")) {

			ShouYeActivity chushengFragment = new ShouYeActivity();

			transaction.replace(R.id.fragment, chushengFragment);
		}
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	protected void onRestart() {
		// Repeats the onCreate choice, so a stage changed on another screen is shown when the user
		// returns.
		super.onRestart();
		SharedPreferences sharedPreferences = getSharedPreferences("zhuangtai", MODE_PRIVATE);

		zhuangtai =  sharedPreferences.getString("zhuangtaizhi", "");
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		if (zhuangtai.equals("备孕中")) {

			BeiYunActivity beiyunFragment = new BeiYunActivity();

			transaction.replace(R.id.fragment, beiyunFragment);
		}
		if (zhuangtai.equals("怀孕中")) {

			HuaiYunActivity huaiyunFragment = new HuaiYunActivity();
			transaction.replace(R.id.fragment, huaiyunFragment);

		}

		if (zhuangtai.equals("已出生")) {

			ShouYeActivity chushengFragment = new ShouYeActivity();

			transaction.replace(R.id.fragment, chushengFragment);
		}
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the whole activity, and the event is still handed to the superclass
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

		}

		return super.onKeyDown(keyCode, event);
	}
}
