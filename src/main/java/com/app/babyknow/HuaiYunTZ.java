/*
 * Two static helpers send pregnancy sign data to the server. huaiyun posts userTposId,
 * userTposInfoId and val to the record endpoint, and huaiyunCreat posts just the two ids to the
 * create endpoint. Each returns the response text from HttpUtil.postRequest1, or null when the
 * request throws.
 */
package com.app.babyknow;

import com.app.util.tools.MyPort;

import com.app.util.tools.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 怀孕体征
 */
public class HuaiYunTZ {
	/**
	 * 怀孕体征数据
	 */
	public static String huaiyun(String userTposId, String userTposInfoId,
			String val) {
		String result = null;
		String urlString = MyPort.CFMN_Port + "/yz/by/record/record";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userTposId", userTposId);
		map.put("userTposInfoId", userTposInfoId);
		map.put("val", val);
		try {
			result = HttpUtil.postRequest1(urlString, map);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 把数据提交服务器端
	 */
	public static String huaiyunCreat(String userTposId, String userTposInfoId) {

		String urlString = MyPort.CFMN_Port + "/yz/by/record/create";
		String result = null;
		Map<String, String> map = new HashMap<String, String>();
		map.put("userTposId", userTposId);
		map.put("userTposInfoId", userTposInfoId);

		try {
			result = HttpUtil.postRequest1(urlString, map);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}
}
