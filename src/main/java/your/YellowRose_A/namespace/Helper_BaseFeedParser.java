/*
 * Downloads an RSS feed from a fixed address and turns each item into a Helper_Message. The
 * constructor turns the address into a URL once; parse registers SAX listeners for
 * rss/channel/item and four of its child tags, streams the response through them, and returns the
 * collected list. Failures surface as RuntimeException.
 */
package your.YellowRose_A.namespace;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Helper_BaseFeedParser {

	// names of the XML tags
	static final String CHANNEL = "channel";
	static final String PUB_DATE = "pubDate";
	static final String DESCRIPTION = "description";
	static final String LINK = "link";
	static final String TITLE = "title";
	static final String RSS = "rss";
	static final String ITEM = "item";
	
	/**
	 * Static and non-final; the constructor reads it once, so changing it only affects parsers
	 * built afterwards.
	 */
	static String feedUrlString = "http://api.twitter.com/1/statuses/user_timeline.rss?screen_name=example_account";
	private final URL feedUrl;
	
	
	// CONSTRUCTOR
	protected Helper_BaseFeedParser() {
		try {
			Log.d("Log A.", "Trying.");
			this.feedUrl = new URL(feedUrlString);
			
		} catch (MalformedURLException e) {
			Log.d("Log A.", "MalformedURLException.");
			// Wrapped as unchecked so callers need not declare it; construction fails and no
			// parser is produced.
			throw new RuntimeException(e);
		}
		
	}
	
	protected InputStream getInputStream() {
		try {
			Log.d("Log A.", "Try getInputStream()");
			// Opens a new connection on each call; parse opens its own stream directly rather than
			// using this method.
			return feedUrl.openConnection().getInputStream();
		} catch (IOException e) {
			Log.d("Log A.", "RuntimeException");
			throw new RuntimeException(e);
		}
	}
	
	

	public List<Helper_Message> parse() {
		Log.d("Log A.", "Parsing 1.");
		
		// One shared object is filled by the tag listeners and passed through copy() at each item
		// end; nothing here resets it between items, so a tag absent from one item leaves the
		// previous item's value in place.
		final Helper_Message currentMessage = new Helper_Message();
		
		RootElement root = new RootElement(RSS);
		Log.d("Log A.", "Parsing 2.");
		
		final List<Helper_Message> messages = new ArrayList<Helper_Message>();
		
		Element channel = root.getChild(CHANNEL);
		Log.d("Log A.", "Parsing 3.");
		Element item = channel.getChild(ITEM);
		Log.d("Log A.", "Parsing 4.");
		
		item.setEndElementListener(new EndElementListener() { 
			    public void end() { 
			    	// Fires when an item closes, after that item's child listeners have run, so
			    	// the added entry reflects that item's tags.
			    	messages.add(currentMessage.copy()); 
			    } 
			});
		Log.d("Log A.", "Parsing 5.");
		
		
		// COLLECT EACH ITEM'S TAGS INTO THE CURRENT MESSAGE
		item.getChild(TITLE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentMessage.setTitle(body);
				Log.d("Parse: TITLE: ", body.toString());
			}
		});
		Log.d("Log A.", "Parsing 6..");
		item.getChild(LINK).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentMessage.setLink(body);
			}
		});
		Log.d("Log A.", "Parsing 7.");
		item.getChild(DESCRIPTION).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentMessage.setDescription(body);
			}
		});
		Log.d("Log A.", "Parsing 8.");
		item.getChild(PUB_DATE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentMessage.setDate(body);
			}
		});
		Log.d("Log A.", "Parsing 9.");
		
		
		
		
		// PARSE
		try (InputStream feed = feedUrl.openConnection().getInputStream()) {
			Log.d("Log A.", "Try B.");
			Xml.parse(feed, Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (Exception e) {
			Log.d("Log A.", "RuntimeException");
			// Any exception, including malformed XML, is rethrown, so callers get the whole list
			// or an exception, never a partial list.
			throw new RuntimeException(e);
		}
		return messages;
	}

}
