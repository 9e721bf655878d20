/*
 * Holds one expert answer as three strings (name, content, time), set together by the constructor
 * and changed one at a time through the setters.
 */
package com.app.ui.myself.Entiy;

public class MyquestionsEntiy {
	//专家回答人的姓名
	private String DaName;
	//专家的回答内容
	private String DaContent;
	//专家回答的时间
	private String DaTime;
	/**
	 * The parameters go into the capitalised fields by plain assignment; none of them is checked
	 * or converted.
	 */
	public MyquestionsEntiy(String daName, String daContent, String daTime) {
		super();
		DaName = daName;
		DaContent = daContent;
		DaTime = daTime;
	}
	public String getDaName() {
		return DaName;
	}
	public void setDaName(String daName) {
		DaName = daName;
	}
	public String getDaContent() {
		return DaContent;
	}
	public void setDaContent(String daContent) {
		DaContent = daContent;
	}
	public String getDaTime() {
		return DaTime;
	}
	public void setDaTime(String daTime) {
		DaTime = daTime;
	}
	
}
