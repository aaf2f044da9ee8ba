/*
 * Drives every screen under Robolectric: the launcher menu and its buttons, each page's HTML, the
 * call dialog, and the two-picture banner that all seven screens share. Navigation is read from
 * the next started Intent. Private banner fields are reached by reflection, so renaming timer,
 * waitCounter or thisTimerTask breaks these tests.
 */
package your.YellowRose_A.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obdania.yellowrose.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final String defaultFeed = Helper_BaseFeedParser.feedUrlString;

	@After
	public void restoreFeed() {
		Helper_BaseFeedParser.feedUrlString = defaultFeed;
	}

	/**
	 * Reads, through Robolectric's shadow, the resource id that the background was created from,
	 * so pictures compare as plain ints.
	 */
	static int pictureOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Pops the activity's next started Intent, so a second call sees the one after it. An Intent
	 * without a component would throw here.
	 */
	static String startedClass(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherOpensTheMenuWhoseButtonsOpenEachScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obdania.yellowrose");
		Activity menu = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		assertTrue(menu instanceof YellowRose_AActivity);
		assertEquals(R.drawable.img_01, pictureOf(menu.findViewById(R.id.id_slidingIMG_A)));
		assertEquals(R.drawable.img_02, pictureOf(menu.findViewById(R.id.id_slidingIMG_B)));
		assertTrue(menu.findViewById(R.id.id_btn_call).isShown());
		// buttons and screens are parallel arrays: button i must open screens[i], so reordering
		// one needs the same change in the other.
		int[] buttons = {R.id.id_btn_theclub, R.id.id_btn_entertainers, R.id.id_btn_foodmenu,
				R.id.id_btn_events, R.id.id_btn_socialmedia, R.id.id_btn_bachelorparties};
		Class<?>[] screens = {TheClub.class, Entertainers.class, FoodMenu.class, Events.class,
				SocialMedia.class, BachelorParties.class};
		for (int i = 0; i < buttons.length; i++) {
			assertTrue(menu.findViewById(buttons[i]).performClick());
			assertEquals(screens[i].getName(), startedClass(menu));
		}
	}

	/** The page must hold the parts in this order, its asset pictures must ship, and Back goes home. */
	private static String assertPageAndBack(Class<? extends Activity> screen, String... parts) throws Exception {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		WebView webview = activity.findViewById(R.id.id_webview);
		assertEquals(Color.TRANSPARENT, shadowOf(webview).getBackgroundColor());
		String html = shadowOf(webview).getLastLoadDataWithBaseURL().data;
		// Each part is searched from where the previous one was found, so the parts must appear in
		// the given order, not just somewhere in the page.
		int at = 0;
		for (String part : parts) {
			at = html.indexOf(part, at);
			assertTrue(part, at >= 0);
		}
		assertTrue(html.endsWith("</body></html>"));
		Matcher asset = Pattern.compile("file:///android_asset/([\\w.]+)").matcher(html);
		while (asset.find()) {
			activity.getAssets().open(asset.group(1)).close();
		}
		activity.findViewById(R.id.id_btn_back).performClick();
		assertEquals(YellowRose_AActivity.class.getName(), startedClass(activity));
		return html;
	}

	@Test
	public void theClubShowsItsPage() throws Exception {
		assertPageAndBack(TheClub.class, "The Golden Lily", "Gourmet Cuisine", "TONIGHT!");
	}

	@Test
	public void entertainersShowsFivePictures() throws Exception {
		String html = assertPageAndBack(Entertainers.class, "Entertainers", "img_girls_00.jpg",
				"img_girls_01.jpg", "img_girls_02.jpg", "img_girls_03.jpg", "img_girls_04.jpg");
		// split yields one more piece than there are separators, so subtracting one counts the img
		// tags: exactly five, with none extra.
		assertEquals(5, html.split("<img ").length - 1);
	}

	@Test
	public void foodMenuShowsTheWholeMenu() throws Exception {
		assertPageAndBack(FoodMenu.class, "Food Menu", "For over 28 years", "SPECIALS", "Burgundy Ranch Steak",
				"FROM THE MENU", "Beef or Chicken Enchilada Plate");
	}

	@Test
	public void eventsShowsTheSpecials() throws Exception {
		assertPageAndBack(Events.class, "Events & Specials", "Troublemaker Tuesdays", "Service Industry Nights");
	}

	@Test
	public void bachelorPartiesShowsThreePackages() throws Exception {
		assertPageAndBack(BachelorParties.class, "Big Baller Package", "img_bigballerpackage.jpg", "$1500",
				"Platinum Package", "img_platinumpackage.jpg", "$750",
				"Silver Package", "img_silverpackage.jpg", "$500");
	}

	@Test
	public void callAsksFirstThenYesCallsAndNoCancels() {
		Activity menu = Robolectric.buildActivity(YellowRose_AActivity.class).setup().get();
		menu.findViewById(R.id.id_btn_call).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(menu).getNextStartedActivity());
		dialog.findViewById(R.id.yesbutton).performClick();
		Intent call = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5555550100", call.getDataString());
		dialog.findViewById(R.id.nobutton).performClick();
		assertFalse(dialog.isShowing());
	}

	private static Field field(Activity activity, String name) throws Exception {
		Field field = activity.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@Test
	public void everyBannerSlidesAfterFiveSecondsThroughTheFivePictures() throws Exception {
		// A file URL that points at nothing makes SocialMedia's feed fail at once instead of
		// reaching the network; SocialMediaTest shows that such a failure leaves the screen open.
		Helper_BaseFeedParser.feedUrlString = "file:///no-feed-here.rss";
		int[] pictures = {R.drawable.img_03, R.drawable.img_04, R.drawable.img_05, R.drawable.img_01, R.drawable.img_02};
		for (Class<? extends Activity> screen : new Class[] {YellowRose_AActivity.class, TheClub.class,
				Entertainers.class, FoodMenu.class, Events.class, SocialMedia.class, BachelorParties.class}) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			((Timer) field(activity, "timer").get(activity)).cancel();
			shadowOf(Looper.getMainLooper()).idle();
			// Zeroing waitCounter restarts the pause before the first slide, no matter how far the
			// stopped timer had got.
			field(activity, "waitCounter").setInt(activity, 0);
			TimerTask tick = (TimerTask) field(activity, "thisTimerTask").get(activity);
			ImageView a = activity.findViewById(R.id.id_slidingIMG_A);
			ImageView b = activity.findViewById(R.id.id_slidingIMG_B);
			assertTrue(a.getWidth() > 0);
			for (int slide = 0; slide < pictures.length; slide++) {
				ImageView front = slide % 2 == 0 ? a : b;
				ImageView other = slide % 2 == 0 ? b : a;
				// 5000 / 16 + 1 is 313 runs, the first count of 16 ms steps that reaches five
				// seconds; 312 runs would give only 4992 ms.
				for (int idle = 0; idle < 5000 / 16 + 1; idle++) {
					tick.run();
				}
				assertEquals(screen.getName(), 0, front.getLeft());
				// Until the front picture has gone a full width off the left edge, each tick must
				// move it left and keep the other picture butted against its right side.
				while (front.getLeft() > -front.getWidth()) {
					int left = front.getLeft();
					tick.run();
					assertTrue(screen.getName(), front.getLeft() < left);
					assertEquals(front.getRight(), other.getLeft());
				}
				// The picture that slid out is given the next one in pictures. Slide 0 moves A out
				// and gives it img_03, then B gets img_04, A img_05, B img_01 and A img_02,
				// continuing from the img_01 and img_02 the menu starts with.
				assertEquals(0, other.getLeft());
				assertEquals(screen.getName(), pictures[slide], pictureOf(front));
			}
		}
	}

	@Test
	public void closingAScreenCancelsItsBannerTimer() throws Exception {
		Helper_BaseFeedParser.feedUrlString = "file:///no-feed-here.rss";
		for (Class<? extends Activity> screen : new Class[] {YellowRose_AActivity.class, TheClub.class,
				Entertainers.class, FoodMenu.class, Events.class, SocialMedia.class, BachelorParties.class}) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Timer timer = (Timer) field(controller.get(), "timer").get(controller.get());
			// Once destroyed, the screen must have cancelled its Timer. java.util.Timer rejects
			// schedule with IllegalStateException after cancel, while a live timer accepts the
			// task, is cancelled here and fails the test.
			controller.pause().stop().destroy();
			try {
				timer.schedule(new TimerTask() {
					public void run() {
					}
				}, 0);
				timer.cancel();
				fail(screen.getName() + " left its timer running");
			} catch (IllegalStateException cancelled) {
			}
		}
	}
}
