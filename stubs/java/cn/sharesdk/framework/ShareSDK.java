/*
 * Stand-in for the share/sign-in SDK, which is not available here: the QQ and WeChat
 * sign-in services can't be reached, so no account can ever sign in. Only the members
 * that the app calls are here.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

	/** Nothing to set up: there is no sign-in service to connect to. */
	public static void initSDK(Context context) {
	}

	/** The platform of that name (QQ.NAME or Wechat.NAME), or null for any other name. */
	public static Platform getPlatform(Context context, String name) {
		if (QQ.NAME.equals(name)) {
			return new QQ();
		}
		if (Wechat.NAME.equals(name)) {
			return new Wechat();
		}
		return null;
	}
}
