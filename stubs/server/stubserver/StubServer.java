/*
 * Stand-in for the app's server, which can't be had here: a small working replacement on the
 * JDK's HTTP server, bound to 127.0.0.1, answering under /dsqxs every path the app calls. Each
 * endpoint takes its fields from the query string and from the body (form-urlencoded UTF-8, or
 * multipart/form-data for the avatar upload) and answers JSON (UTF-8), an HTML page or an image.
 * State is in memory (Accounts); content comes from stubs/server/data/content.tsv (Content).
 * The device registration /aac/aa stands in for a licence server, so it always refuses.
 *
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer
 *      -Dexec.classpathScope=test -Dexec.args=8080
 * System properties: dsqxs.outbox (the SMS outbox file, default target/sms-outbox.txt),
 * dsqxs.data (the data file, default stubs/server/data/content.tsv found from the working
 * directory up).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Each request runs through handle, which reads the query string and then the body into one field
 * map, so a body field overrides a query field of the same name. A multipart body yields its file
 * bytes as well, and any other body is read as a urlencoded form. The base URL for links in
 * replies comes from the request's Host header, falling back to base(). route then runs under a
 * lock on the server, so calls into Accounts and Content are serialized across the pool's threads.
 * Any RuntimeException becomes a 500 JSON reply with errCode "500". Cover images are not stored; a
 * solid PNG is built in the article's category colour for each request.
 */
public final class StubServer {

	private static final String JSON = "application/json; charset=UTF-8";
	private static final String HTML = "text/html; charset=UTF-8";

	private final HttpServer http;
	private final ExecutorService pool;
	private final Path outbox;
	private final Accounts accounts;
	private final Content content;

	private StubServer(int port) throws IOException {
		outbox = Paths.get(System.getProperty("dsqxs.outbox", "target/sms-outbox.txt")).toAbsolutePath();
		Files.createDirectories(outbox.getParent());
		accounts = new Accounts(outbox);
		content = new Content(dataFile());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/dsqxs/", this::handle);
		http.start();
	}

	/** Starts the server on 127.0.0.1 at port (0: any free port). */
	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** "http://127.0.0.1:<port>/dsqxs", what dsqxs.server points the app at. */
	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/dsqxs";
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The file each SMS code is written to, one "<telephone>\t<smsType>\t<code>" line each. */
	public Path outbox() {
		return outbox;
	}

