/*
 * Stand-in for the share/sign-in SDK's action listener, which is not available here: a
 * platform reports the end of an action (such as Platform.ACTION_USER_INFOR) through it.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
