/*
 * Tests the more-games screen built from the more_games online param, a JSON array of apps with a
 * category, package, icon URL and tap action. apps() writes three entries: two "puzzle" apps and
 * one " race " app. The icon test serves real PNG bytes from a local HttpServer so icons download
 * into GameApplication.ICONS, while the other tests point at port 1 and do not wait for icons.
 * open() launches the screen with a page extra and runs the main looper so the pager and its
 * fragments exist. Installed packages are left out of the lists, and the screen finishes when no
 * app remains.
 */
package com.norladex.star.moreexchange;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.norladex.burgerworlds.BurgerTycoonTest.install;
import static com.norladex.star.MonitorReceiverTest.param;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norladex.burgerworlds.BurgerTycoon;
import com.norladex.star.GameApplication;
import com.norladex.star.SDK;
import com.norladex.star.f.a_2;
import com.norladex.star.ui.AsyncImageView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	final GameApplication app = GameApplication.getInstance();

	/**
	 * The category " race " has spaces, and the tabs show "PUZZLE" and "RACE", so categories are
	 * trimmed and upper-cased; the two puzzle apps share one tab.
	 */
	void apps(String iconBase) {
		param("more_games", "["
				+ app("Pizza Shop", "puzzle", "com.example.pizza", iconBase + "/icons/pizza.png", "market://details?id=com.example.pizza")
				+ "," + app("Taco Van", "puzzle", "com.example.taco", iconBase + "/icons/taco.png", "http://127.0.0.1/taco")
				+ "," + app("Racer", " race ", "com.example.racer", iconBase + "/icons/racer.png", "market://details?id=com.example.racer")
				+ "]");
	}

	/**
	 * Builds JSON by plain concatenation with no escaping, so values must not contain quotes or
	 * backslashes.
	 */
	static String app(String name, String category, String pname, String icon, String action) {
		return "{\"name\":\"" + name + "\",\"desc\":\"" + name + " desc\",\"category\":\"" + category + "\",\"pname\":\""
				+ pname + "\",\"icon\":\"" + icon + "\",\"action\":\"" + action + "\"}";
	}

	MoreGamesActivity open(String page) {
		Intent intent = new Intent(app, MoreGamesActivity.class).putExtra("page", page);
		MoreGamesActivity screen = Robolectric.buildActivity(MoreGamesActivity.class, intent).setup().get();
		// Runs the posted main-thread work so the pager's fragments are attached before the test
		// reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	static GameListFragment page(MoreGamesActivity screen, int position) {
		// Matches the tag format "android:switcher:<pagerId>:<position>" that the pager adapter
		// gives its fragments; it is null for a page not yet created.
		return (GameListFragment) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + screen.mPager.getId() + ":" + position);
	}

	static void await(File file, int length) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 s, until the file has the full length and no
		// download is left in LOADING.
		for (int i = 0; i < 100 && (file.length() < length || !GameApplication.LOADING.isEmpty()); i++) {
			Thread.sleep(50);
		}
		// Runs the main-thread callbacks queued by the finished download before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(GameApplication.LOADING.isEmpty());
		assertEquals(length, file.length());
	}

	@Test
	public void moreGamesShowsEachCategoryWithItsAppsAndLoadsTheirIcons() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through
		// getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"));
		server.createContext("/icons/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, png.length);
				exchange.getResponseBody().write(png);
				exchange.close();
			}
		});
		server.start();
		try {
			apps("http://127.0.0.1:" + server.getAddress().getPort());
			// Installing taco drops it from the puzzle list, leaving pizza as the only row.
			install("com.example.taco");
			assertTrue(SDK.canShowMoreGames());
			Activity game = Robolectric.setupActivity(BurgerTycoon.class);
			SDK.showMoreGames(game);
			Intent started = shadowOf(game).getNextStartedActivity();
			assertEquals(MoreGamesActivity.class.getName(), started.getComponent().getClassName());

			// A null page extra opens the first tab.
			MoreGamesActivity screen = open(null);
			TabPageIndicator tabs = (TabPageIndicator) screen.mIndicator;
			assertEquals(2, tabs.getChildCount());
			assertEquals("PUZZLE", ((TextView) tabs.getChildAt(0)).getText().toString());
			assertEquals("RACE", ((TextView) tabs.getChildAt(1)).getText().toString());
			assertTrue(tabs.getChildAt(0).isSelected());

			ListView list = page(screen, 0).getListView();
			assertEquals(1, list.getAdapter().getCount());
			// The cache key is "img-" plus the hash of the URL's last segment, and the file name
			// is "img-" plus the hash of that key.
			String name = "img-" + "pizza.png".hashCode();
			File file = new File(GameApplication.ICONS, "img-" + name.hashCode());
			// The first getView starts the download; the getView after await finds the icon ready.
			list.getAdapter().getView(0, null, list);
			await(file, png.length);
			View row = list.getAdapter().getView(0, null, list);
			ImageView icon = (ImageView) row.findViewById(a_2.d(screen, "appIcon"));
			assertNotNull(icon.getDrawable());
			assertNotNull(a_2.a(name));
			// A recycled row that moves on before its download ends keeps the icon it shows now.
			((AsyncImageView) icon).setImageUrl(screen, "http://127.0.0.1:" + server.getAddress().getPort() + "/icons/new.png");
			list.getAdapter().getView(0, row, list);
			await(new File(GameApplication.ICONS, "img-" + ("img-" + "new.png".hashCode()).hashCode()), png.length);
			assertSame(a_2.a(name), ((BitmapDrawable) icon.getDrawable()).getBitmap());

			// Tapping the second tab moves the pager to index 1 and marks that tab as selected.
			tabs.getChildAt(1).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, screen.mPager.getCurrentItem());
			assertTrue(tabs.getChildAt(1).isSelected());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void pageExtraPicksTheTabOneBasedAndClamped() {
		apps("http://127.0.0.1:1");
		// The page extra is one-based: "2" gives index 1, " 9 " is trimmed and clamped to the last
		// index 1, "0" clamps to 0, and "x" falls back to 0.
		assertEquals(1, open("2").mPager.getCurrentItem());
		assertEquals(1, open(" 9 ").mPager.getCurrentItem());
		assertEquals(0, open("0").mPager.getCurrentItem());
		assertEquals(0, open("x").mPager.getCurrentItem());
	}

	@Test
	public void tapOpensTheActionInANewTaskAndMarketLinksThroughThePlayStore() throws Exception {
		apps("http://127.0.0.1:1");
		MoreGamesActivity screen = open("1");
		GameListFragment puzzle = page(screen, 0);
		// Row 1 of the puzzle page is taco, since nothing is installed here; its http action opens
		// in a new task with no set component.
		puzzle.onListItemClick(puzzle.getListView(), null, 1, 1);
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals("http://127.0.0.1/taco", web.getDataString());
		assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertNull(web.getComponent());

		// Registers a launcher activity for com.android.vending so the Play Store can be found;
		// the market link is then sent to that package.
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, launcher);
		puzzle.onListItemClick(puzzle.getListView(), null, 0, 0);
		Intent market = shadowOf(screen).getNextStartedActivity();
		assertEquals("market://details?id=com.example.pizza", market.getDataString());
		assertEquals("com.android.vending", market.getComponent().getPackageName());
	}

	@Test
	public void withNothingToShowTheScreenCloses() {
		// With no param the screen finishes at once; it also finishes when every listed package is
		// installed, and a param that is not JSON leaves the app list empty.
		assertFalse(SDK.canShowMoreGames());
		assertTrue(open(null).isFinishing());
		apps("http://127.0.0.1:1");
		install("com.example.pizza");
		install("com.example.taco");
		install("com.example.racer");
		assertFalse(SDK.canShowMoreGames());
		assertTrue(open(null).isFinishing());
		param("more_games", "not json");
		assertTrue(app.getApps().isEmpty());
	}
}
