package com.example.dsqxs;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import com.app.util.tools.MyPort;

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

	/** Runs what other threads (workers, Volley, timers) post to the main looper until done, for up to 10 s. */
	public static void waitUntil(BooleanSupplier done) {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			LockSupport.parkNanos(25000000L);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Runs job with the app's server base at a loopback port that takes each connection and never
	 * answers, and returns the milliseconds job took: code that waits there for a reply on the
	 * calling thread takes HttpUtil's whole timeout.
	 */
	public static long millisWithSilentServer(Runnable job) throws IOException {
		String base = MyPort.CFMN_Port;
		List<Socket> held = new java.util.concurrent.CopyOnWriteArrayList<Socket>();
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			Thread acceptor = new Thread(() -> {
				try {
					while (true) {
						held.add(silent.accept());
					}
				} catch (IOException closed) {
				}
			});
			acceptor.setDaemon(true);
			acceptor.start();
			MyPort.CFMN_Port = "http://127.0.0.1:" + silent.getLocalPort() + "/dsqxs";
			long start = System.nanoTime();
			job.run();
			return (System.nanoTime() - start) / 1000000;
		} finally {
			MyPort.CFMN_Port = base;
			for (Socket s : held) {
				s.close();
			}
		}
	}
}
