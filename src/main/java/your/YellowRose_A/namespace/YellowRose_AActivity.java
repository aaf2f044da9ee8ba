/*
 * Runs the home screen. Six buttons each open another activity, and a seventh asks for
 * confirmation in a dialog before placing a phone call. Two image views take turns sliding left as
 * a timed gallery. onCreate wires the buttons and then calls startSlidingGallery, which starts a
 * fixed-rate Timer whose task posts each tick to the UI thread, so the shared flags, counters and
 * view layouts are changed only there. Each tick either counts idle time or moves the leading
 * image one step, and once that image is off screen its drawable is replaced and the two views
 * swap roles.
 */
package your.YellowRose_A.namespace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obdania.yellowrose.R;

import java.util.Timer;
import java.util.TimerTask;

public class YellowRose_AActivity extends Activity {
    Button btn_theclub;
    Button btn_entertainers;
    Button btn_foodmenu;
    Button btn_events;
    Button btn_socialmedia;
    Button btn_bachelorparties;
    Button btn_call;
    
    TimerTask thisTimerTask;
    Timer timer;
    ImageView slidingIMG_A;
    ImageView slidingIMG_B;
    /**
     * Outer activity reference the timer task uses to reach runOnUiThread and resources.
     */
    Activity thisActivity = this;
    Display thisDisplay;
    
    /**
     * True while a slide is in progress; while false, ticks add to waitCounter instead of moving
     * views.
     */
    boolean isSliding=false;
    /**
     * Chooses the lead view: false means A slides out with B following, true means B leads and A
     * follows.
     */
    boolean isSwitchingTo_A=false;
    int slidingSpeed=4;
    /**
     * Idle milliseconds, raised by updateMilliseconds per tick; at 16 ms it reaches 5000 after 313
     * ticks, about five seconds.
     */
    int waitCounter = 0;
    int updateMilliseconds = 16;
    /**
     * Position in switchImg's five-image cycle; it is incremented before use, so starting at 1 the
     * first swap loads img_03.
     */
    int usingImgNum = 1;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        //SETUP BUTTONS
        btn_theclub=(Button) findViewById(R.id.id_btn_theclub);
        btn_entertainers=(Button) findViewById(R.id.id_btn_entertainers);
        btn_foodmenu=(Button) findViewById(R.id.id_btn_foodmenu);
        btn_events=(Button)findViewById(R.id.id_btn_events);
        btn_socialmedia=(Button) findViewById(R.id.id_btn_socialmedia);
        btn_bachelorparties=(Button) findViewById(R.id.id_btn_bachelorparties);
        btn_call=(Button) findViewById(R.id.id_btn_call);
        
