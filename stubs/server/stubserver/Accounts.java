/*
 * Part of the stand-in for the app's server (see StubServer): its accounts. Users, SMS codes,
 * avatars and growth records live in memory. Sending an SMS needs a gateway that isn't here, so
 * each code is written as "<telephone>\t<smsType>\t<code>" to the outbox file instead. A code is
 * issued per number and type, lives ten minutes and is checked once. Every errCode is a string,
 * as the app compares it with equals("...").
 */
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

final class Accounts {

	private static final long CODE_LIFE = 10 * 60 * 1000L;

	private static final class User {
		final String id, infoId;
		String password, nickName, token = "", pregnancy = "0", vals = "", avatar = "0", avatarFile;
		/** "yyyyMMdd\ttype" to the value sent that day. */
		final Map<String, String> records = new TreeMap<String, String>();

		User(String id, String infoId, String password, String nickName) {
			this.id = id;
			this.infoId = infoId;
			this.password = password;
			this.nickName = nickName;
		}
	}

	private final Map<String, User> byPhone = new HashMap<String, User>();
	private final Map<String, User> byId = new HashMap<String, User>();
	/** "telephone\tsmsType" to {code, issued millis}. */
	private final Map<String, String[]> codes = new HashMap<String, String[]>();
	/** Uploaded avatars by file name, served under /img/avatar/. */
	private final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
	private final Random random = new SecureRandom();
	private final Path outbox;
	private int lastUser, lastAvatar;

	Accounts(Path outbox) {
		this.outbox = outbox;
	}

	private static Map<String, Object> reply(String code, String msg) {
		return Json.obj("errCode", code, "msg", msg);
	}

