/*
 * Abstract support Fragment that logs lifecycle callbacks through SLF4J and calls autoRequestData,
 * a no-op that subclasses override, at set moments. The final onCreateView inflates the layout
 * from getLayoutResourceId, records its entry name for getNVTag, marks the view as created, then
 * passes the inflated view to the subclass's onCreateView overload. autoRequestData runs on the
 * first onResume, and on each later onResume if isAutoRequestDataOnResume returns true. It also
 * runs from setUserVisibleHint when the view exists, the hint is visible and
 * isAutoRequestDataOnVisible returns true. onDestroyView clears isViewCreated, so visibility
 * changes made while there is no view make no request.
 */
package com.melsatra.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basic behaviours for Fragment:
 * lifecycle logging and automatic data requests
 */
abstract class NvFragmentBase extends Fragment {
    protected final Logger LOG = LoggerFactory.getLogger(this.getClass().getSimpleName());

    /**
     * Guards setUserVisibleHint; it is true only between inflation in onCreateView and
     * onDestroyView.
     */
    private boolean isViewCreated = false;
    private boolean isFirstLoad = true;//Intent: trigger autoRequestData in onResume at the first time
    /**
     * Resource entry name of the inflated layout; it is null until onCreateView runs, so getNVTag
     * returns e.g. "MyFragment#null" before then.
     */
    private String layoutName;

    public abstract @LayoutRes int getLayoutResourceId();
    /**
     * Subclass hook given the already inflated view; returning null keeps that inflated view as
     * the fragment's root.
     */
    public abstract View onCreateView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 每个Fragment类名+layout名
     * @return tag
     */
    public String getNVTag() {
        return this.getClass().getSimpleName() + "#" + layoutName;
    }


    protected boolean attachToRootOnInflatingView() {
        return false;
    }
    protected boolean isAutoRequestDataOnVisible() {
        return true;
    }
    protected boolean isAutoRequestDataOnResume() {
        return false;
    }
    protected void autoRequestData() {}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Activity activity = getActivity();
        // getActivity() is null while the fragment is not attached, so a hint set then, or while
        // the activity is finishing, makes no request.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        boolean isReady = isAutoRequestDataOnVisible() && isViewCreated && getUserVisibleHint();
        if (isReady) {
            LOG.info(this.getClass().getSimpleName() + ": autoRequestData@setUserVisibleHint");
            autoRequestData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info(this.getClass().getSimpleName() + ": onCreate()");
    }

    @Override
    public void onStart() {
        super.onStart();
        LOG.info(this.getClass().getSimpleName() + ": onStart()");
    }

    @Nullable
    @Override
    final public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int id = getLayoutResourceId();
        // getResourceEntryName throws Resources.NotFoundException if the id is not a valid
        // resource, so the layout id must be real.
        layoutName = getResources().getResourceEntryName(id);
        LOG.info(this.getClass().getSimpleName() + ": onCreateView() :" + layoutName);
        View view = inflater.inflate(id, container, attachToRootOnInflatingView());
        isViewCreated = true;
        View ret = onCreateView(view, container, savedInstanceState);
        return ret == null ? view : ret;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LOG.info(this.getClass().getSimpleName() + ": onAttach()");
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.info(this.getClass().getSimpleName() + ": onResume()");
        boolean isReady = isFirstLoad
                || isAutoRequestDataOnResume();
        // A first onResume without an activity leaves isFirstLoad true, so the next onResume still
        // counts as the first load and retries.
        if (isReady && getActivity() != null) {
            LOG.info(this.getClass().getSimpleName() + ": autoRequestData@onResume, firstLoad=" + isFirstLoad);
            autoRequestData();
            isFirstLoad = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LOG.info(this.getClass().getSimpleName() + ": onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        LOG.info(this.getClass().getSimpleName() + ": onStop()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LOG.info(this.getClass().getSimpleName() + ": onDetach()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.info(this.getClass().getSimpleName() + ": onDestroy()");
    }

}
