/*
 * Shows a screen with two switchable panes and a two-image gallery that slides sideways by itself.
 * One pane is a list of titles from a parsed feed and the other is a WebView on a fixed page.
 * onCreate wires the back and pane buttons, fills the list through loadTwitterFeed, then starts a
 * Timer whose task hops onto the UI thread every 16 ms. The pane buttons share only
 * isViewingTwitter, which decides which pane is visible and which background is drawn. The timer
 * task reads and writes the gallery fields on the UI thread, alternating a five-second pause with
 * an eased slide.
 */
package your.YellowRose_A.namespace;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdania.yellowrose.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends ListActivity so that setListAdapter drives the ListView with id android.R.id.list, which
 * the layout must contain.
 */
public class SocialMedia extends ListActivity {

	// app values
	ListView thisListView;
	WebView webview;
	Button btn_twitter;
	Button btn_facebook;
	ImageView bg_socialmedia;

	String webURL = "http://www.facebook.com/example.page";
	/**
	 * Starts true to match the initial state set in onCreate: list visible, WebView invisible.
	 */
	boolean isViewingTwitter = true;
	/**
	 * Kept so the timer task can post work back to this activity's UI thread.
	 */
	Activity thisActivity = this;

	ImageView slidingIMG_A, slidingIMG_B;
	Timer timer;
	TimerTask thisTimerTask;
	boolean isSliding = false;
	/**
	 * False means image A is the one on screen and moves out next; true means B is.
	 */
	boolean isSwitchingTo_A = false;
	int slidingSpeed = 4;
	/**
	 * Milliseconds spent idle since the last slide ended; grows by updateMilliseconds per tick
	 * only while not sliding.
	 */
	int waitCounter = 0;
	int updateMilliseconds = 16;	// about 60 frames per second, in ms
	/**
	 * Index into the five-picture cycle used by switchImg; starts at 1, so the first switch shows
	 * img_03.
	 */
	int usingImgNum = 1;
	Display thisDisplay;
	
