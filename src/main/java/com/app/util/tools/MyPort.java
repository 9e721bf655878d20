package com.app.util.tools;

public class MyPort {
	/**
	 * The other endpoints are built from this base when the class is initialised.
	 * The system property dsqxs.server sets it (e.g. http://127.0.0.1:8080/dsqxs).
	 */
	public static String CFMN_Port = System.getProperty("dsqxs.server", "http://192.168.0.135:9080/dsqxs");

	public static String sms_send = CFMN_Port + "/s/sms/send";//短信

	public static String zhuceurl = CFMN_Port+ "/s/uc/moRe";//注册
	
	
	
	
}
