/*
 * Screen routed at "/menu/event" that lists motion events over a time window. onCreate wires a
 * model, a presenter and an adapter, where the presenter and adapter refer to each other. The list
 * gets an endless-scroll listener, the pull-to-refresh header is set up, and initData reads the
 * window from the intent and triggers an automatic refresh. A refresh loads the first page through
 * the presenter and, once finished, resets the scroll baseline. Scrolling loads more only while
 * the model still holds a non-null start key. The presenter's task is cancelled in onDestroy.
 */
package com.melsatra.mynetvue4.ui.menu2.event;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.databinding.RenvizaMotionActivityBinding;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.component.MenuComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import javax.inject.Inject;

@Route(path = "/menu/event")
public class RenvizaMotionActivity extends BaseMenuActivity{

    /**
     * Package-private so RenvizaMotionActivity_MembersInjector can assign these fields directly.
     */
    @Inject
    HistoryManager historyManager;
    @Inject
    AmazonClientManager clientManager;
    @Inject
    DeviceNodeManager nodeManager;

    private RenvizaMotionModel      mModel;
    private RenvizaMotionAdapter    mAdapter;
    private RenvizaMotionPresenter  mPresenter;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private LinearLayoutManager     mLayoutManager;
    private RenvizaMotionActivityBinding mBinding;

    /**
     * onComplete records the adapter's current item count as the scroll listener's baseline, then
     * ends the refresh animation. Both null checks skip the baseline update if either object is
     * missing.
     */
    private OnPtrRefreshCompleteListener mPtrListener = new OnPtrRefreshCompleteListener() {
        @Override
        public void onComplete() {
            if(mAdapter != null && mScrollListener != null) {
                mScrollListener.setPreviousItemCount(mAdapter.getItemCount());
            }
            mBinding.motionPtrLayout.refreshComplete();
        }

        @Override
        public void onFailed() {

        }
    };

    @Override
    protected void onMenuComponentBuilt(MenuComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseLogUtils.logEventClick(this,
                "history",
                "RenvizaMotionActivity",
                "RenvizaMotionActivity",
                "history");

        mBinding = (RenvizaMotionActivityBinding) ActivityUtils.setContentViewWithBinding(this
                , R.layout.renviza_motion_activity);

        // The presenter gets the model and the injected managers. The adapter is built from the
        // presenter and then handed back through setAdapter, so this order must stay as it is.
        mModel = new RenvizaMotionModel();
        mPresenter = new RenvizaMotionPresenter(mModel, this, historyManager, nodeManager);
        mAdapter = new RenvizaMotionAdapter(mPresenter, clientManager, nodeManager);
        mPresenter.setAdapter(mAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        // Allows up to 10 recycled views of view type 1.
        mBinding.motionList.getRecycledViewPool().setMaxRecycledViews(1, 10);
        mBinding.motionList.setLayoutManager(mLayoutManager);
        mBinding.motionList.setItemAnimator(new DefaultItemAnimator());
        mBinding.motionList.setAdapter(mAdapter);

        // hasMoreDataToLoad needs more than one item and at least one pending start key. With one
        // or zero items, nothing more is loaded.
        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager){
            @Override
            public boolean hasMoreDataToLoad() {
                return
                        mAdapter != null
                                && mAdapter.getItemCount() > 1
                                && hasMoreData();
            }

            @Override
            public void onLoadMore() {
                LOG.info("begin to load more motion event");
                // Load-more passes true with no completion listener, while a refresh passes false
                // with mPtrListener. Both use the model's current window.
                mPresenter.getMotion(true, null, mModel.startTime, mModel.endTime);
            }
        };
        mBinding.motionList.setOnScrollListener(mScrollListener);
        // The refresh handler is installed before initData calls delayAutoRefresh, so the
        // automatic refresh reaches onRefreshBegin.
        initPullToRefreshLayout();
        initData();
    }

    /**
     * Returns true as soon as any value in startKeys is non-null. A null model, a null map, an
     * empty map or all-null values give false. For example, {a:null, b:"k"} gives true.
     */
    private boolean hasMoreData()  {
        if(mModel != null && mModel.startKeys != null) {
            for(String startKey : mModel.startKeys.values()) {
                if(startKey != null) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    /**
     * Only positive extras override the model's times, so 0 or negative values keep the model's
     * defaults. A parsing exception is printed, the defaults are kept, and the refresh still
     * starts.
     */
    private void initData() {
        try {
            long endTime = new ExtrasParser(getIntent()).endTime();
            long startTime = new ExtrasParser(getIntent()).startTime();

            if(endTime > 0)
                mModel.endTime = endTime;

            if(startTime > 0)
                mModel.startTime = startTime;

        } catch (Exception e) {
            e.printStackTrace();
        }

        mBinding.motionPtrLayout.delayAutoRefresh();
    }

    private void initPullToRefreshLayout() {
        mBinding.motionPtrLayout.disableWhenHorizontalMove(true);
        NVHeader header = new NVHeader(this);
        mBinding.motionPtrLayout.setHeaderView(header);
        mBinding.motionPtrLayout.addPtrUIHandler(header);
        mBinding.motionPtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The scroll listener is reset before the first page is fetched again, so
                // load-more starts from a fresh state.
                mScrollListener.reset();
                mPresenter.getMotion(false, mPtrListener, mModel.startTime, mModel.endTime);
            }
        });
    }

    public static void start(Context context) {
        // Uses a window from 0 to the current time. Because startTime is 0, initData keeps the
        // model's own start time.
        start(context, 0L, System.currentTimeMillis());
    }

    public static void start(Context context, long startTime, long endTime) {
        new IntentBuilder(context, RenvizaMotionActivity.class)
                .startTime(startTime)
                .endTime(endTime)
                .start(context);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's task so that no load keeps running after the screen is
        // destroyed.
        if (mPresenter != null)
        {
            mPresenter.cancelTask();
        }
    }
}
