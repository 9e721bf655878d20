/*
 * Stand-in for the share/sign-in SDK's WeChat platform, which is not available here: no
 * WeChat account can sign in (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	@Override
	public String getName() {
		return NAME;
	}
}
