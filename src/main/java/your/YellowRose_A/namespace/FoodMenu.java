/*
 * Shows a food menu screen: a transparent WebView renders a fixed HTML page, and two ImageViews
 * form a banner that slides left at intervals. onCreate loads the page and then calls
 * startSlidingGallery, which starts a Timer whose task posts one animation frame to the UI thread
 * every 16 ms. The frames share the activity's fields as a small state machine: waitCounter counts
 * idle time, isSliding marks a slide in progress, isSwitchingTo_A picks which view leaves, and
 * usingImgNum picks the next picture. onDestroy cancels the timer so frames stop.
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

public class FoodMenu extends Activity {
	// FIELDS
	Activity thisActivity = this;

    WebView webview;
	Display thisDisplay;
	/**
	 * Created in startSlidingGallery and cancelled in onDestroy; its thread only posts work, it
	 * never touches views itself.
	 */
	Timer timer;
	TimerTask thisTimerTask;
	
	/**
	 * True while a slide is running; cleared when the outgoing view has fully left, and set again
	 * once the idle wait ends.
	 */
	boolean isSliding 			= false;
	/**
	 * Direction of the current slide: false moves A out with B following, true moves B out with A
	 * following; it flips at the end of each slide.
	 */
	boolean isSwitchingTo_A 	= false;
	int slidingSpeed 			= 4;
	/**
	 * Idle time in ms since the last slide ended, grown by updateMilliseconds per tick; a slide
	 * starts at 5000, which with 16 ms ticks is 313 ticks (5008 ms).
	 */
	int waitCounter 			= 0;
	/**
	 * Timer period in ms, about 60 frames per second; it is also the amount added to waitCounter
	 * per tick, so the wait stays near 5 s if the period changes.
	 */
	int updateMilliseconds 		= 16;
	/**
	 * Index used by switchImg, incremented before use, so the first swap shows img_03 and the
	 * cycle runs img_03, img_04, img_05, img_01, img_02.
	 */
	int usingImgNum = 1;
	
	/**
	 * The two banner views; each frame places the incoming one directly right of the outgoing one
	 * so they move as one strip.
	 */
	ImageView slidingIMG_A;
	ImageView slidingIMG_B;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_foodmenu);
        
        Button btn_returnToHome = (Button) findViewById(R.id.id_btn_back);
        // Starts the home activity on top of this one; this activity is not finished here, so it
        // stays in the back stack and its timer keeps running until onDestroy.
        btn_returnToHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(FoodMenu.this, YellowRose_AActivity.class));
			}
		});

        // WEBVIEW
        webview = (WebView) findViewById(R.id.id_webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Transparent so the layout's background shows through, matching the transparent body
        // background set in the HTML.
        webview.setBackgroundColor(Color.TRANSPARENT);
        
        // Opening half of the page: it opens html and body and holds the heading and introduction;
        // the closing tags are appended only at load time.
        String frontWebViewString = "<html>"
        	+ "<body style=\"color: #000000; background-color: transparent; font-family: Helvetica; font-size: 14pt; margin:0px; word-wrap: break-word;\">"
        	+ "<br /><br /><br /><br />"
        	+ "<center><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">Food Menu</span></center><br />"
        	+ "<span style=\"background-color:#ffff00\">&nbsp;&nbsp;&nbsp;&nbsp; For over 28 years, we have been the most widely recognized Gentlemen\u2019s Club in central Texas. In fact, we were recently nominated by Exotic Dancer Magazine as  2007 Gentlemen\u2019s Club of the Year\u2026 the ONLY club in central Texas to receive this coveted honor.<br />&nbsp;&nbsp;&nbsp;&nbsp; Our lovely entertainers are known world wide as some of the most desirable women to be found anywhere.  Many of our gorgeous ladies have appeared in television shows, on magazine covers, in  adult films and even on the big screen.<br /></span>"
        	;
        
        // Menu half: two sections, each a heading followed by one full-width table per dish, name
        // left-aligned and price right-aligned in larger type; each row is its own table, so rows
        // never share column widths.
        String backWebViewString = //main bussness
        	"<br /><br /><br />"
        	
        	//SPECIALS 
        	+ "<span style=\"background-color:#ffff00\"><b>SPECIALS (from 11am to 4pm)</b></span>"
        	+ "<br /><br />"
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Burgundy Ranch Steak with 2 sides</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$5.99</span></td></tr></table>"
        	+ "<br />"
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Grilled Chicken Salad</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$5.99</span></td></tr></table>"
        	+ "<br />"
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Steak Finger Basket</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$4.99</span></td></tr></table>"
        	+ "<br />"
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Chicken Diablos</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$4.99</span></td></tr></table>"
        	+ "<br />"
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">MONDAY \u2013 Lemon Pepper Chicken Breast</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$6.95</span></td></tr></table>"
        	+ "<br />"
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">TUESDAY \u2013 Grilled Tilapia</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$6.95</span></td></tr></table>"
        	+ "<br />"    	
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">WEDNESDAY \u2013 Chicken Fried Steak</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$6.95</span></td></tr></table>"
        	+ "<br />"    	
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">THURSDAY \u2013 Creamy Cajun Chicken Pasta</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$6.95</span></td></tr></table>"
        	+ "<br />"    	
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">FRIDAY \u2013 10oz Texas Ribeye</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$13.95</span></td></tr></table>"
        	+ "<br />"    	
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">SATURDAY & SUNDAY \u2013 Rose Burger</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$4.95</span></td></tr></table>"
        	
    		 
    		
    		//FROM THE MENU
    		+ "<br /><br /><br />"
    		+ "<span style=\"background-color:#ffff00\"><b>FROM THE MENU</b></span>"
        	+ "<br /><br />"
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Burger Basket with Chocolate or Vanilla Shake</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$9.95</span></td></tr></table>"
        	+ "<br />"  
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Mini Rose Cheeseburger Basket (Two or Four)</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$4.95/$7.95</span></td></tr></table>"
        	+ "<br />"  
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Chicken Diablos</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$7.95</span></td></tr></table>"
        	+ "<br />"  
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Creamy Cajun Chicken Pasta</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$9.95</span></td></tr></table>"
        	+ "<br />"  
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Chicken Fried Steak</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$8.95</span></td></tr></table>"
        	+ "<br />"  
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Burgundy Ranch Steak & Shrimp</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$10.95</span></td></tr></table>"
        	+ "<br />"  
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">10oz Texas Ribeye</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$18.95</span></td></tr></table>"
        	+ "<br />"  
        	
        	+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td align=\"left\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 14pt;\">Beef or Chicken Enchilada Plate</span></td><td align=\"right\" valign=\"top\"><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">$9.95</span></td></tr></table>"
        	
        	
        	
        	+ "<br /><br /><br />"
        ;
        
        
        // The three pieces must be joined in this order for the tags to balance; the page is
        // loaded as data with "/" as the base for resolving relative links and an empty history
        // URL.
        webview.loadDataWithBaseURL("/", frontWebViewString + backWebViewString + "</body></html>", "text/html", "utf-8", "");
        
        
        // Must follow setContentView, because startSlidingGallery looks up the banner views in
        // this layout and would otherwise get null.
        startSlidingGallery();
    }
    
    
    // SLIDING GALLERY
    public void startSlidingGallery() {
    	thisDisplay = getWindowManager().getDefaultDisplay();
    	slidingIMG_A = (ImageView) findViewById( R.id.id_slidingIMG_A );
    	slidingIMG_B = (ImageView) findViewById( R.id.id_slidingIMG_B );
    	timer = new Timer();
		thisTimerTask = new TimerClass(); 
		// Delay 0 runs the first tick at once; with fixed-rate scheduling, ticks that fall behind
		// are run in quick succession, so the banner can jump several frames at once.
		timer.scheduleAtFixedRate(thisTimerTask, 0, updateMilliseconds); 
    }

    @Override
    protected void onDestroy() {
		// Stops the background timer thread; without this it would keep posting frames to the
		// views of a destroyed activity.
		timer.cancel();
		super.onDestroy();
    }
    
    
	/**
	 * Runs on the Timer's own thread and only forwards work: every view change and state update
	 * happens inside the posted Runnable, so the shared fields are only touched on the UI thread.
	 */
	class TimerClass extends TimerTask { 
		 @Override 
		 public void run() {
			thisActivity.runOnUiThread(new Runnable() { 
			    public void run() {

			    // Idle phase: only time is counted, and the views stay where the last slide left
			    // them.
			    if (!isSliding) {
			    	waitCounter += updateMilliseconds;
	
				} else if (isSliding) {
					if (!isSwitchingTo_A) {
						int wiggleRoom = 10;
						// Ease-out: A's right edge moves to 0.87 of (right + 10) minus 10. Example
						// with width 320 from left 0: right 320 gives 330 * 0.87 - 330 = -42.9,
						// cast to -42; then right 278 gives 288 * 0.87 - 330 = -79.44, cast to
						// -79. The right edge tends toward -10, so left passes -width after a
						// finite number of frames.
						int slideToPOS_X = (int) (((float)(slidingIMG_A.getRight() + wiggleRoom) * 0.87) - slidingIMG_A.getWidth() - wiggleRoom);
						
						// Once A is fully past the left edge it is clamped to exactly -width so B
						// lands at x 0; the slide stops, the direction flips, and A gets its next
						// picture while hidden.
						if (slideToPOS_X <= 0 - slidingIMG_A.getWidth()) {
							slideToPOS_X = 0 - slidingIMG_A.getWidth();
							isSliding = false;
							isSwitchingTo_A = true;
							switchImg(slidingIMG_A);
						} 
						
						// layout is set directly each frame with top 0 and the view's own size, so
						// only the horizontal position changes.
						slidingIMG_A.layout(slideToPOS_X,
								0, slideToPOS_X + slidingIMG_A.getWidth(), 0+slidingIMG_A.getHeight());
						// B's left edge is pinned to A's right edge, so B follows A in and ends at
						// 0 after the clamp.
						slidingIMG_B.layout((slideToPOS_X+slidingIMG_A.getWidth()),
								0, (slideToPOS_X+slidingIMG_A.getWidth()) + slidingIMG_B.getWidth(), 0+slidingIMG_B.getHeight());
						
					} else if (isSwitchingTo_A) {
						int wiggleRoom = 10;
						// Mirror of the branch above with the roles swapped: B leaves with the
						// same easing and A follows it in from the right.
						int slideToPOS_X = (int) (((float)(slidingIMG_B.getRight() + wiggleRoom) * 0.87) - slidingIMG_B.getWidth() - wiggleRoom);
						
						if (slideToPOS_X <= 0 - slidingIMG_B.getWidth()) {
							slideToPOS_X = 0 - slidingIMG_B.getWidth();
							isSliding = false;
							isSwitchingTo_A = false;
							switchImg(slidingIMG_B);
						}
						slidingIMG_B.layout(slideToPOS_X,
								0, slideToPOS_X + slidingIMG_B.getWidth(), 0+slidingIMG_B.getHeight());
						slidingIMG_A.layout((slideToPOS_X+slidingIMG_B.getWidth()),
								0, (slideToPOS_X+slidingIMG_B.getWidth()) + slidingIMG_A.getWidth(), 0+slidingIMG_A.getHeight());
						
					}
				}
			    // Checked after the sliding code, so a slide begins on the tick after the wait
			    // reaches 5000 ms; waitCounter only grows while idle, so the count restarts from
			    // when the last slide ended.
			    if (waitCounter >= 5000) {
			    	waitCounter = 0;
			    	isSliding = true;
			    }
			    

			    } // run
			    
			    
			 	// Advances usingImgNum and sets the matching drawable as the background of the
			 	// view that just left the screen; values 1 to 4 map to img_02 to img_05, and any
			 	// other value resets the index to 0 and shows img_01, so the five pictures repeat
			 	// in order.
			 	private void switchImg(ImageView thisImageview) {
			 		usingImgNum++;
				 	switch (usingImgNum) {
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
			 	
			}); // runOnUiThread

		 } // TimerTask.run
	 } // TimerClass()
    
    
}
