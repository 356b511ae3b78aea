package g.c;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares through an ACTION_SEND chooser.
 */
public class Share {
	/** The content, with the image file at path. */
	public static void share(Activity activity, String content, String path) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
				.putExtra(Intent.EXTRA_TEXT, content)
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		activity.startActivity(Intent.createChooser(send, null));
	}

	/** The finished-game text. */
	public static void share(Activity activity, String resString) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, resString);
		activity.startActivity(Intent.createChooser(send, null));
	}

	/** resString formatted with the level and the score. */
	public static void share(Activity activity, String level, String score, String resString) {
		share(activity, String.format(resString, level, score));
	}
}
