/*
 * Sends record requests to the server as form posts built from string maps. One call records a
 * value of a given type for the user's current ids and stamps it with today's date. The other
 * calls the create endpoint with the two ids alone. Both return the server's response text, or
 * null when the request throws.
 */
package com.app.ui.other;

import com.app.util.tools.MyPort;

import com.app.util.tools.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JLShGtizhong {
	/**
	 * 
	 * @param userTposId 用户当前TposId
	 * @param userTposInfoId 用户当前TposInfoId
	 * @param val 数值
	 * @param type 类型
	 * @return 服务器返回结果，失败时为null
	 */
	public static String jilushengaotizhong(String userTposId,String userTposInfoId,String val,String type){
		String response = null;
		//请求url
		String jilushg_url = MyPort.CFMN_Port + "/yz/ycs/record/record";
		
		Map<String, String> map = new HashMap<String, String>();//--用户前TposId,--前TposInfoId--val--type
		map.put("userTposId", userTposId);//1.用户当前TposId
		map.put("userTposInfoId", userTposInfoId);//2.用户当前TposInfoId
		map.put("val", val);//3.数值
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		// The date is today's local date as eight digits (year, month, day) with no separators. It
		// is the only field not taken from the arguments.
		map.put("date", simpleDateFormat.format(new Date(System.currentTimeMillis())));
		map.put("type", type);//4.类型
		
		try {
			response = HttpUtil.postRequest1(jilushg_url, map);
			System.out.println("=======jilushengaotizhong===="+response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 
	 * @param userTposId 当前TposId
	 * @param userTposInfoId 当前TposInfoId
	 * @return 服务器返回结果，失败时为null
	 */
	public static String create(String userTposId,String userTposInfoId){
		
		Map<String, String> map = new HashMap<String, String>();
		String respString = null;
		String urlString = MyPort.CFMN_Port + "/yz/ycs/record/create";
		
		map.put("userTposId", userTposId);
		map.put("userTposInfoId", userTposInfoId);
		
		try {
			 respString = HttpUtil.postRequest1(urlString, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return respString;
	}
}
