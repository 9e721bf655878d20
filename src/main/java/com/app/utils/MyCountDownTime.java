/*
 * Drives a countdown on a TextView used as a send-code button: the three-argument constructor
 * disables it with a waiting background, each tick shows the seconds left, and onFinish restores
 * the prompt text, background and enabled state.
 */
package com.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.dsqxs.R;

public class MyCountDownTime extends CountDownTimer {
	private TextView textTime;

	public MyCountDownTime(long millisInFuture, long countDownInterval,
			TextView temp) {
		super(millisInFuture, countDownInterval);
		this.textTime = temp;
		textTime.setEnabled(false);
		textTime.setBackgroundResource(R.drawable.gaincodebackground0);
	}

	public MyCountDownTime(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		textTime.setText("获取验证码");
		textTime.setBackgroundResource(R.drawable.login_security_code);
		textTime.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the seconds, so 59,400 ms left shows 59s.
		textTime.setText("请等待(" + millisUntilFinished / 1000 + "s)");
	}
}
