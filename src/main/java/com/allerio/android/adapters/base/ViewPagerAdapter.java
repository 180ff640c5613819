/*
 * Keeps views and their titles in two parallel lists indexed by page position. addView appends one
 * of each and tells the pager that the count changed.
 */
package com.allerio.android.adapters.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of given views, each with its title.
 */
public class ViewPagerAdapter extends PagerAdapter {

	private final List<View> mViews = new ArrayList<View>();
	private final List<String> mTitles = new ArrayList<String>();

	public void addView(View view, String title) {
		mViews.add(view);
		mTitles.add(title);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The stored view itself is attached and returned as the page's key, which
		// isViewFromObject matches by identity. The view must have no other parent when it is
		// attached.
		container.addView(mViews.get(position));
		return mViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
