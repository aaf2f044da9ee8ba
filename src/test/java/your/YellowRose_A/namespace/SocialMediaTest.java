/*
 * Runs SocialMedia against a TimelineServer that serves a temporary folder. @Before writes one
 * three-line account file and starts the server. Each test points the static feed URL at an
 * account, and @After stops the server and restores the URL.
 */
package your.YellowRose_A.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static your.YellowRose_A.namespace.ScreensTest.pictureOf;
import static your.YellowRose_A.namespace.ScreensTest.startedClass;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdania.yellowrose.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SocialMediaTest {

	@Rule
	public TemporaryFolder timelines = new TemporaryFolder();
	private final String defaultFeed = Helper_BaseFeedParser.feedUrlString;
	private TimelineServer server;

	@Before
	public void startServer() throws Exception {
		// The first line holds an ampersand and a tag. The server escapes them into the RSS, so
		// the list row must show them back as literal text.
		Files.write(new File(timelines.getRoot(), "club_test.txt").toPath(),
				Arrays.asList("Ladies night & <b>bold</b> drinks", "Friday feast", "Closed Monday"));
		server = new TimelineServer(timelines.getRoot());
	}

	@After
	public void stopServer() {
		server.stop();
		Helper_BaseFeedParser.feedUrlString = defaultFeed;
	}

	@Test
	public void listShowsTheFeedAndTheTabsSwapToFacebookAndBack() {
		Helper_BaseFeedParser.feedUrlString = server.feedUrl("club_test");
		SocialMedia screen = Robolectric.buildActivity(SocialMedia.class).setup().get();
		ListView list = screen.findViewById(android.R.id.list);
		WebView webview = screen.findViewById(R.id.id_webview);
		View bg = screen.findViewById(R.id.id_bg);
		assertEquals(3, list.getAdapter().getCount());
		String[] titles = {"Ladies night & <b>bold</b> drinks", "Friday feast", "Closed Monday"};
		for (int i = 0; i < titles.length; i++) {
			// getView with a null convertView inflates a fresh row; its id checks which row layout
			// the adapter uses.
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals(R.id.TextView01, row.getId());
			assertEquals(titles[i], row.getText().toString());
		}
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, webview.getVisibility());
		// The WebView already has webURL loaded while it is still hidden behind the list.
		assertEquals(screen.webURL, shadowOf(webview).getLastLoadedUrl());

		screen.findViewById(R.id.id_btn_facebook).performClick();
		assertEquals(View.INVISIBLE, list.getVisibility());
		assertEquals(View.VISIBLE, webview.getVisibility());
		assertEquals(R.drawable.bg_socialmedia_facebook, pictureOf(bg));
		// A second tap on the tab already chosen must keep the very same Drawable, not set a new
		// background.
		Drawable shown = bg.getBackground();
		screen.findViewById(R.id.id_btn_facebook).performClick();
		assertSame(shown, bg.getBackground());

		String link = screen.webURL + "/events";
		// Links inside the page must be taken by the screen's WebViewClient, which returns true,
		// and loaded into this same WebView.
		assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, link));
		assertEquals(link, shadowOf(webview).getLastLoadedUrl());

		screen.findViewById(R.id.id_btn_twitter).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, webview.getVisibility());
		assertEquals(R.drawable.bg_socialmedia_twitter, pictureOf(bg));

		screen.findViewById(R.id.id_btn_back).performClick();
		assertEquals(YellowRose_AActivity.class.getName(), startedClass(screen));
	}

	@Test
	public void aFailingFeedLeavesTheListEmptyAndTheScreenOpen() {
		// No file exists for this account, so the server answers 404. The screen must then set no
		// adapter and stay open rather than finish.
		Helper_BaseFeedParser.feedUrlString = server.feedUrl("no_such_account");
		SocialMedia screen = Robolectric.buildActivity(SocialMedia.class).setup().get();
		assertNull(screen.getListAdapter());
		assertEquals(0, ((ListView) screen.findViewById(android.R.id.list)).getCount());
		assertFalse(screen.isFinishing());
	}
}
