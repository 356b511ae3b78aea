package g.c;

public class c {
	/** How long the game must be in the background before a push, in ms. */
	public static int i_3 = 60 * 60 * 1000;
}
