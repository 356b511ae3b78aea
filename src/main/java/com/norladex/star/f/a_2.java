package com.norladex.star.f;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norladex.star.GameApplication;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resources by name, and the cache of more-games icons.
 */
public class a_2 {
	private static final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

	public static int c(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
	}

	public static int d(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "id", ctx.getPackageName());
	}

	/**
	 * The icon stored under "img-" + n.hashCode(): from memory, else from the file that
	 * ImageLoalder wrote under that name, else null.
	 */
	public static Bitmap a(String n) {
		String key = "img-" + n.hashCode();
		Bitmap bmp = cache.get(key);
		File file = new File(GameApplication.ICONS, key);
		if (bmp == null && file.exists()) {
			bmp = BitmapFactory.decodeFile(file.getPath());
			if (bmp != null) {
				cache.put(key, bmp);
			}
		}
		return bmp;
	}

	public static void a(String key, Bitmap bmp) {
		cache.put(key, bmp);
	}
}
