/*
 * Preference fragment base giving each subclass a logger named after its runtime simple class
 * name.
 */
package com.melsatra.mynetvue4.base;

import android.preference.PreferenceFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BasePreferenceFragment extends PreferenceFragment {
    protected final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());
}
