/*
 * Shows the bachelor party packages as an inline HTML page in a WebView, above a banner of two
 * images that slide left in turn every few seconds. onCreate sets the layout, points the back
 * button at the home activity, loads the page and then starts the gallery. A java.util.Timer ticks
 * every 16 ms and posts each tick to the UI thread, where the shared fields isSliding,
 * isSwitchingTo_A, waitCounter and usingImgNum are read and changed; onDestroy cancels the timer.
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

public class BachelorParties extends Activity {	
	ImageView slidingIMG_A, slidingIMG_B;
	WebView webview;	
	Timer timer;
	TimerTask thisTimerTask;
	Activity thisActivity = this;
	Display thisDisplay;	
	/**
	 * isSliding separates waiting from moving; isSwitchingTo_A picks the image that leaves: false
	 * means A slides out with B trailing, true means B slides out with A trailing.
	 */
	boolean isSliding = false, isSwitchingTo_A = false;
	int slidingSpeed = 4;
	/**
	 * waitCounter adds 16 nominal milliseconds per idle tick, so it reaches 5000 after 313 ticks,
	 * roughly five seconds.
	 */
	int waitCounter = 0, updateMilliseconds = 16;
	int usingImgNum = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bachelorparties);
        
        Button btn_returnToHome = (Button) findViewById(R.id.id_btn_back);
        btn_returnToHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(BachelorParties.this, YellowRose_AActivity.class));
			}
		});
        
        webview = (WebView) findViewById(R.id.id_webview);
        webview.getSettings().setJavaScriptEnabled(true);            
        webview.setBackgroundColor(Color.TRANSPARENT);
        // Images use absolute android_asset URLs, so the "/" base URL does not affect them. The
        // transparent background and body let the layout behind show through.
        webview.loadDataWithBaseURL("/", "" +        			
        		"<html><body style=\"color: #000000; background-color: transparent; font-family: Helvetica; " +
        		"font-size: 14pt; margin:0px; word-wrap: break-word;\">" +
        		"<br /><br /><br /><br />" +
        		"<center><span style=\"font-family: Helvetica; background-color:#ffff00; font-size: 20pt;\">" +
        		"Bachelor Parties</span></center>" +
        		"<br /><br /><br /><br />" +
				"<span style=\"background-color:#ffff00\"><b>Big Baller Package</b><br />" +
				"<center><img src=\"file:///android_asset/img_bigballerpackage.jpg\" width=\"100%\" border=\"0\"></center>" +
        		"&bull; 4 Bottle Service Package<br />" +
        		"&bull; 2 Bottles House Champagne<br />" +
        		"&bull; 2 Cases (48) Beers (Import or Domestic)<br />" +
				"&bull; Bachelor Party Stage Show (2 Lovely Ladies for 2 Songs on Stage)<br />" +
				"<b>$1500 valued at $2200</b>" +
				"<br /><br /><br />" +        		
				"<b>Platinum Package</b><br />" +
				"<center><img src=\"file:///android_asset/img_platinumpackage.jpg\" width=\"100%\" border=\"0\"></center>" +
        		"&bull; 2 Bottle Service Package<br />" +
        		"&bull; 1 Bottle House Champagne<br />" +
        		"&bull; 1 Case (24) Beers (Import or Domestic)<br />" +
				"&bull; Bachelor Party Stage Show (2 Lovely Ladies for 2 Songs on Stage)<br />" +
				"<b>$750 valued at $1200</b>" +
				"<br /><br /><br />" +
				"<b>Silver Package</b><br />" +
				"<center><img src=\"file:///android_asset/img_silverpackage.jpg\" width=\"100%\" border=\"0\"></center>" +
        		"&bull; 1 Bottle Service Package<br />" +
        		"&bull; 1 Bottle House Champagne<br />" +
				"&bull; 1 Case (24) Beers (Import or Domestic)<br />" +
				"<b>$500 valued at $750</b>" +
				"<br />" +
				"</span>" +		
        		"<br /><br /></body></html>", "text/html", "utf-8", "");
        
    	// Must follow setContentView, because the gallery looks up the two image views in that
    	// layout.
    	startSlidingGallery();    	
    }
    
    public void startSlidingGallery() {
    	thisDisplay = getWindowManager().getDefaultDisplay();
    	slidingIMG_A = (ImageView) findViewById(R.id.id_slidingIMG_A);
    	slidingIMG_B = (ImageView) findViewById(R.id.id_slidingIMG_B);
    	    	
    	timer = new Timer();
		thisTimerTask = new TimerClass();
		// Zero delay and a 16 ms fixed-rate period give about 60 ticks a second, run on the
		// Timer's own thread.
		timer.scheduleAtFixedRate(thisTimerTask, 0, updateMilliseconds);
    }

    @Override
    protected void onDestroy() {
		// Stops further ticks, so no more work is posted against this activity's views.
		timer.cancel();
		super.onDestroy();
    }
    
    class TimerClass extends TimerTask {
    	public void run() {
    		// Views may only be moved on the UI thread, so each tick's work is posted there, and
    		// the shared fields are only changed on that thread.
    		thisActivity.runOnUiThread(new Runnable(){
    			public void run() {
            		if(!isSliding) {
                		waitCounter += updateMilliseconds;
                	}            		
                	else if(isSliding) {
                		if(!isSwitchingTo_A) {
            				int wiggleRoom = 10;
            				// Eases A leftward: the gap between A's right edge and -10 shrinks by
            				// 13% per tick. With width 480 and A at 0: 490*0.87-490 = -63.7, cut
            				// to -63; the next tick gives -118. The limit lies 10 px past -width,
            				// so the test below is met.
            				int slideToPOS_X = (int)((float)(slidingIMG_A.getRight()+wiggleRoom) * 0.87 - slidingIMG_A.getWidth() - wiggleRoom);            				
            				
            				// Once A is fully off screen it is pinned at -width, the wait
            				// restarts, the next slide will move B, and A takes the next picture
            				// while hidden.
            				if(slideToPOS_X <= -slidingIMG_A.getWidth()) {           					
            					slideToPOS_X = -slidingIMG_A.getWidth();
            					isSliding = false;
            					isSwitchingTo_A = true;
            					switchImg(slidingIMG_A);
            				}
            				
            				slidingIMG_A.layout(slideToPOS_X, 0, slideToPOS_X + slidingIMG_A.getWidth(), 0 + slidingIMG_A.getHeight());
            				// B is laid out flush with A's new right edge, so the pair moves as
            				// one strip.
            				slidingIMG_B.layout(slidingIMG_A.getRight(), 0, slidingIMG_A.getRight() + slidingIMG_B.getWidth(), 0 + slidingIMG_B.getHeight());
            			}
            			else if(isSwitchingTo_A) {
            				int wiggleRoom = 10;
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
                	// While sliding the counter does not grow, so each slide needs a full idle
                	// wait first.
                	if(waitCounter >= 5000) {
                		waitCounter = 0;
                		isSliding = true;
                	}            	
        		}
        		// Cycles five drawables. From the start value 1 the calls give img_03, img_04,
        		// img_05; then 5 hits default, which resets to 0 and shows img_01, and the next
        		// call gives img_02.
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
