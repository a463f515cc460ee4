package com.melsatra.android.fragment;

/**
 * Template for app fragments, on top of NvFragmentBase's lifecycle logging and data requests.
 */
public abstract class NvFragmentTpl extends NvFragmentBase {

    /**
     * Called by the hosting NvFragmentActivityTpl on back; return true to consume it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }
}
