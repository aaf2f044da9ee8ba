/*
 * Plain holder for one feed item's four strings, set one at a time. copy() gives a new object that
 * shares the same four String references, so later setter calls on the original leave the copy
 * unchanged.
 */
package your.YellowRose_A.namespace;

/**
 * One feed item as Helper_BaseFeedParser fills it: title, link, description and pubDate.
 */
public class Helper_Message {

	private String title;
	private String link;
	private String description;
	private String date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDate(String date) {
		this.date = date;
	}

	// The parser keeps one accumulator, so each item it adds must be a separate copy.
	public Helper_Message copy() {
		Helper_Message copy = new Helper_Message();
		copy.title = title;
		copy.link = link;
		copy.description = description;
		copy.date = date;
		return copy;
	}
}
