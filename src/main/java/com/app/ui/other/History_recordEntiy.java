package com.app.ui.other;

/**
 * One row of the history list: date, baby's age, the measured value and the status, in the order
 * of the four header columns.
 */
public class History_recordEntiy {
	//日期
	private String text1;
	//宝宝年龄
	private String text2;
	//我的宝宝
	private String text3;
	//状态
	private String text4;

	public History_recordEntiy(String text1, String text2, String text3,
			String text4) {
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
	}

	public String getText1() {
		return text1;
	}

	public String getText2() {
		return text2;
	}

	public String getText3() {
		return text3;
	}

	public String getText4() {
		return text4;
	}
}