        //SETUP BUTTON ACTIONS AND TOUCHES
        btn_theclub.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				startActivity(new Intent (YellowRose_AActivity.this,TheClub.class));	
			}
		});
        
        btn_entertainers.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				startActivity(new Intent (YellowRose_AActivity.this,Entertainers.class));	
			}
		});
        
        btn_foodmenu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				startActivity(new Intent (YellowRose_AActivity.this,FoodMenu.class));	
			}
		});
        
        btn_events.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				startActivity(new Intent (YellowRose_AActivity.this,Events.class));	
			}
		});
        
        btn_socialmedia.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				startActivity(new Intent (YellowRose_AActivity.this,SocialMedia.class));	
			}
		});
        
        btn_bachelorparties.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				startActivity(new Intent (YellowRose_AActivity.this,BachelorParties.class));	
			}
		});
        
        btn_call.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
			    // Declared final because both button listeners below capture it.
			    final Dialog dialog = new Dialog(YellowRose_AActivity.this);
			    dialog.setContentView(R.layout.dialog_alertphonecall);
			    
			    Button Nobutton = (Button) dialog.findViewById(R.id.nobutton);
	            Nobutton.setOnClickListener(new View.OnClickListener() {
	              @Override
	              public void onClick(View v) {
	                dialog.cancel();
	              }
	            });
	            
	            Button Yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
	            Yesbutton.setOnClickListener(new View.OnClickListener() {
	              @Override
	              public void onClick(View v) {
	  	            // ACTION_CALL dials at once without showing the dialer, which is why the
	  	            // dialog asks first; the platform requires the CALL_PHONE permission for it.
	  	            Intent dialer = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5555550100"));
		            startActivity(dialer);
	              }
	            });
	            
	            dialog.show();
			}
		});      
        
        startSlidingGallery();
    }

    public void startSlidingGallery(){
    	  thisDisplay = getWindowManager().getDefaultDisplay();
    	  slidingIMG_A = (ImageView) findViewById(R.id.id_slidingIMG_A);
    	  slidingIMG_B = (ImageView) findViewById(R.id.id_slidingIMG_B);
    	  
    	  // A zero delay runs the first tick immediately, and fixed-rate scheduling keeps ticks
    	  // about 16 ms apart; the timer thread may not touch views, hence runOnUiThread in the
    	  // task.
    	  timer = new Timer();
    	  thisTimerTask = new TimerClass();
    	  timer.scheduleAtFixedRate(thisTimerTask, 0, updateMilliseconds);
    }

    @Override
    protected void onDestroy() {
    	  // Stops the timer thread so no more ticks post layout work to a destroyed activity.
    	  timer.cancel();
    	  super.onDestroy();
    }
    
    class TimerClass extends TimerTask{
    	public void run(){
    		thisActivity.runOnUiThread(new Runnable(){
    			@Override
    			public void run() {
    				if(isSliding==false){
    					waitCounter+=updateMilliseconds;
    				}else if(isSliding==true){
    					if(isSwitchingTo_A==false){
    						int wiggleRoom=10;
    						// each tick the right edge closes 13% of its distance to -wiggleRoom
    					    int slideToPOS_X = (int)((float)(slidingIMG_A.getRight()+wiggleRoom)*.87-(slidingIMG_A.getWidth())-wiggleRoom);
    					    // Example with width 480 and A at left 0: right+10 = 490 becomes
    					    // 426.3, giving left -63. The slide ends once right+10 falls to about
    					    // 11.5 or less, and clamping parks A exactly one width off screen.
    					    if(slideToPOS_X<=(-slidingIMG_A.getWidth())){
    					    	slideToPOS_X=(-slidingIMG_A.getWidth());
    					    	isSliding=false;
    					    	isSwitchingTo_A=true;
    					    	// A is hidden now, so its drawable is replaced before it trails B
    					    	// back in on the next slide.
    					    	switchImg(slidingIMG_A);
    					    }
							slidingIMG_A.layout(slideToPOS_X,0,(slidingIMG_A.getWidth())+(slideToPOS_X), (slidingIMG_A.getHeight())+0);
							// A is laid out first so getRight returns its new edge, and B sits
							// flush against it so both move as one strip.
							slidingIMG_B.layout((slidingIMG_A.getRight()),0,(slidingIMG_A.getRight())+(slidingIMG_B.getWidth()), (slidingIMG_B.getHeight())+0);
    					}else if(isSwitchingTo_A==true){
    						int wiggleRoom=10;
    					    // Same step with the roles swapped: B leads and A follows.
    					    int slideToPOS_X = (int)((float)(slidingIMG_B.getRight()+wiggleRoom)*.87-(slidingIMG_B.getWidth())-wiggleRoom);
    					    if(slideToPOS_X<=(-slidingIMG_B.getWidth())){
    					    	slideToPOS_X=(-slidingIMG_B.getWidth());
    					    	isSliding=false;
    					    	isSwitchingTo_A=false;
    					    	switchImg(slidingIMG_B);
    					    }
							slidingIMG_B.layout(slideToPOS_X,0,(slidingIMG_B.getWidth())+(slideToPOS_X), (slidingIMG_B.getHeight())+0);    					
							slidingIMG_A.layout((slidingIMG_B.getRight()),0,(slidingIMG_B.getRight())+(slidingIMG_A.getWidth()), (slidingIMG_A.getHeight())+0);  					
    					}
    				}
    				
    				
    				// The counter is zeroed when a slide starts and stays frozen during it, so the
    				// next slide begins about five seconds after this one ends.
    				if(waitCounter>=5000){
    					waitCounter=0;
    					isSliding=true;
    				}
    			}
    			
    			private void switchImg(ImageView thisImageview){
    				usingImgNum++;
    				// Cases 1 to 4 load img_02 to img_05. The value 5 falls to default, which
    				// resets to 0 and loads img_01, so the next call gives 1 and the five images
    				// repeat.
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
    						usingImgNum=0;
    						thisImageview.setBackgroundDrawable(thisActivity.getResources().getDrawable(R.drawable.img_01));
    						break;
    				}
    			}
    		});
    	}
    }
    
}