	/** /s/sms/send: smsType 1 (register) or 2 (reset password). */
	Map<String, Object> sendSms(Map<String, String> p) {
		String tel = p.getOrDefault("telephone", "").trim();
		String type = p.getOrDefault("smsType", "");
		if (tel.isEmpty()) {
			return reply("1000", "请输入手机号");
		}
		if (type.equals("1")) {
			if (byPhone.containsKey(tel)) {
				return reply("1102", "该手机号已被注册");
			}
		} else if (type.equals("2")) {
			if (!byPhone.containsKey(tel)) {
				return reply("1000", "该手机号未注册");
			}
		} else {
			return reply("1000", "短信类型不对");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		try {
			Files.write(outbox, (tel + "\t" + type + "\t" + code + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		codes.put(tel + "\t" + type, new String[] { code, String.valueOf(System.currentTimeMillis()) });
		return reply("1101", "短信发送成功");
	}

	/** The code sent to tel for type is used up by this check, right or wrong. */
	private boolean checkCode(String tel, String type, String code) {
		String[] sent = codes.remove(tel + "\t" + type);
		return sent != null && sent[0].equals(code)
				&& System.currentTimeMillis() - Long.parseLong(sent[1]) <= CODE_LIFE;
	}

	/** The Base64 text of an en/en1 field. */
	private static String decode(String en) {
		try {
			// A '+' that reached us unencoded in a form reads as a space.
			return new String(Base64.getDecoder().decode(en == null ? "" : en.trim().replace(' ', '+')),
					StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	/** "phone-password-code" (the password may hold '-') as three parts, or null. */
	private static String[] phonePasswordCode(String en1) {
		String s = decode(en1);
		int first = s.indexOf('-'), last = s.lastIndexOf('-');
		if (first <= 0 || last <= first) {
			return null;
		}
		return new String[] { s.substring(0, first), s.substring(first + 1, last), s.substring(last + 1) };
	}

	/** /s/uc/moRe: en1 = Base64("phone-password-code"). */
	Map<String, Object> register(Map<String, String> p) {
		String[] f = phonePasswordCode(p.get("en1"));
		if (f == null || f[1].isEmpty()) {
			return reply("1000", "手机号、密码和验证码不全");
		}
		if (byPhone.containsKey(f[0])) {
			return reply("1102", "该手机号已被注册");
		}
		if (!checkCode(f[0], "1", f[2])) {
			return reply("1104", "验证码错误或已过期");
		}
		lastUser++;
		String tail = f[0].length() > 4 ? f[0].substring(f[0].length() - 4) : f[0];
		User u = new User(String.valueOf(lastUser), String.valueOf(1000 + lastUser), f[1], "宝妈" + tail);
		byPhone.put(f[0], u);
		byId.put(u.id, u);
		return reply("1004", "注册成功");
	}

	/** /s/uc/login: en = Base64("phone-password"). */
	Map<String, Object> login(Map<String, String> p) {
		String s = decode(p.get("en"));
		int i = s.indexOf('-');
		User u = i > 0 ? byPhone.get(s.substring(0, i)) : null;
		if (u == null || !u.password.equals(s.substring(i + 1))) {
			return reply("1006", "账号和密码错误");
		}
		u.token = UUID.randomUUID().toString().replace("-", "");
		return Json.obj("userTposId", u.id, "userTposInfoId", u.infoId, "userType", "1",
				"nickName", u.nickName, "token", u.token, "avatar", u.avatar,
				"pregnancy", u.pregnancy, "vals", u.vals);
	}

	/** /s/uc/fogetPwd: en1 = Base64("phone-newPassword-code"). */
	Map<String, Object> resetPassword(Map<String, String> p) {
		String[] f = phonePasswordCode(p.get("en1"));
		User u = f == null ? null : byPhone.get(f[0]);
		if (u == null) {
			return reply("1000", "该手机号未注册");
		}
		if (!checkCode(f[0], "2", f[2])) {
			return reply("1104", "验证码错误或已过期");
		}
		if (f[1].isEmpty()) {
			return reply("1000", "请输入新密码");
		}
		u.password = f[1];
		return reply("1021", "修改成功");
	}

	/** The user that userTposId and userTposInfoId name together, or null. */
	private User user(Map<String, String> p) {
		User u = byId.get(p.getOrDefault("userTposId", ""));
		return u != null && u.infoId.equals(p.get("userTposInfoId")) ? u : null;
	}

	private static final Map<String, Object> NO_USER = reply("1000", "用户不存在");

	/** /yz/me/pregnancy: the stage (1 备孕, 2 怀孕, 3 已出生) and its vals, returned at the next login. */
	Map<String, Object> pregnancy(Map<String, String> p) {
		User u = user(p);
		if (u == null) {
			return NO_USER;
		}
		String stage = p.getOrDefault("pregnancy", "");
		if (!stage.matches("[123]")) {
			return reply("1000", "状态不对");
		}
		u.pregnancy = stage;
		u.vals = p.getOrDefault("vals", "");
		return reply("1021", "修改成功");
	}

	/** /yz/me/nickName. */
	Map<String, Object> nickName(Map<String, String> p) {
		User u = user(p);
		if (u == null) {
			return NO_USER;
		}
		String name = p.getOrDefault("nickName", "").trim();
		if (name.isEmpty()) {
			return reply("1000", "昵称不能为空");
		}
		u.nickName = name;
		return reply("1021", "修改成功");
	}

	/** /yz/me/avatar: keeps the uploaded file; its URL becomes the user's avatar. */
	Map<String, Object> avatar(Map<String, String> p, byte[] file, String base) {
		User u = user(p);
		if (u == null) {
			return NO_USER;
		}
		if (file == null || file.length == 0) {
			return reply("1000", "没有收到头像");
		}
		if (u.avatarFile != null) {
			avatars.remove(u.avatarFile);
		}
		boolean png = file.length > 3 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
		u.avatarFile = u.id + "-" + (++lastAvatar) + (png ? ".png" : ".jpg");
		avatars.put(u.avatarFile, file);
		u.avatar = base + "/img/avatar/" + u.avatarFile;
		return Json.obj("errCode", "1021", "msg", "上传成功", "avatar", u.avatar);
	}

	byte[] avatarFile(String name) {
		return avatars.get(name);
	}

	/** /yz/ycs/record/create: opens the user's growth records. */
	Map<String, Object> recordCreate(Map<String, String> p) {
		return user(p) == null ? NO_USER : reply("1021", "成功");
	}

	/** /yz/ycs/record/record: one value a day and type (1 height, 2 weight, 3 head); answers that type's records. */
	Map<String, Object> record(Map<String, String> p) {
		User u = user(p);
		if (u == null) {
			return NO_USER;
		}
		String type = p.getOrDefault("type", ""), val = p.getOrDefault("val", "").trim();
		String date = p.getOrDefault("date", "");
		if (!type.matches("[123]") || val.isEmpty()) {
			return reply("1000", "记录不全");
		}
		if (!date.matches("\\d{8}")) {
			date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		}
		u.records.put(date + "\t" + type, val);
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, String> e : u.records.entrySet()) {
			if (e.getKey().endsWith("\t" + type)) {
				list.add(Json.obj("date", e.getKey().substring(0, 8), "val", e.getValue()));
			}
		}
		return Json.obj("errCode", "1021", "msg", "记录成功", "type", type, "list", list);
	}
}
