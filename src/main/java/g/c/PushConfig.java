package g.c;

public class PushConfig {
	/** How long the game must be in the background before a push, in ms. */
	public static int delay = 60 * 60 * 1000;
}
