package g.c;

/**
 * A notification to push.
 */
public class g_2 {
	public final String title;
	public final String text;

	public g_2(String title, String text) {
		this.title = title;
		this.text = text;
	}
}
