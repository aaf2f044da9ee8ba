/*
 * Lists the weekly drink, dance and food specials in an HTML page shown by a transparent WebView,
 * with a back button to the home activity. Below the page content, two ImageViews form a banner: a
 * Timer fires every 16 ms, each tick is run on the UI thread, and after about five seconds of
 * waiting the visible image eases off to the left while the other follows it in. When the outgoing
 * image is fully hidden it receives the next of five pictures, and the roles of the two images
 * swap for the next slide.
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

public class Events extends Activity {	
	ImageView slidingIMG_A, slidingIMG_B;
	WebView webview;	
	Timer timer;
	TimerTask thisTimerTask;
	Activity thisActivity = this;
	Display thisDisplay;	
	boolean isSliding = false, isSwitchingTo_A = false;
	int slidingSpeed = 4;
	/**
	 * A tick adds updateMilliseconds to waitCounter only while idle; the slide starts once it
	 * reaches 5000.
	 */
	int waitCounter = 0, updateMilliseconds = 16;
	int usingImgNum = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_events);
        
        Button btn_returnToHome = (Button) findViewById(R.id.id_btn_back);
        btn_returnToHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Events.this, YellowRose_AActivity.class));
			}
		});
        
        webview = (WebView) findViewById(R.id.id_webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(Color.TRANSPARENT);
        // The body and WebView backgrounds are both transparent so the layout behind the text
        // stays visible.
        webview.loadDataWithBaseURL("/", "" +
        		"<html><body style=\"color: #000000; background-color: transparent; font-family: Helvetica; " +
        		"font-size: 14pt; margin:0px; word-wrap: break-word;\">" +
        		"<br /><br /><br /><br />" +
        		"<center><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">" +
        		"Events & Specials</span></center>" +
        		"<br /><br /><br />" +
				"<span style=\"background-color:#ffff00\"><b>Monday - Friday 5pm - 8pm</b><br /><br />" +
				"$5 Most Calls & Premiums<br />" +
				"$4 Well Drinks<br />" +
				"$3.75 Most Domestics<br />" +
				"1/2 Priced Appetizers<br /><br /><br /><br />" +
				"<b>Monday - Friday 8pm - 9pm</b><br /><br />" +
				"2 for 1 Table Dances<br /><br /><br /><br />" +
				"<b>Troublemaker Tuesdays</b><br /><br />" +
				"2 for 1 Table Dances 11am - 10pm<br /><br /><br /><br />" +
				"<b>Famous Friday Feast</b><br /><br />" +
				"Free All You Can Eat Buffet<br />" +
				"From 11am - 2pm with coupon<br />" +
				"<br /><br /><br />" +
				"<b>Sunday & Monday</b><br /><br />" +
				"Service Industry Nights<br />" +
				"No Cover & Drink Specials<br />" + 
				"For All Our Service Industry Favorites!<br /><br /><br /><br />" +
				"</span>" +
        		"<br /><br /></body></html>", "text/html", "utf-8", "");
        
    	// Runs last, after the views it needs exist.
    	startSlidingGallery();
    }

	
    public void startSlidingGallery() {
    	thisDisplay = getWindowManager().getDefaultDisplay();
    	slidingIMG_A = (ImageView) findViewById(R.id.id_slidingIMG_A);
    	slidingIMG_B = (ImageView) findViewById(R.id.id_slidingIMG_B);
    	    	
    	timer = new Timer();
		thisTimerTask = new TimerClass();
		// Ticks every 16 ms from now on until the timer is cancelled.
		timer.scheduleAtFixedRate(thisTimerTask, 0, updateMilliseconds);
    }

    @Override
    protected void onDestroy() {
		// Without this the timer would keep posting work after the activity is gone.
		timer.cancel();
		super.onDestroy();
    }
    
    class TimerClass extends TimerTask {
    	public void run() {
    		// Only the UI thread may move views, so each tick hops there.
    		thisActivity.runOnUiThread(new Runnable() {
    			public void run() {
            		if(!isSliding) {               		
                		waitCounter += updateMilliseconds;
                	}            		
                	else if(isSliding) {                		
                		if(!isSwitchingTo_A) {
            				int wiggleRoom = 10;
            				// Eased step: with width 320 and A at 0, 330*0.87-330 = -42.9, cut to
            				// -42; next, 288*0.87-330 = -79.44, giving -79. Each step keeps 87% of
            				// the remaining gap to 10 px past the left edge.
            				int slideToPOS_X = (int)((float)(slidingIMG_A.getRight()+wiggleRoom) * 0.87 - slidingIMG_A.getWidth() - wiggleRoom);			
            				
            				// Reaching -width ends the slide: A is clamped, waiting resumes, B
            				// moves next, and A gets a new picture off screen.
            				if(slideToPOS_X <= -slidingIMG_A.getWidth()) {            					 
            					slideToPOS_X = -slidingIMG_A.getWidth();
            					isSliding = false;
            					isSwitchingTo_A = true;
            					switchImg(slidingIMG_A); 
            				}   				
            				
            				slidingIMG_A.layout(slideToPOS_X, 0, slideToPOS_X + slidingIMG_A.getWidth(), 0 + slidingIMG_A.getHeight());
            				// B is placed right after A so no gap opens between them.
            				slidingIMG_B.layout(slidingIMG_A.getRight(), 0, slidingIMG_A.getRight() + slidingIMG_B.getWidth(), 0 + slidingIMG_B.getHeight());
            			}
            			else if(isSwitchingTo_A) {
            				int wiggleRoom = 10;
            				// Mirror case: B leaves, and A, now holding the new picture, follows
            				// it in.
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
                	// During a slide the counter is frozen, so it stays below 5000 until the next
                	// wait.
                	if(waitCounter >= 5000) {
                		waitCounter = 0;
                		isSliding = true;
                	}
        		}
        		// Increments first, then picks: values 1 to 4 give img_02 to img_05, and any other
        		// value resets the counter to 0 and shows img_01, so five calls complete a cycle.
        		private void switchImg(ImageView thisImageview) {
        			usingImgNum++;
					switch(usingImgNum){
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
