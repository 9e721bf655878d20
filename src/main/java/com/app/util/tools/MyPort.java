package com.app.util.tools;

public class MyPort {
	/**
	 * The other endpoints are built from this base when the class is initialised.
	 */
	private static String CFMN_Port = "http://192.168.0.135:9080/dsqxs";

	private static String sms_send = CFMN_Port + "/s/sms/send";//短信

	public static String zhuceurl = CFMN_Port+ "/s/uc/moRe";//注册
	
	
	
	
}
