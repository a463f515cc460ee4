/*
 * Maps each pager position to the fragment at the same index of the constructor's list. The list
 * is kept by reference, not copied, and its size is the page count.
 */
package com.melsatra.mynetvue4.ui.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of the history screen (all, motions, rings), one fragment each. */
class HistoryPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    HistoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
