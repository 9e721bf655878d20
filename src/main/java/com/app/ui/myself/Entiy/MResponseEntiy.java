/*
 * Holds the display strings for one comment entry. It carries the first-level comment's title,
 * author, date, time and reply content, plus the second-level reply's name and time. The
 * constructor sets all seven fields in one call, and each getter and setter then reads or replaces
 * one field on its own. No value is checked, parsed or combined; for example, date and time stay
 * in separate fields and callers join them if needed.
 */
package com.app.ui.myself.Entiy;

public class MResponseEntiy {
	//一级评论的标题
	private String response_itemTitle;
	//一级评论人的姓名
	private String response_itemName;
	//一级评论发布的日期
	private String response_itemDate;
	//一级评论发布的时间
	private String response_itemTime;
	//一级评论回复的内容
	private String response_itemRelyContent;
	//二级评论的名字
	private String response_itemRelyName;
	//二级评论回复的时间
	private String response_itemRelyTime;
	/**
	 * Seven String parameters are assigned in the order given, so mixing up two arguments compiles
	 * without error and simply shows the wrong text; keep the call sites in this same order.
	 */
	public MResponseEntiy(String response_itemTitle, String response_itemName,
			String response_itemDate, String response_itemTime,
			String response_itemRelyContent, String response_itemRelyName,
			String response_itemRelyTime) {
		super();
		this.response_itemTitle = response_itemTitle;
		this.response_itemName = response_itemName;
		this.response_itemDate = response_itemDate;
		this.response_itemTime = response_itemTime;
		this.response_itemRelyContent = response_itemRelyContent;
		this.response_itemRelyName = response_itemRelyName;
		this.response_itemRelyTime = response_itemRelyTime;
	}
	public String getResponse_itemTitle() {
		return response_itemTitle;
	}
	public void setResponse_itemTitle(String response_itemTitle) {
		this.response_itemTitle = response_itemTitle;
	}
	public String getResponse_itemName() {
		return response_itemName;
	}
	public void setResponse_itemName(String response_itemName) {
		this.response_itemName = response_itemName;
	}
	public String getResponse_itemDate() {
		return response_itemDate;
	}
	public void setResponse_itemDate(String response_itemDate) {
		this.response_itemDate = response_itemDate;
	}
	public String getResponse_itemTime() {
		return response_itemTime;
	}
	public void setResponse_itemTime(String response_itemTime) {
		this.response_itemTime = response_itemTime;
	}
	/**
	 * This and the two fields that follow come last in the constructor: reply content first, then
	 * the second-level name, then its time.
	 */
	public String getResponse_itemRelyContent() {
		return response_itemRelyContent;
	}
	public void setResponse_itemRelyContent(String response_itemRelyContent) {
		this.response_itemRelyContent = response_itemRelyContent;
	}
	public String getResponse_itemRelyName() {
		return response_itemRelyName;
	}
	public void setResponse_itemRelyName(String response_itemRelyName) {
		this.response_itemRelyName = response_itemRelyName;
	}
	public String getResponse_itemRelyTime() {
		return response_itemRelyTime;
	}
	public void setResponse_itemRelyTime(String response_itemRelyTime) {
		this.response_itemRelyTime = response_itemRelyTime;
	}
	
}
