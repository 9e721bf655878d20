/*
 * Stand-in for the share/sign-in SDK's QQ platform, which is not available here: no QQ
 * account can sign in (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public static final String NAME = "QQ";

	@Override
	public String getName() {
		return NAME;
	}
}
