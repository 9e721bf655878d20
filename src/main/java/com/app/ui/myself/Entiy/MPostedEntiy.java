/*
 * Holds the display values for one post: its title, circle name, posting time, reply count and
 * praise count, all as plain strings. The constructor fills all five fields, and each getter and
 * setter then reads or replaces one field on its own, with no checks or conversion.
 */
package com.app.ui.myself.Entiy;

public class MPostedEntiy {
	//帖子的标题显示
	private String m_posted_itemTitle;
	//圈子的名字
	private String m_posted_itemRing;
	//发表帖子的时间
	private String m_posted_itemTime;
	//帖子的回复次数
	private String m_posted_itemReplyNumber;
	//帖子获得的赞
	private String m_posted_itemPraise;
	
	/**
	 * All five parameters are Strings, so the compiler will not catch arguments passed in the
	 * wrong order; they are stored in exactly the order given.
	 */
	public MPostedEntiy(String m_posted_itemTitle, String m_posted_itemRing,
			String m_posted_itemTime, String m_posted_itemReplyNumber,
			String m_posted_itemPraise) {
		super();
		this.m_posted_itemTitle = m_posted_itemTitle;
		this.m_posted_itemRing = m_posted_itemRing;
		this.m_posted_itemTime = m_posted_itemTime;
		this.m_posted_itemReplyNumber = m_posted_itemReplyNumber;
		this.m_posted_itemPraise = m_posted_itemPraise;
	}

	public String getM_posted_itemTitle() {
		return m_posted_itemTitle;
	}

	public void setM_posted_itemTitle(String m_posted_itemTitle) {
		this.m_posted_itemTitle = m_posted_itemTitle;
	}

	public String getM_posted_itemRing() {
		return m_posted_itemRing;
	}

	public void setM_posted_itemRing(String m_posted_itemRing) {
		this.m_posted_itemRing = m_posted_itemRing;
	}

	public String getM_posted_itemTime() {
		return m_posted_itemTime;
	}

	public void setM_posted_itemTime(String m_posted_itemTime) {
		this.m_posted_itemTime = m_posted_itemTime;
	}

	/**
	 * The reply count is kept as text, so callers format and parse it themselves; nothing here
	 * checks that it is numeric.
	 */
	public String getM_posted_itemReplyNumber() {
		return m_posted_itemReplyNumber;
	}

	public void setM_posted_itemReplyNumber(String m_posted_itemReplyNumber) {
		this.m_posted_itemReplyNumber = m_posted_itemReplyNumber;
	}

	public String getM_posted_itemPraise() {
		return m_posted_itemPraise;
	}

	public void setM_posted_itemPraise(String m_posted_itemPraise) {
		this.m_posted_itemPraise = m_posted_itemPraise;
	}
	
	
}
