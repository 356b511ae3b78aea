/*
 * Walks the more-games apps parsed from the online param and returns true at the first whose
 * package lookup throws; an empty list gives false.
 */
package g.c;

import com.norladex.star.GameApplication;
import com.norladex.star.moreexchange.data.AppData;

public class MoreGames {
	/** Whether some more-games app is not installed. */
	public static boolean canShow() {
		GameApplication app = GameApplication.getInstance();
		for (AppData data : app.getApps()) {
			try {
				app.getPackageManager().getPackageInfo(data.pname, 0);
			} catch (Exception e) {
				return true;
			}
		}
		return false;
	}
}
