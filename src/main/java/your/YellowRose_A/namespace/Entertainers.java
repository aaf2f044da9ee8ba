/*
 * Shows a column of five entertainer photos in a transparent WebView over the layout, with a back
 * button to the home activity and a two-image banner that slides every few seconds. The banner
 * runs on a 16 ms java.util.Timer whose ticks are posted to the UI thread; there they advance a
 * wait counter, move the two ImageViews and swap in the next picture. The timer starts at the end
 * of onCreate and is cancelled in onDestroy.
 */
package your.YellowRose_A.namespace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.obdania.yellowrose.R;

import java.util.Timer;
import java.util.TimerTask;

public class Entertainers extends Activity {

	ImageView slidingIMG_A, slidingIMG_B;
	WebView webview;
	Timer timer;
	TimerTask thisTimerTask;
	Activity thisActivity = this;
	Display thisDisplay;
	/**
	 * isSwitchingTo_A false means the next slide moves A out and B in; true reverses the roles.
	 */
	boolean isSliding = false, isSwitchingTo_A = false;
	int slidingSpeed = 4;
	int waitCounter = 0, updateMilliseconds = 16;
	/**
	 * usingImgNum is the cycle position used by switchImg.
	 */
	int usingImgNum = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_entertainers);

		Button btn_returnToHome = (Button) findViewById(R.id.id_btn_back);
		btn_returnToHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Entertainers.this, YellowRose_AActivity.class));
			}
		});

		webview = (WebView) findViewById(R.id.id_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setBackgroundColor(Color.TRANSPARENT);
		// The photos use absolute android_asset URLs, so the base URL "/" has no effect on them.
		webview.loadDataWithBaseURL("/", "" +
						"<html>" +
						"<body style=\"color: #000000; background-color: transparent; font-family: Helvetica; " +
						"font-size: 14pt; margin: 0px; word-wrap: break-word;\">" +
						"<br /><br /><br /><br />" +
						"<center><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">" +
						"Entertainers" +
						"</span></center>" +
						"<br />" +
						"<center><img src=\"file:///android_asset/img_girls_00.jpg\" width=\"100%\" border=\"0\"></center><br /><br />" +
						"<center><img src=\"file:///android_asset/img_girls_01.jpg\" width=\"100%\" border=\"0\"></center><br /><br />" +
						"<center><img src=\"file:///android_asset/img_girls_02.jpg\" width=\"100%\" border=\"0\"></center><br /><br />" +
						"<center><img src=\"file:///android_asset/img_girls_03.jpg\" width=\"100%\" border=\"0\"></center><br /><br />" +
						"<center><img src=\"file:///android_asset/img_girls_04.jpg\" width=\"100%\" border=\"0\"></center><br /><br /><br /><br />" +
						"</body></html>",
				"text/html", "utf-8", "");

		// Called after setContentView so the image views can be found.
		startSlidingGallery();
	}

	public void startSlidingGallery() {
		thisDisplay = getWindowManager().getDefaultDisplay();
		slidingIMG_A = (ImageView) findViewById(R.id.id_slidingIMG_A);
		slidingIMG_B = (ImageView) findViewById(R.id.id_slidingIMG_B);

		timer = new Timer();
		thisTimerTask = new TimerClass();
		// Fixed rate every 16 ms, first tick at once.
		timer.scheduleAtFixedRate(thisTimerTask, 0, updateMilliseconds);
	}

	@Override
	protected void onDestroy() {
		// Ends the tick schedule when the activity goes away.
		timer.cancel();
		super.onDestroy();
	}

	class TimerClass extends TimerTask {
		public void run() {
			// Layout changes have to run on the UI thread.
			thisActivity.runOnUiThread(new Runnable(){
				public void run() {
					if(!isSliding) {
						waitCounter += updateMilliseconds;
					}
					else if(isSliding) {
						if(!isSwitchingTo_A) {
							int wiggleRoom = 10;
							// Each tick keeps 87% of the distance from A's right edge to -10, so
							// the motion slows near the end and the target ends up past -width,
							// meeting the stop test.
							int slideToPOS_X = (int)((float)(slidingIMG_A.getRight()+wiggleRoom) * 0.87 - slidingIMG_A.getWidth() - wiggleRoom);

							// At the end of a slide the image is pinned at -width, the next
							// slide's direction flips, and the hidden image gets a new picture.
							if(slideToPOS_X <= -slidingIMG_A.getWidth()) {
								slideToPOS_X = -slidingIMG_A.getWidth();
								isSliding = false;
								isSwitchingTo_A = true;
								switchImg(slidingIMG_A);
							}

							slidingIMG_A.layout(slideToPOS_X, 0, slideToPOS_X + slidingIMG_A.getWidth(), 0 + slidingIMG_A.getHeight());
							slidingIMG_B.layout(slidingIMG_A.getRight(), 0, slidingIMG_A.getRight() + slidingIMG_B.getWidth(), 0 + slidingIMG_B.getHeight());
						}
						else if(isSwitchingTo_A) {
							int wiggleRoom = 10;
							// Same easing for B, with A trailing at B's right edge.
							int slideToPOS_X = (int)((float)(slidingIMG_B.getRight()+wiggleRoom) * 0.87 - slidingIMG_B.getWidth() - wiggleRoom);

							if(slideToPOS_X <= -slidingIMG_B.getWidth()) {
								slideToPOS_X = -slidingIMG_B.getWidth();
								isSliding = false;
								isSwitchingTo_A = false;
								switchImg(slidingIMG_B);
							}

							slidingIMG_B.layout(slideToPOS_X, 0, slideToPOS_X + slidingIMG_B.getWidth(), 0 + slidingIMG_B.getHeight());
							slidingIMG_A.layout(slidingIMG_B.getRight(), 0, slidingIMG_B.getRight() + slidingIMG_A.getWidth(), 0 + slidingIMG_A.getHeight());
						}
					}
					// The slide starts only after at least 5000 counted milliseconds of waiting.
					if(waitCounter >= 5000) {
						waitCounter = 0;
						isSliding = true;
					}
				}
				// Takes the next of five drawables; after img_05, usingImgNum reaches 5, is reset
				// to 0 and img_01 is shown.
				private void switchImg(ImageView thisImageview) {
					usingImgNum++;
					switch(usingImgNum) {
						case 1:
							thisImageview.setBackgroundDrawable(thisActivity.getResources().getDrawable(R.drawable.img_02));
							break;
						case 2:
							thisImageview.setBackgroundDrawable(thisActivity.getResources().getDrawable(R.drawable.img_03));
							break;
						case 3:
							thisImageview.setBackgroundDrawable(thisActivity.getResources().getDrawable(R.drawable.img_04));
							break;
						case 4:
							thisImageview.setBackgroundDrawable(thisActivity.getResources().getDrawable(R.drawable.img_05));
							break;
						default:
							usingImgNum = 0;
							thisImageview.setBackgroundDrawable(thisActivity.getResources().getDrawable(R.drawable.img_01));
							break;
					}
				}
			});
		}
	}
}
