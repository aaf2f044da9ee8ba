/*
 * Binds port 0 so that each instance gets a free port, which base() reads back for feedUrl and for
 * the links in the RSS. Other paths, a missing screen_name, or a name with characters other than
 * letters, digits and underscore get an empty 404. Each item's pubDate is the file's modification
 * time, and items link to /statuses/1, /2 and onward.
 */
package your.YellowRose_A.namespace;

// Stand-in for the timeline server that Helper_BaseFeedParser.feedUrlString names: a small HTTP
// server on 127.0.0.1 that answers GET /1/statuses/user_timeline.rss?screen_name=NAME with an
// RSS 2.0 document made from NAME.txt in its folder, one status a line; 404 for any other account.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimelineServer {

	static final String PATH = "/1/statuses/user_timeline.rss";

	private final File timelines;
	private final HttpServer server;

	public TimelineServer(File timelines) throws IOException {
		this.timelines = timelines;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(PATH, this::answer);
		server.start();
	}

	/** The feed URL of an account, for Helper_BaseFeedParser.feedUrlString. */
	public String feedUrl(String account) {
		return base() + PATH + "?screen_name=" + account;
	}

	public void stop() {
		server.stop(0);
	}

	private String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String account = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("screen_name=")) {
				account = URLDecoder.decode(pair.substring(12), "UTF-8");
			}
		}
		File file = new File(timelines, account + ".txt");
		if (!PATH.equals(exchange.getRequestURI().getPath()) || account == null
				|| !account.matches("\\w+") || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = rss(account, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8),
				new Date(file.lastModified())).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String rss(String account, List<String> statuses, Date written) {
		SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
		rfc822.setTimeZone(TimeZone.getTimeZone("UTC"));
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
				.append("<title>").append(escape(account)).append("</title>")
				.append("<link>").append(base()).append('/').append(account).append("</link>")
				.append("<description>Statuses of ").append(escape(account)).append("</description>\n");
		for (int i = 0; i < statuses.size(); i++) {
			String status = escape(statuses.get(i));
			rss.append("<item><title>").append(status).append("</title>")
					.append("<link>").append(base()).append('/').append(account).append("/statuses/").append(i + 1).append("</link>")
					.append("<description>").append(status).append("</description>")
					.append("<pubDate>").append(rfc822.format(written)).append("</pubDate></item>\n");
		}
		return rss.append("</channel></rss>\n").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
