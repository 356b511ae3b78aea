/*
 * Hosts the more-games screen: a ViewPager with one list page per category and a tab indicator
 * bound to it. onCreate first checks whether any app in the app's list is not yet installed, and
 * closes the screen if none is. The pages are built by AppDataAdapter from the per-category lists,
 * which GameListAdapter filters again. The starting page comes from an optional "page" intent
 * extra.
 */
package com.norladex.star.moreexchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.norladex.star.GameApplication;
import com.norladex.star.f.a_2;
import com.norladex.star.moreexchange.data.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreGamesActivity extends FragmentActivity {

    ViewPager mPager;
    PageIndicator mIndicator;
    AppDataAdapter mAdapter;
    GameApplication app;

    String jsonString;
    /**
     * Empty until onCreate fills it, so the adapter reports no pages before then.
     */
    String[] categories = new String[]{};
    Map params = new HashMap();

    /**
     * Runs only the superclass onDestroy; it does not call finish.
     */
    public void destory() {
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = GameApplication.getInstance();
        try {
            setContentView(a_2.c(this, "common_moregames_activity"));
            mPager = (ViewPager) findViewById(a_2.d(this, "pager"));
            List apps = new ArrayList();
            // Copy into a new list so the removals below do not touch the collection that
            // app.getApps() returns.
            apps.addAll(app.getApps());

            // drop apps that are already installed
            for (int i = 0; i < apps.size(); i++) {
                try {
                    // getPackageInfo throws when the package is not installed, so reaching the
                    // removal means it is installed. i is stepped back because remove shifts the
                    // next entry into slot i.
                    getPackageManager().getPackageInfo(
                            ((AppData) apps.get(i)).pname, 0);
                    apps.remove(i);
                    i--;
                    continue;
                } catch (Exception e) {
                }

            }

            // The return keeps the rest of setup from running once the activity is finishing.
            if (null == apps || apps.size() == 0) {
                finish();
                return;
            }

            Intent intent = this.getIntent();
            // This must be filled before the adapter is attached, since the adapter reads this
            // array for its page count and titles.
            categories = app.getCategories().toArray(new String[]{});
            mAdapter = new AppDataAdapter(this, getSupportFragmentManager());
            mPager.setAdapter(mAdapter);

            mPager.setPageMargin(10);
            // Keeps one page on each side of the current one built.
            mPager.setOffscreenPageLimit(1);

            // The view with id indicator must be a TabPageIndicator, or the cast fails and the
            // outer catch ends setup.
            mIndicator = (TabPageIndicator) findViewById(a_2.d(this,
                    "indicator"));
            mIndicator.setViewPager(mPager);
            int index = 0;
            if (null != intent) {
                // "page" extra is 1-based
                String p = intent.getStringExtra("page");
                if (!TextUtils.isEmpty(p)) {
                    try {
                        // Example: page "3" with two categories gives 2, clamped to 1. "0" gives
                        // -1, raised to 0, and a non-number gives 0. With no categories, the first
                        // clamp yields -1 and the second yields 0.
                        index = Integer.parseInt(p.trim()) - 1;
                        if (index >= categories.length)
                            index = categories.length - 1;
                        if (index < 0) {
                            index = 0;
                        }
                    } catch (Exception e) {
                        index = 0;
                    }
                }
            }
            mPager.setCurrentItem(index);
        } catch (Exception e) {
            // Any setup failure is only logged, and the activity stays open with whatever views
            // were already set up.
            e.printStackTrace();
        }

    }

    protected void onResume() {
        super.onResume();

    }

}