	private List<Helper_Message> messages;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_socialmedia);
		
		// BUTTON LISTENERS
		// BACK
		Button btn_returnToHome = (Button)findViewById(R.id.id_btn_back);
		// Starts the home activity rather than finishing this one.
		btn_returnToHome.setOnClickListener(
				new Button.OnClickListener(){
					public void onClick(View v) {
						SocialMedia.this.startActivity(new Intent(SocialMedia.this, YellowRose_AActivity.class));
					}
				}
		);


		// LISTVIEW  /////////////////////////////////////////////////////////////
		bg_socialmedia = (ImageView) findViewById(R.id.id_bg);
		thisListView = (ListView)this.findViewById(android.R.id.list);
		
		// WEBVIEW ///////////////////////////////////////////////////////////////
		webview = (WebView) findViewById(R.id.id_webview);
		
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.setBackgroundColor(Color.TRANSPARENT);
		
		webview.loadUrl(webURL);
		webview.setWebViewClient(new Handler_WebViewClient());
		// The page loads while hidden, so it is ready when the facebook button reveals it.
		webview.setVisibility(View.INVISIBLE);


		btn_twitter = (Button)findViewById(R.id.id_btn_twitter);
		btn_twitter.setOnClickListener(
				new Button.OnClickListener(){
					public void onClick(View v) {
						// Guard so repeated taps on the active pane do nothing; each button flips
						// the flag only when the other pane is showing.
						if(!isViewingTwitter){
							isViewingTwitter = true;
							thisListView.setVisibility(View.VISIBLE);
							webview.setVisibility(View.INVISIBLE);
							bg_socialmedia.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_socialmedia_twitter));
						}
					}
				}
		);

		btn_facebook = (Button)findViewById(R.id.id_btn_facebook);
		btn_facebook.setOnClickListener(
				new Button.OnClickListener(){
					public void onClick(View v) {
						if(isViewingTwitter){
							isViewingTwitter = false;
							thisListView.setVisibility(View.INVISIBLE);
							webview.setVisibility(View.VISIBLE);
							bg_socialmedia.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_socialmedia_facebook));
						}
					}
				}
		);
		
		// The list is filled before the gallery timer starts, and both happen within onCreate.
		loadTwitterFeed();
		
		startSlidingGallery();
	}
	
	
	
	/**
	 * Turns each parsed message into its title string, because the ArrayAdapter with
	 * layout_listrow displays plain strings in list order.
	 */
	private void loadTwitterFeed() {
		
		try
		{			
			//get our feed
			Helper_BaseFeedParser parser = new Helper_BaseFeedParser();
			messages = parser.parse();
			
			//transform details into list (to work with arrayadapter)
			List<String> titles = new ArrayList<String>(messages.size());					
			for (Helper_Message msg : messages)
			{
				titles.add(msg.getTitle());
			}
	
			//array adapter creation
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_listrow, titles);
	
			//add to listactivity
			setListAdapter(adapter);
		}
		
		catch(Throwable t)
		{
			// Any failure from parse, or a null list making size() throw, is caught here and
			// logged, so no adapter is set and the screen still opens.
			Log.w("SocialMedia", "Feed not loaded.", t);
		}
		
	}
	


	// SLIDING INFINITE GALLERY //////////////////////////////////////////////////////////////////
	public void startSlidingGallery() {

		thisDisplay = getWindowManager().getDefaultDisplay();
		slidingIMG_A = (ImageView)findViewById(R.id.id_slidingIMG_A);
		slidingIMG_B = (ImageView)findViewById(R.id.id_slidingIMG_B);

		timer = new Timer();
		thisTimerTask = new TimerClass();
		// No initial delay and a period of 16 ms; the task runs on the Timer's own thread, not the
		// UI thread.
		timer.scheduleAtFixedRate(thisTimerTask,0,updateMilliseconds);
	}

	@Override
	protected void onDestroy() {
		// Stops further ticks, which would otherwise keep posting layout changes to a destroyed
		// activity from the Timer thread.
		timer.cancel();
		super.onDestroy();
	}
	
	class TimerClass extends TimerTask {

		public void run() {

			// view changes must happen on the UI thread
			thisActivity.runOnUiThread(new Runnable() {

				public void run() {

					// Idle phase: the threshold check below starts a slide after 313 ticks (313 ×
					// 16 = 5008 ms), roughly five seconds.
					if (isSliding == false) {
						waitCounter += updateMilliseconds;
					}
					else if (isSliding == true) {
						if (isSwitchingTo_A == false) {

							int wiggleRoom = 10; 

							// Eased step: with s = right + wiggleRoom, the new right edge is
							// 0.87·s − 10, so s shrinks 13% per tick, fast at first and slow near
							// the end. Width 480 from left 0 gives (490)·0.87 − 490 = −63.7, cast
							// to −63; the next tick gives 427·0.87 − 490 = −118.5, cast to −118.
							// Aiming 10 px past the edge lets the position actually reach −width.
							int slideToPOS_X = (int) ((float) (slidingIMG_A.getRight()+wiggleRoom) * 0.87 - slidingIMG_A.getWidth() - wiggleRoom);
							// True once 0.87·s ≤ 10 (s about 11.5 or less); A is clamped to
							// exactly −width, the pause restarts, the next slide moves B, and A
							// takes its next picture while hidden.
							if (slideToPOS_X <= -slidingIMG_A.getWidth()) {
								slideToPOS_X = -slidingIMG_A.getWidth();
								isSliding = false;
								isSwitchingTo_A = true;
								switchImg(slidingIMG_A);
							}
							slidingIMG_A.layout(slideToPOS_X, 0, slidingIMG_A.getWidth() + slideToPOS_X, slidingIMG_A.getHeight() + 0);
							// Placed after A's layout because it reads A's new right edge, keeping
							// B flush against A with no gap.
							slidingIMG_B.layout(slidingIMG_A.getRight(), 0, slidingIMG_A.getRight() + slidingIMG_B.getWidth(), slidingIMG_B.getHeight() + 0);

						}
						else if (isSwitchingTo_A == true) {

							int wiggleRoom = 10;
							
							int slideToPOS_X = (int) ((float) (slidingIMG_B.getRight()+wiggleRoom) * 0.87 - slidingIMG_B.getWidth() - wiggleRoom);
							if (slideToPOS_X <= -slidingIMG_B.getWidth()) {
								slideToPOS_X = -slidingIMG_B.getWidth();
								isSliding = false;
								isSwitchingTo_A = false;
								switchImg(slidingIMG_B);
							}
							slidingIMG_B.layout(slideToPOS_X, 0, slidingIMG_B.getWidth() + slideToPOS_X, slidingIMG_B.getHeight() + 0);
							slidingIMG_A.layout(slidingIMG_B.getRight(), 0, slidingIMG_B.getRight() + slidingIMG_A.getWidth(), slidingIMG_A.getHeight() + 0);
						}	
					}

					// Checked after the branch above, so sliding begins on the following tick.
					if (waitCounter >= 5000) {
						waitCounter = 0;
						isSliding = true;
					}
				}

				// Advances usingImgNum and sets a picture on the image that has just gone off
				// screen, before it re-enters from the right. From 1 the calls go 2→img_03,
				// 3→img_04, 4→img_05; 5 falls to default, resets to 0 and shows img_01; then
				// 1→img_02, so five pictures repeat.
				private void switchImg(ImageView thisImageview) {
					usingImgNum += 1;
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

			});
		}
	}
	// SLIDING INFINITE GALLERY //////////////////////////////////////////////////////////////////

	private class Handler_WebViewClient extends WebViewClient 
	{
	    /**
	     * Returning true after loading the URL here keeps link navigation inside this WebView
	     * instead of handing it to another app.
	     */
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        view.loadUrl(url);
	        return true;
	    }
	}
}
