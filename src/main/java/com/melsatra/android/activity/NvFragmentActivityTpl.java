package com.melsatra.android.activity;

import android.support.v4.app.Fragment;

import com.melsatra.android.fragment.NvFragmentTpl;

import java.util.List;

/**
 * Template for activities that host support fragments: the back key goes first to the visible
 * fragments (topmost first), and only when none consumes it to the activity.
 */
public abstract class NvFragmentActivityTpl extends NvActivityTpl {

    @Override
    public void onBackPressedSupport() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof NvFragmentTpl && f.isVisible() && ((NvFragmentTpl) f).onBackPressedSupport()) {
                return;
            }
        }
        super.onBackPressedSupport();
    }
}
