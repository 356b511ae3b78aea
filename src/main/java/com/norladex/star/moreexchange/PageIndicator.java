package com.norladex.star.moreexchange;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Extends OnPageChangeListener so the pager can feed it page events. A listener set through
 * setOnPageChangeListener receives them forwarded.
 */
public interface PageIndicator extends OnPageChangeListener {
  /**
   * Bind the indicator to a ViewPager.
   */
  void setViewPager(ViewPager view);

  /**
   * Bind the indicator to a ViewPager.
   */
  void setViewPager(ViewPager view, int initialPosition);

  /**
   * Set the current page of both the ViewPager and indicator.
   */
  void setCurrentItem(int item);

  /**
   * Set a page change listener which will receive forwarded events.
   */
  void setOnPageChangeListener(OnPageChangeListener listener);

  /**
   * Notify the indicator that the fragment list has changed.
   */
  void notifyDataSetChanged();
}
