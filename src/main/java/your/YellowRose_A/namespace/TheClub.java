/*
 * Shows a fixed block of formatted HTML text in a WebView over the layout's background, with the
 * same self-running two-image sliding gallery used elsewhere in the app. onCreate wires the back
 * button, renders the HTML, then starts a Timer. Every 16 ms the Timer posts a step to the UI
 * thread. That step either counts toward a five-second pause or moves the images one eased step.
 * The gallery state fields are changed only inside that UI-thread step, and their phase is set by
 * isSliding and isSwitchingTo_A.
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

/**
 * Plain Activity: unlike the list screen, its content is just the WebView and the gallery images
 * from layout_theclub.
 */
public class TheClub extends Activity {

	WebView webview;

	/**
	 * Lets the timer task post gallery updates back onto this activity's UI thread.
	 */
	Activity thisActivity = this;
	ImageView slidingIMG_A, slidingIMG_B;
	Timer timer;
	TimerTask thisTimerTask;
	boolean isSliding = false;
	/**
	 * False means image A is on screen and slides out next; the end of each slide flips it.
	 */
	boolean isSwitchingTo_A = false;
	int slidingSpeed = 4;
	/**
	 * Idle milliseconds since the last slide finished; reset to 0 when a slide starts.
	 */
	int waitCounter = 0;
	int updateMilliseconds = 16;	// about 60 frames per second, in ms
	/**
	 * Position in the five-picture cycle; switchImg increments it before choosing, so the first
	 * switch shows img_03.
	 */
	int usingImgNum = 1;
	Display thisDisplay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_theclub);

		// BUTTON LISTENERS
		// BACK

		Button btn_returnToHome = (Button) findViewById(R.id.id_btn_back);
		// Launches the home activity instead of finishing this one.
		btn_returnToHome.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				TheClub.this.startActivity(new Intent(TheClub.this, YellowRose_AActivity.class));
			}
		});

		// WEBVIEW ///////////////////////////////////////////////////////////////
		webview = (WebView) findViewById(R.id.id_webview);

		webview.getSettings().setJavaScriptEnabled(true);
		// Paired with the transparent body background in the HTML so the layout's own background
		// shows through the text.
		webview.setBackgroundColor(Color.TRANSPARENT);

		

		// Inline styles do all the formatting: a yellow highlight on the text spans, larger
		// centred headings, and word-wrap so long words break at the view's width.
		String the_data = "<html><body style=\"color: #000000; background-color: transparent; font-family: Helvetica; font-size: "
	+ "14pt; margin:0px; word-wrap: break-word;"
	+ "\"><br /><br /><br /><br /><center><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">The Golden Lily is Truly a World Famous Cabaret!</span></center><br />"
	+ "<span style=\"background-color:#ffff00\">&nbsp;&nbsp;&nbsp;&nbsp; For over 28 years, we have been the most widely recognized Gentlemen’s Club in central Texas. In fact, we were recently nominated by Exotic Dancer Magazine as  2007 Gentlemen’s Club of the Year… the ONLY club in central Texas to receive this coveted honor.<br />"
	+ "&nbsp;&nbsp;&nbsp;&nbsp; Our lovely entertainers are known world wide as some of the most desirable women to be found anywhere.  Many of our gorgeous ladies have appeared in television shows, on magazine covers, in  adult films and even on the big screen.<br />"
	+ "<br /><b>Gourmet Cuisine</b> <br />&nbsp;&nbsp;&nbsp;&nbsp; From appetizers to entrees and desserts, our skilled chefs are ready to satisfy the most discriminating appetites. In fact, the Austin Chronicle Readers poll has voted us one of the top 35 Restaurants in all of Austin… with one of the top 10 burgers!<br />"
	+ "<br /><b>Fine Wines & Spirits</b> <br />&nbsp;&nbsp;&nbsp;&nbsp; With an extensive selection of spirits, along with the finest wines and champagnes, we have whatever your thirst desires Bourbons, Liquors, cognacs – Domestics & Imports – Sparkling Domestics & Imports – Sparkling Champagnes & Fine Wines – Mixed Drinks, Shots, Cocktails… Whatever your desire, our attentive servers and expert bartenders are ready to satisfy the most discriminating palate.<br />"
	+ "<br /><b>Ultimate Sports Bar</b> <br />&nbsp;&nbsp;&nbsp;&nbsp; Whatever your fancy, we are the ultimate destination for true sports fans. 24 gorgeous Hi-Definition Plasma screens surround you with a front row seat to all your favorite sports entertainment. With more than a dozen satellite receivers, local cable access and ALL major sports packages, you can be sure to never miss a moment of the action!<br />"
	+ "<br /><b>Gorgeous Ladies</b> <br />&nbsp;&nbsp;&nbsp;&nbsp; Our beautiful entertainers have appeared in Playboy, TAG Magazine, Hustler, Lowrider, Penthouse and many more. Many of our ladies have also appeared in TV Shows such as Friday Night Lights and in the blockbuster thriller Grindhouse. With the sexiest ladies in central Texas, each and every one of them beautiful and talented in their own unique way, the Golden Lily is proud to offer the most divers and desirable entertainment anywhere.<br /><br /><center><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">THE MOST BEAUTIFUL WOMEN IN AUSTIN ARE WAITING TO MEET YOU… TONIGHT!</span></center><br />"
	+ "</span>"
	+ "<br /><br /></body></html>";

		// Loads the string directly instead of fetching a page, with UTF-8 as its text encoding.
		webview.loadDataWithBaseURL("/",
				the_data, "text/html", "utf-8", "");

		startSlidingGallery();
	}

	// SLIDING INFINITE GALLERY
	// //////////////////////////////////////////////////////////////////
	public void startSlidingGallery() {

		thisDisplay = getWindowManager().getDefaultDisplay();
		slidingIMG_A = (ImageView) findViewById(R.id.id_slidingIMG_A);
		slidingIMG_B = (ImageView) findViewById(R.id.id_slidingIMG_B);

		timer = new Timer();
		thisTimerTask = new TimerClass();
		// Starts immediately and repeats every 16 ms on the Timer's background thread.
		timer.scheduleAtFixedRate(thisTimerTask, 0, updateMilliseconds);
	}

	@Override
	protected void onDestroy() {
		// Cancelling first stops the Timer thread from posting view changes into an activity that
		// is being destroyed.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Each tick only posts work to the UI thread, because layout() on views must run there.
	 */
	class TimerClass extends TimerTask {

		public void run() {

			// view changes must happen on the UI thread
			thisActivity.runOnUiThread(new Runnable() {

				public void run() {

					// Idle phase: 313 ticks of 16 ms (5008 ms) reach the threshold checked below,
					// about a five-second pause between slides.
					if (isSliding == false) {
						waitCounter += updateMilliseconds;
					} else if (isSliding == true) {
						if (isSwitchingTo_A == false) {

							int wiggleRoom = 10;
							// Each tick multiplies s = right + 10 by 0.87 and places the right
							// edge at 0.87·s − 10, giving an ease-out. For width 480 starting at
							// left 0: 490·0.87 − 490 = −63.7, cast to −63, then 427·0.87 − 490 =
							// −118.5, cast to −118. Targeting 10 px beyond the edge lets the slide
							// finish in a finite number of ticks.
							int slideToPOS_X = (int) ((float) (slidingIMG_A
									.getRight() + wiggleRoom) * 0.87
									- slidingIMG_A.getWidth() - wiggleRoom);
							// Reached when 0.87·s ≤ 10; A is clamped to −width, the pause resumes,
							// the roles swap, and A gets its next picture while off screen.
							if (slideToPOS_X <= -slidingIMG_A.getWidth()) {
								slideToPOS_X = -slidingIMG_A.getWidth();
								isSliding = false;
								isSwitchingTo_A = true;
								switchImg(slidingIMG_A);
							}
							slidingIMG_A.layout(slideToPOS_X, 0,
									slidingIMG_A.getWidth() + slideToPOS_X,
									slidingIMG_A.getHeight() + 0);
							// Must follow A's layout because it reads A.getRight(), so B stays
							// glued to A's new right edge.
							slidingIMG_B.layout(slidingIMG_A.getRight(), 0,
									slidingIMG_A.getRight()
											+ slidingIMG_B.getWidth(),
									slidingIMG_B.getHeight() + 0);

						} else if (isSwitchingTo_A == true) {

							int wiggleRoom = 10;
							// Mirror of the branch above with B moving out and A following on its
							// right, so the image that left first re-enters from the right.
							int slideToPOS_X = (int) ((float) (slidingIMG_B
									.getRight() + wiggleRoom) * 0.87
									- slidingIMG_B.getWidth() - wiggleRoom);
							if (slideToPOS_X <= -slidingIMG_B.getWidth()) {
								slideToPOS_X = -slidingIMG_B.getWidth();
								isSliding = false;
								isSwitchingTo_A = false;
								switchImg(slidingIMG_B);
							}
							slidingIMG_B.layout(slideToPOS_X, 0,
									slidingIMG_B.getWidth() + slideToPOS_X,
									slidingIMG_B.getHeight() + 0);
							slidingIMG_A.layout(slidingIMG_B.getRight(), 0,
									slidingIMG_B.getRight()
											+ slidingIMG_A.getWidth(),
									slidingIMG_A.getHeight() + 0);
						}
					}

					// Runs after the phase logic, so the slide begins on the next tick;
					// waitCounter is reset here.
					if (waitCounter >= 5000) {
						waitCounter = 0;
						isSliding = true;
					}
				}

				// Increments usingImgNum, then picks a picture. The sequence from 1 is 2→img_03,
				// 3→img_04, 4→img_05; then 5 hits default, which resets to 0 and shows img_01, and
				// 1→img_02 follows. The five pictures repeat forever, each set on the image that
				// is currently hidden.
				private void switchImg(ImageView thisImageview) {
					usingImgNum += 1;
					switch (usingImgNum) {
					case 1:
						thisImageview.setBackgroundDrawable(thisActivity
								.getResources().getDrawable(R.drawable.img_02));
						break;
					case 2:
						thisImageview.setBackgroundDrawable(thisActivity
								.getResources().getDrawable(R.drawable.img_03));
						break;
					case 3:
						thisImageview.setBackgroundDrawable(thisActivity
								.getResources().getDrawable(R.drawable.img_04));
						break;
					case 4:
						thisImageview.setBackgroundDrawable(thisActivity
								.getResources().getDrawable(R.drawable.img_05));
						break;
					default:
						usingImgNum = 0;
						thisImageview.setBackgroundDrawable(thisActivity
								.getResources().getDrawable(R.drawable.img_01));
						break;
					}
				}

			});
		}
	}
	// SLIDING INFINITE GALLERY
	// //////////////////////////////////////////////////////////////////
}