	public static void main(String[] args) throws InterruptedException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server: " + server.base());
		System.out.println("SMS outbox: " + server.outbox());
		Thread.currentThread().join();
	}

	private static Path dataFile() throws IOException {
		String set = System.getProperty("dsqxs.data");
		if (set != null) {
			return Paths.get(set);
		}
		for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
			Path p = dir.resolve("stubs/server/data/content.tsv");
			if (Files.isRegularFile(p)) {
				return p;
			}
		}
		throw new IOException("stubs/server/data/content.tsv not found from " + Paths.get("").toAbsolutePath());
	}

	/** One reply: status, content type and body. */
	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply json(Object value) {
			return new Reply(200, JSON, Json.write(value).getBytes(StandardCharsets.UTF_8));
		}

		static Reply html(String page) {
			return page == null ? notFound() : new Reply(200, HTML, page.getBytes(StandardCharsets.UTF_8));
		}

		static Reply image(byte[] bytes, String name) {
			return bytes == null ? notFound() : new Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
		}

		static Reply notFound() {
			return new Reply(404, HTML, Content.page("404", "", "", "没有这个页面").getBytes(StandardCharsets.UTF_8));
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Map<String, String> p = new HashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			byte[] file = null;
			Matcher b = Pattern.compile("(?i)multipart/form-data;.*boundary=\"?([^\";]+)\"?").matcher(type);
			if (b.find()) {
				file = parseMultipart(body, b.group(1), p);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), p);
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = host == null ? base() : "http://" + host + "/dsqxs";
			String path = ex.getRequestURI().getPath().substring("/dsqxs".length());
			synchronized (this) {
				reply = route(path, p, file, base);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = new Reply(500, JSON, Json.write(Json.obj("errCode", "500", "msg", String.valueOf(e)))
					.getBytes(StandardCharsets.UTF_8));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length);
		ex.getResponseBody().write(reply.body);
		ex.close();
	}

	private Reply route(String path, Map<String, String> p, byte[] file, String base) {
		switch (path) {
		case "/aac/aa":
			// A licence server's stand-in: it never registers the device, so no expiry or id.
			return Reply.json(Json.obj("errCode", "1000", "msg", "设备未获授权"));
		case "/s/sms/send":
			return Reply.json(accounts.sendSms(p));
		case "/s/uc/moRe":
			return Reply.json(accounts.register(p));
		case "/s/uc/login":
			return Reply.json(accounts.login(p));
		case "/s/uc/fogetPwd":
			return Reply.json(accounts.resetPassword(p));
		case "/yz/me/pregnancy":
			return Reply.json(accounts.pregnancy(p));
		case "/yz/me/nickName":
			return Reply.json(accounts.nickName(p));
		case "/yz/me/avatar":
			return Reply.json(accounts.avatar(p, file, base));
		case "/yz/ycs/record/create":
			return Reply.json(accounts.recordCreate(p));
		case "/yz/ycs/record/record":
			return Reply.json(accounts.record(p));
		case "/homePage/index":
			return Reply.json(content.homePage(p, base));
		case "/tr/list":
			return Reply.json(content.reminderList());
		case "/tr/html":
			return Reply.html(content.reminderPage(p));
		case "/ar/haveCoverAll":
			return Reply.json(content.haveCoverAll(p, base));
		case "/ar/txtAll":
			return Reply.json(content.txtAll(p));
		case "/ar/html":
			return Reply.html(content.articlePage(p, base));
		case "/search/search":
			return Reply.json(content.search(p, base));
		case "/search/search2":
			return Reply.json(content.searchPage(p.getOrDefault("val", ""), base));
		default:
			if (path.startsWith("/img/avatar/")) {
				String name = path.substring("/img/avatar/".length());
				return Reply.image(accounts.avatarFile(name), name);
			}
			if (path.startsWith("/img/cover/") && path.endsWith(".png")) {
				int colour = content.coverColour(path.substring("/img/cover/".length(), path.length() - 4));
				return Reply.image(colour < 0 ? null : png(160, 120, colour), ".png");
			}
			return Reply.notFound();
		}
	}

	/** Adds the fields of an urlencoded form (or query string) to p. */
	private static void parseForm(String form, Map<String, String> p) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				p.put(key, value);
			}
		}
	}

	/** Adds the fields of a multipart body to p and returns its (last) file's bytes, or null. */
	private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> p) {
		byte[] b = new byte[body.length + 2];
		b[0] = '\r';
		b[1] = '\n';
		System.arraycopy(body, 0, b, 2, body.length);
		byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\""), fileName = Pattern.compile("(?i)filename=\"");
		byte[] file = null;
		int at = indexOf(b, delim, 0);
		while (at >= 0) {
			int start = at + delim.length;
			int headEnd = indexOf(b, blank, start);
			int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + blank.length);
			if (next < 0) {
				break;
			}
			String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(b, headEnd + blank.length, next);
			Matcher m = name.matcher(head);
			if (fileName.matcher(head).find()) {
				file = data;
			} else if (m.find()) {
				p.put(m.group(1), new String(data, StandardCharsets.UTF_8));
			}
			at = next;
		}
		return file;
	}

	private static int indexOf(byte[] b, byte[] find, int from) {
		outer: for (int i = from; i <= b.length - find.length; i++) {
			for (int j = 0; j < find.length; j++) {
				if (b[i + j] != find[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** A solid w x h PNG of colour 0xRRGGBB. */
	static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
				byte[] row = new byte[1 + 3 * w];
				for (int x = 0; x < w; x++) {
					row[1 + 3 * x] = (byte) (rgb >> 16);
					row[2 + 3 * x] = (byte) (rgb >> 8);
					row[3 + 3 * x] = (byte) rgb;
				}
				for (int y = 0; y < h; y++) {
					z.write(row);
				}
			}
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(header);
			d.writeInt(w);
			d.writeInt(h);
			d.write(new byte[] { 8, 2, 0, 0, 0 }); // 8-bit RGB
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", pixels.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}
}
