/*
 * Runs the version check against an HttpServer inside the test on a free loopback port. The
 * program's HTTP requests reach it because the http.proxyHost and http.proxyPort properties point
 * there. Each test sets page, starts a check from the menu or from a new VersionChecker, and
 * dismisses the dialog whose title tells the outcome; path records which path was asked for.
 */
package com.seldarex.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.seldarex.util.VersionChecker;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Check For Newer Version against a local server, which the JVM's proxy settings put in place of
 * the version page's host.
 */
public class VersionCheckTest extends RunningProgram {
	static HttpServer server;
	/** The page the server answers with; null answers 404. */
	static volatile String page;
	/**
	 * Both fields are volatile because the handler runs on the server's threads while the tests
	 * read and write them.
	 */
	static volatile String path;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 takes any free port, which is read back when the proxy port is set.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				path = exchange.getRequestURI().getPath();
				byte[] body = page == null ? new byte[0] : page.getBytes("UTF-8");
				// A length of -1 sends no body, which a null page (404) gets, and so does an empty
				// one.
				exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		// Set once the server has started so its port is known; stopServer clears them.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void menuItemTellsWhetherTheSiteHasANewerVersion() throws Exception {
		// 2.1 is the first number on the page, so later numbers are ignored; with 2.0 giving no
		// newer version, the running version is at least 2.0 and below 2.1.
		page = "<html><body>Newest: 2.1 (2026)</body></html>";
		JOptionPane pane = fromMenu("Newer Version Available");
		// The menu item asks for /versions/hiragana.html.
		assertEquals("/versions/hiragana.html", path);
		assertTrue(dismiss(pane).contains("2.1"));

		page = "<p>2.0</p>";
		pane = fromMenu("No Newer Version");
		assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
		dismiss(pane);
	}

	@Test
	public void aPageWithoutANumberOrThatCannotBeReadIsAnError() throws Exception {
		page = "no version here";
		JOptionPane pane = fromMenu("Version Check Failed");
		assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
		dismiss(pane);
		// A null page gives a 404, so opening the stream fails and the checker shows its error
		// dialog.
		page = null;
		dismiss(fromMenu("Version Check Failed"));
	}

	@Test
	public void versionsAreComparedPartByPartAsNumbers() throws Exception {
		// 2.10 beats 2.9 because 10 > 9; 2.9.1 loses to 2.10 because 9 < 10; 2.0 equals 2, since
		// the missing part counts as 0.
		page = "2.10";
		check("2.9", "Newer Version Available");
		page = "2.9.1";
		check("2.10", "No Newer Version");
		page = "2.0";
		check("2", "No Newer Version");
	}

	private JOptionPane fromMenu(String title) throws Exception {
		press((JMenuItem) find(nav.getJMenuBar(), JMenuItem.class, "Check For Newer Version"));
		return dialog(title);
	}

	private void check(final String current, String title) throws Exception {
		// check blocks in its message dialog until dismissed, so it runs on its own thread while
		// this thread finds and dismisses the dialog.
		new Thread(new Runnable() {
			public void run() {
				new VersionChecker().check(current, "http://www.kana-software.example/versions/hiragana.html");
			}
		}).start();
		dismiss(dialog(title));
	}
}
