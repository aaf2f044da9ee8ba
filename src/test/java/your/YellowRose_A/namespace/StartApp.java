/*
 * Replays taps on the launcher activity instead of asserting anything. Intents that name a class
 * in this package open that activity and take over as the current screen. At the end, the screen
 * and any showing dialog are drawn to one bitmap, and each WebView's content is printed.
 */
package your.YellowRose_A.namespace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obdania.yellowrose.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: does the host's part of running the app on Robolectric. It serves the feed
 * from stubs/timelines, opens the launcher activity, taps the R.id names in -Dtaps (comma-separated)
 * and saves the screen as target/screen.png. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The path is relative, so it resolves against the working directory the run starts in.
		TimelineServer timelines = new TimelineServer(new File("stubs/timelines"));
		String feed = Helper_BaseFeedParser.feedUrlString;
		// Keeps everything after screen_name= (12 characters) in the default URL as the account
		// name, so the folder needs a file of that name. The URL is not set back afterwards.
		Helper_BaseFeedParser.feedUrlString = timelines.feedUrl(feed.substring(feed.indexOf("screen_name=") + 12));
		String app = RuntimeEnvironment.getApplication().getPackageName();
		Activity screen = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
		// With no property, split gives one empty string, which is skipped, so the first screen is
		// saved as it opened.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.trim().isEmpty()) {
				continue;
			}
			// Looks the name up as a static field of R.id; an unknown name throws
			// NoSuchFieldException and ends the run.
			int id = R.id.class.getField(tap.trim()).getInt(null);
			Dialog dialog = ShadowDialog.getLatestDialog();
			(dialog != null && dialog.isShowing() ? dialog.findViewById(id) : screen.findViewById(id)).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(screen).getNextStartedActivity();
			if (started != null) {
				ComponentName component = started.getComponent();
				System.out.println(tap + " starts " + (component != null ? component.getClassName()
						: started.getAction() + " " + started.getDataString()));
				// Only intents for this package open a new screen. Others, such as the call
				// Intent, are just printed, and screen keeps the current activity.
				if (component != null && component.getPackageName().equals(app)) {
					screen = open(started);
				}
			}
		}
		View decor = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View shown = dialog.getWindow().getDecorView();
			// Centres the dialog on the screen bitmap: a 1080-pixel-wide screen and a
			// 900-pixel-wide dialog shift it 90 pixels right.
			canvas.translate((decor.getWidth() - shown.getWidth()) / 2f, (decor.getHeight() - shown.getHeight()) / 2f);
			shown.draw(canvas);
		}
		// FileOutputStream creates no directories, so target must already exist.
		try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println(screen.getClass().getSimpleName() + " saved as target/screen.png");
		printPages(decor);
		timelines.stop();
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Robolectric draws no web page: what each WebView was given is what a phone would show there. */
	private static void printPages(View view) {
		if (view instanceof WebView) {
			ShadowWebView page = shadowOf((WebView) view);
			System.out.println("WebView" + (view.isShown() ? "" : " (hidden)") + " shows: "
					+ (page.getLastLoadDataWithBaseURL() != null ? page.getLastLoadDataWithBaseURL().data : page.getLastLoadedUrl()));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printPages(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
