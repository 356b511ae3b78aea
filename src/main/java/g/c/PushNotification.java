/*
 * Holds a notification's title and text, both fixed at construction.
 */
package g.c;

/**
 * A notification to push.
 */
public class PushNotification {
	public final String title;
	public final String text;

	public PushNotification(String title, String text) {
		this.title = title;
		this.text = text;
	}
}
