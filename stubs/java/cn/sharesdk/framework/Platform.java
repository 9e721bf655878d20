/*
 * Stand-in for the share/sign-in SDK's platform (one sign-in service such as QQ or WeChat),
 * which is not available here. No account can sign in: isValid() is false, the db holds no
 * user, and showUser(...) reports onError(this, ACTION_USER_INFOR, ...) to the listener.
 */
package cn.sharesdk.framework;

public abstract class Platform {

	/** Action code of a user-information request (showUser). */
	public static final int ACTION_USER_INFOR = 8;

	/** The signed-in user's details; all null while nobody is signed in. */
	public static class Db {
		private String userId;
		private String userName;
		private String userIcon;
		private String userGender;
		private String token;

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public String getUserIcon() {
			return userIcon;
		}

		public String getUserGender() {
			return userGender;
		}

		public String getToken() {
			return token;
		}
	}

	private Db db = new Db();
	private PlatformActionListener listener;

	public abstract String getName();

	public Db getDb() {
		return db;
	}

	/** True only with a signed-in account, which this stand-in never has. */
	public boolean isValid() {
		return db.getUserId() != null && db.getToken() != null;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** No client app can sign in here either, so single sign-on has nothing to switch. */
	public void SSOSetting(boolean disable) {
	}

	/** Asks for the user's details; the service can't be reached, so it reports an error. */
	public void showUser(String account) {
		if (listener != null) {
			listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("No "
					+ getName() + " account can sign in here"));
		}
	}

	/** Forgets the signed-in account. */
	public void removeAccount(boolean removeCookie) {
		db = new Db();
	}
}
