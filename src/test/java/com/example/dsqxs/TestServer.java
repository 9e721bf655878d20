package com.example.dsqxs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubserver.StubServer;

/** Starts the server stand-in once for the test JVM and points the app (MyPort) at it. */
public final class TestServer {
	private static StubServer server;

	private TestServer() {
	}

	public static synchronized StubServer get() {
		if (server == null) {
			String outbox = System.getProperty("java.io.tmpdir") + "/dsqxs-outbox-" + ProcessHandle.current().pid() + ".txt";
			System.setProperty("dsqxs.outbox", outbox);
			server = StubServer.start(0);
			System.setProperty("dsqxs.server", server.base());
		}
		return server;
	}

	/** The last code the server sent to this number for this smsType, read from its outbox. */
	public static String lastCode(String telephone, String smsType) throws Exception {
		String code = null;
		List<String> lines = Files.readAllLines(get().outbox());
		for (String line : lines) {
			String[] f = line.split("\t");
			if (f[0].equals(telephone) && f[1].equals(smsType)) {
				code = f[2];
			}
		}
		return code;
	}
}
