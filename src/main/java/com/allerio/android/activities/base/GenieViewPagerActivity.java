/*
 * Adds typed lookups of the pager and its tab strip. The subclass's content view must contain
 * R.id.pager and R.id.tabs, or both lookups return null.
 */
package com.allerio.android.activities.base;

import android.support.v4.view.ViewPager;

import com.allerio.android.R;
import com.astuetz.PagerSlidingTabStrip;

/**
 * A screen of tabbed pages, laid out by generic_viewpagerindicator.
 */
public abstract class GenieViewPagerActivity extends GenieBaseActivity {

	public ViewPager getViewPager() {
		return (ViewPager) findViewById(R.id.pager);
	}

	public PagerSlidingTabStrip getTabPageIndicator() {
		return (PagerSlidingTabStrip) findViewById(R.id.tabs);
	}
}
