/*
 * Part of the stand-in for the app's server (see StubServer): its content, read from the
 * tab-separated data file (stubs/server/data/content.tsv, whose head describes the lines):
 * categories, articles (today's picks, the category lists, search, the article pages and their
 * view counts), body-development texts and the reminder schedule with its pages.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Content {

	/** Results a search page holds. */
	private static final int PAGE = 3;
	/** Items homePage/index gives. */
	private static final int TODAY = 3;

	private static final class Category {
		String cId, stage, mainType, caName;
	}

	private static final class Article {
		String arId, isVideo, author, title, sectitle, text;
		Category ca;
		boolean cover;
		int clickNum;
	}

	private final Map<String, Category> categories = new LinkedHashMap<String, Category>();
	private final Map<String, Article> articles = new LinkedHashMap<String, Article>();
	/** X lines: cId, first, secound, content. */
	private final List<String[]> texts = new ArrayList<String[]>();
	/** R lines: trId, trType, trDateType, first, dateName, sDate, eDate, isPay, title, text. */
	private final Map<String, String[]> reminders = new LinkedHashMap<String, String[]>();

	Content(Path file) throws IOException {
		int n = 0;
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			n++;
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t", -1);
			int need = f[0].equals("C") ? 5 : f[0].equals("A") ? 9 : f[0].equals("X") ? 5 : f[0].equals("R") ? 11 : -1;
			if (f.length < need || need < 0) {
				throw new IOException(file + ":" + n + ": expected " + need + " fields");
			}
			if (f[0].equals("C")) {
				Category c = new Category();
				c.cId = f[1];
				c.stage = f[2];
				c.mainType = f[3];
				c.caName = f[4];
				categories.put(c.cId, c);
			} else if (f[0].equals("A")) {
				Article a = new Article();
				a.arId = f[1];
				a.ca = categories.get(f[2]);
				a.cover = f[3].equals("1");
				a.isVideo = f[4];
				a.author = f[5];
				a.title = f[6];
				a.sectitle = f[7];
				a.text = f[8];
				if (a.ca == null) {
					throw new IOException(file + ":" + n + ": no category " + f[2]);
				}
				articles.put(a.arId, a);
			} else if (f[0].equals("X")) {
				texts.add(new String[] { f[1], f[2], f[3], f[4] });
			} else {
				reminders.put(f[1], java.util.Arrays.copyOfRange(f, 1, 11));
			}
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty() || s.equals("null");
	}

	private static String cover(Article a, String base) {
		return a.cover ? base + "/img/cover/" + a.arId + ".png" : "-1";
	}

	/** The colour of the placeholder cover of an article (by its category), or -1 for none. */
	int coverColour(String arId) {
		Article a = articles.get(arId);
		if (a == null || !a.cover) {
			return -1;
		}
		int[] palette = { 0xF48FB1, 0x81C784, 0x64B5F6, 0xFFB74D, 0xBA68C8, 0x4DB6AC };
		return palette[Math.floorMod(a.ca.cId.hashCode(), palette.length)];
	}

	/** An item as homePage/index and search give it. */
	private static Map<String, Object> item(Article a, String base) {
		return Json.obj("arTitle", a.title, "arId", a.arId, "cover", cover(a, base), "caName", a.ca.caName,
				"clickNum", String.valueOf(a.clickNum), "arSectitle", a.sectitle, "cId", a.ca.cId,
				"mainType", a.ca.mainType, "isVideo", a.isVideo, "author", a.author);
	}

	private static final Pattern DATE_STR = Pattern.compile("(-?\\d+)-(-?\\d+)-(-?\\d+)-(-?\\d+)");

	/** /homePage/index: the stage's articles, starting at one chosen by the day in dateStr (y-m-w-d). */
	Map<String, Object> homePage(Map<String, String> p, String base) {
		List<Article> stage = new ArrayList<Article>();
		for (Article a : articles.values()) {
			if (a.ca.stage.equals(p.get("pregnancy"))) {
				stage.add(a);
			}
		}
		int day = 0;
		Matcher m = DATE_STR.matcher(p.getOrDefault("dateStr", ""));
		if (m.matches()) {
			day = Integer.parseInt(m.group(1)) * 365 + Integer.parseInt(m.group(2)) * 30
					+ Integer.parseInt(m.group(3)) * 7 + Integer.parseInt(m.group(4));
		}
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < Math.min(TODAY, stage.size()); i++) {
			list.add(item(stage.get(Math.floorMod(day + i, stage.size())), base));
		}
		return Json.obj("jinRiGuanZhu", list);
	}

	/** /ar/haveCoverAll: articles with a cover under their category, of cId or else of every article category (of the stage, if given). */
	Map<String, Object> haveCoverAll(Map<String, String> p, String base) {
		String cId = p.get("cId"), stage = p.getOrDefault("pregnancy", "");
		List<Object> main = new ArrayList<Object>();
		for (Category c : categories.values()) {
			boolean wanted = blank(cId) ? c.mainType.equals("2") && (!stage.matches("[123]") || c.stage.equals(stage))
					: c.cId.equals(cId);
			if (!wanted) {
				continue;
			}
			List<Object> list = new ArrayList<Object>();
			for (Article a : articles.values()) {
				if (a.ca == c && a.cover) {
					list.add(Json.obj("arId", a.arId, "arTitle", a.title, "secound", a.sectitle,
							"corverPic", cover(a, base), "author", a.author, "clickNum", String.valueOf(a.clickNum)));
				}
			}
			if (!list.isEmpty()) {
				main.add(Json.obj("first", c.caName, "list", list));
			}
		}
		return Json.obj("hcVersion", "1", "main", main);
	}

	/** /ar/txtAll: the body-development texts of cId (or else of the stage's first such category), grouped by first. */
	Map<String, Object> txtAll(Map<String, String> p) {
		String cId = p.get("cId");
		if (blank(cId)) {
			for (Category c : categories.values()) {
				if (c.mainType.equals("1") && c.stage.equals(p.get("pregnancy"))) {
					cId = c.cId;
					break;
				}
			}
		}
		List<Object> main = new ArrayList<Object>();
		List<Object> list = null;
		String first = null;
		for (String[] t : texts) {
			if (!t[0].equals(cId)) {
				continue;
			}
			if (!t[1].equals(first)) {
				first = t[1];
				list = new ArrayList<Object>();
				main.add(Json.obj("first", first, "list", list));
			}
			list.add(Json.obj("secound", t[2], "content", t[3]));
		}
		return Json.obj("hcVersion", "1", "main", main);
	}

	/** /ar/html: the article's page; each call counts a view. Null for an unknown arId. */
	String articlePage(Map<String, String> p, String base) {
		Article a = articles.get(p.getOrDefault("arId", ""));
		if (a == null) {
			return null;
		}
		a.clickNum++;
		String sub = a.ca.caName + (a.author.equals("-1") ? "" : " · " + a.author) + " · 浏览" + a.clickNum + "次";
		String img = a.cover ? "<img src=\"" + cover(a, base) + "\" alt=\"\">" : "";
		return page(a.title, sub, img, a.text);
	}

	/** /search/search: arrId holds a key per page of matches (the page's arIds, comma-joined; one empty key when none match); main the first page. */
	Map<String, Object> search(Map<String, String> p, String base) {
		String q = p.getOrDefault("val", "").trim().toLowerCase();
		List<String> keys = new ArrayList<String>();
		StringBuilder key = new StringBuilder();
		int onPage = 0;
		for (Article a : articles.values()) {
			String all = (a.title + "\n" + a.sectitle + "\n" + a.ca.caName + "\n" + a.text).toLowerCase();
			if (!all.contains(q)) {
				continue;
			}
			key.append(onPage == 0 ? "" : ",").append(a.arId);
			if (++onPage == PAGE) {
				keys.add(key.toString());
				key.setLength(0);
				onPage = 0;
			}
		}
		if (onPage > 0 || keys.isEmpty()) {
			keys.add(key.toString());
		}
		Map<String, Object> reply = searchPage(keys.get(0), base);
		reply.put("arrId", keys);
		return reply;
	}

	/** /search/search2: val is one of search's page keys; main holds that page. */
	Map<String, Object> searchPage(String key, String base) {
		List<Object> main = new ArrayList<Object>();
		for (String arId : key.split(",")) {
			Article a = articles.get(arId.trim());
			if (a != null) {
				main.add(item(a, base));
			}
		}
		return Json.obj("main", main);
	}

	/** /tr/list: the whole schedule, in groups of consecutive lines with the same first. */
	Map<String, Object> reminderList() {
		List<Object> main = new ArrayList<Object>();
		List<Object> list = null;
		String first = null;
		for (String[] r : reminders.values()) {
			if (!r[3].equals(first)) {
				first = r[3];
				list = new ArrayList<Object>();
				main.add(Json.obj("trDateType", r[2], "first", first, "list", list));
			}
			list.add(Json.obj("title", r[8], "isPay", r[7], "eDate", r[6], "sDate", r[5], "trId", r[0],
					"dateName", r[4], "trType", r[1]));
		}
		return Json.obj("hcVersion", "1", "main", main);
	}

	/** /tr/html: the reminder's page, or null for an unknown trId. */
	String reminderPage(Map<String, String> p) {
		String[] r = reminders.get(p.getOrDefault("trId", ""));
		if (r == null) {
			return null;
		}
		String[] kinds = { "", "提醒", "产检", "体检", "疫苗" };
		String kind = r[1].matches("[1-4]") ? kinds[Integer.parseInt(r[1])] : "";
		return page(r[8], kind + " · " + r[4] + (r[7].equals("0") ? "" : " · 自费"), "", r[9]);
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A page laid out for the device's width; "|" in text starts a new paragraph. */
	static String page(String title, String sub, String imgHtml, String text) {
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
				.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
				.append("<title>").append(esc(title)).append("</title><style>")
				.append("body{font-family:sans-serif;margin:12px;color:#3e3e3e;word-wrap:break-word}")
				.append("h3{margin:0 0 4px}.sub{color:#999;font-size:smaller}img{width:100%;height:auto}")
				.append("</style></head><body><h3>").append(esc(title)).append("</h3><p class=\"sub\">")
				.append(esc(sub)).append("</p>").append(imgHtml);
		for (String para : text.split("\\|")) {
			sb.append("<p>").append(esc(para.trim())).append("</p>");
		}
		return sb.append("</body></html>").toString();
	}
}
