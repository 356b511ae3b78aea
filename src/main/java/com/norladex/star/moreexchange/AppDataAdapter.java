/*
 * Feeds MoreGamesActivity's ViewPager one GameListFragment page per category. Each page's tab
 * title is that category, trimmed and upper-cased. The adapter reads the activity's categories
 * array and app field directly, so both must be set before pages are requested.
 */
package com.norladex.star.moreexchange;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norladex.star.DEBUG;

class AppDataAdapter extends FragmentPagerAdapter {

    final MoreGamesActivity activity;

    public AppDataAdapter(MoreGamesActivity act, FragmentManager fm) {
        super(fm);
        this.activity = act;
    }

    @Override
    public int getCount() {
        return this.activity.categories.length;
    }

    @Override
    public Fragment getItem(int position) {
        DEBUG.debug("Show Category:"
                + this.activity.categories[position
                % this.activity.categories.length]);
        // Each call builds a new fragment holding the very list stored in the app's category map
        // under that name. Because getCount bounds position, the modulo never changes it.
        return GameListFragment
                .newInstance(this.activity.app.getAppsByCategory()
                        .get(this.activity.categories[position
                                % this.activity.categories.length]));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.activity.categories[position
                % this.activity.categories.length].trim().toUpperCase();
    }

}
