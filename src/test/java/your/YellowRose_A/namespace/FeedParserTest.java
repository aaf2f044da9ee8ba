/*
 * Checks Helper_BaseFeedParser against small RSS documents written to temporary files. Each test
 * points the static feedUrlString at a file: URI, builds a fresh parser and parses. The @After
 * step puts the URL back so that no test leaks its feed into another.
 */
package your.YellowRose_A.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final String defaultFeed = Helper_BaseFeedParser.feedUrlString;

	@After
	public void restoreFeed() {
		Helper_BaseFeedParser.feedUrlString = defaultFeed;
	}

	private List<Helper_Message> parse(String document) throws Exception {
		File feed = folder.newFile();
		Files.write(feed.toPath(), document.getBytes(StandardCharsets.UTF_8));
		// The URL is set before construction because construction already reads it; the last test
		// shows that a bad URL fails there.
		Helper_BaseFeedParser.feedUrlString = feed.toURI().toString();
		return new Helper_BaseFeedParser().parse();
	}

	@Test
	public void itemsComeInDocumentOrderWithTheirOwnValues() throws Exception {
		// The second item nests a title inside source, and the expected list shows that only the
		// item's own title counts. The dash and the accented letter check that UTF-8 survives both
		// the write and the parse.
		List<Helper_Message> messages = parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<rss version=\"2.0\"><channel><title>the channel</title>"
				+ "<item><title>first \u2013 caf\u00e9</title><link>l1</link><description>d1</description><pubDate>p1</pubDate></item>"
				+ "<item><title>second</title><source><title>not an item title</title></source></item>"
				+ "<item><title>third</title></item>"
				+ "</channel></rss>");
		assertEquals(3, messages.size());
		assertEquals("first \u2013 caf\u00e9", messages.get(0).getTitle());
		assertEquals("second", messages.get(1).getTitle());
		assertEquals("third", messages.get(2).getTitle());
	}

	@Test
	public void aChannelWithNoItemsGivesAnEmptyList() throws Exception {
		assertTrue(parse("<rss><channel><title>quiet</title></channel></rss>").isEmpty());
	}

	@Test
	public void brokenDocumentsUnreachableFeedsAndBadUrlsThrowRuntimeException() throws Exception {
		assertThrows(RuntimeException.class, () -> parse("<rss><channel><item><title>open</item></channel></rss>"));
		// Binding port 0 gets a free port, and closing the socket frees it again, so the address
		// below almost surely refuses connections.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		Helper_BaseFeedParser.feedUrlString = "http://127.0.0.1:" + closedPort + "/feed.rss";
		Helper_BaseFeedParser unreachable = new Helper_BaseFeedParser();
		assertThrows(RuntimeException.class, unreachable::parse);
		Helper_BaseFeedParser.feedUrlString = "no-scheme/feed.rss";
		assertThrows(RuntimeException.class, Helper_BaseFeedParser::new);
	}
}
