package g.c;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigParams {
	/** A config string, a JSON object, as a map; empty for null, "" or bad text. */
	public static Map<String, String> toMap(String s) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject o = new JSONObject(s);
			Iterator<String> keys = o.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, o.getString(key));
			}
		} catch (Exception e) {
			// null, "" or bad text: nothing was put.
		}
		return map;
	}
}
