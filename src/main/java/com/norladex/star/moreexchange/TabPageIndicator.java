/*
 * Builds a row of equal-width text tabs from the ViewPager's adapter and keeps the highlighted tab
 * in step with the pager. The indicator registers itself as the pager's page-change listener, so
 * page events arrive here, move the highlight, then go on to the one listener given through
 * setOnPageChangeListener. setViewPager must come before any other call, since they all read
 * mViewPager.
 */
package com.norladex.star.moreexchange;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page, titled with the adapter's page title. The current tab is selected and
 * highlighted; a tap on a tab selects its page.
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {
	private ViewPager mViewPager;
	/**
	 * Receives each page event after the indicator has handled it; while null, events stop here.
	 */
	private OnPageChangeListener mListener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// Takes the pager's listener slot for this indicator, so an outside listener must be
		// passed to setOnPageChangeListener instead.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		mark(item);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// Tabs are rebuilt from scratch, so a change in page count or titles needs this call
		// again.
		removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy of the index, so each tab's click handler selects its own page.
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 16, 0, 16);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(page);
				}
			});
			// Width 0 with weight 1 splits the row evenly among the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		mark(mViewPager.getCurrentItem());
	}

	private void mark(int item) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == item);
			tab.setBackgroundColor(i == item ? Color.rgb(0xE6, 0x7E, 0x22) : Color.DKGRAY);
			tab.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mark(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
