/*
 * Abstract fragment base declaring a required onAppComponentBuilt hook and an optional no-op
 * onInstanceStateReadable hook, both taking the extras parser.
 */
package com.melsatra.mynetvue4.base;

import android.support.annotation.NonNull;

import com.melsatra.android.fragment.NvFragmentTpl;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;

public abstract class BaseFragment extends NvFragmentTpl {
    abstract public void onAppComponentBuilt(AppComponent c, @NonNull ExtrasParser p) throws Exception;
    public void onInstanceStateReadable(@NonNull ExtrasParser p) throws Exception {}
}
