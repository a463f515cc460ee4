/*
 * Shows a device's schedules as a paged list that supports pull-to-refresh and endless scrolling,
 * with the presenter doing the loading. onCreate builds the model and presenter first, then the
 * binding whose handlers call the presenter, and onStart starts a delayed auto-refresh. A refresh
 * asks for the first page and resets paging, while scrolling near the end asks for the next page.
 * The presenter hands each result back through refreshList and closes the refresh indicator
 * through mPtrListener. A null mAdapter means the list is showing the empty placeholder, and it
 * also stops further page loads.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.databinding.ScheduleListActivityBinding;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.component.RenviZaXComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ScheduleListActivity extends BaseRenviZaXActivity {

    private ScheduleListActivityBinding mBinding;
    private ScheduleListAdapter         mAdapter;
    private ScheduleListPresenter       mPresenter;
    private ScheduleListModel           mModel;
    private LinearLayoutManager         mLayoutManager;
    private EndlessRecyclerOnScrollListener mScrollListener;
    /**
     * Ends the pull-to-refresh animation on both outcomes so the header never stays stuck
     * spinning.
     */
    private OnPtrRefreshCompleteListener mPtrListener = new OnPtrRefreshCompleteListener() {
        @Override
        public void onComplete() {
            mBinding.schedulePtrLayout.refreshComplete();
        }

        @Override
        public void onFailed() {
            mBinding.schedulePtrLayout.refreshComplete();
            // Only a list that has never had an adapter gets the empty placeholder, so a failed
            // load-more keeps the rows already shown.
            if (mBinding.scheduleList.getAdapter() == null) {
                mBinding.scheduleList.setAdapter(new EmptyListAdapter());
            }
        }
    };

    @Override
    protected void onRenviZaXComponentBuilt(RenviZaXComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The model and presenter must exist before the binding, because the refresh and scroll
        // handlers it installs call mPresenter.
        initPresenterAndModel();
        initBinding();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard covers the case where onCreate did not reach initBinding. Otherwise each
        // return to the screen reloads the first page.
        if (mBinding != null) {
            mBinding.schedulePtrLayout.delayAutoRefresh();
        }
    }

    private void initPresenterAndModel() {
        // deviceNode and deviceManager are not declared here; they belong to the base activity.
        mModel = new ScheduleListModel(deviceNode);
        mPresenter = new ScheduleListPresenter(this, mModel, deviceManager);
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.schedule_list_activity);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.scheduleList.setLayoutManager(mLayoutManager);
        mBinding.scheduleList.setItemAnimator(new DefaultItemAnimator());
        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public boolean hasMoreDataToLoad() {
                // More pages load only while real rows are shown and the model still holds a start
                // key from the last response.
                return mAdapter != null && mPresenter.hasMoreScheduleToLoad();
            }

            @Override
            public void onLoadMore() {
                LOG.info("begin to load more schedule");
                if (mPresenter != null) {
                    // true appends the next page after the rows already shown.
                    mPresenter.getScheduleList(true, mPtrListener);
                }
            }
        };
        mBinding.scheduleList.setOnScrollListener(mScrollListener);
        initPullToRefreshLayout();
    }

    private void initPullToRefreshLayout() {
        mBinding.schedulePtrLayout.disableWhenHorizontalMove(true);
        NVHeader mHeaderView = new NVHeader(this);
        mBinding.schedulePtrLayout.setHeaderView(mHeaderView);
        mBinding.schedulePtrLayout.addPtrUIHandler(mHeaderView);

        /** 设置下拉刷新监听 */
        mBinding.schedulePtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging state is reset before page one is requested, so endless scrolling
                // restarts from the new list.
                mScrollListener.reset();
                if(mPresenter != null) {
                    mPresenter.getScheduleList(false, mPtrListener);
                } else {
                    LOG.warn("presenter null !");
                }
            }
        });
    }

    protected void refreshList(List<ScheduleListItem> scheduleList, boolean appendData) {
        // An empty first page swaps in the placeholder and drops mAdapter. An empty appended page
        // goes to the else branch and keeps the existing rows.
        if(scheduleList.isEmpty() && !appendData) {
            mBinding.scheduleList.setAdapter(new EmptyListAdapter());
            mAdapter = null;
        } else {
            // The adapter is created once and reused for later pages. It holds at most 10 recycled
            // views of view type 0.
            if (mAdapter == null) {
                mAdapter = new ScheduleListAdapter(mPresenter, mModel);
                mBinding.scheduleList.setAdapter(mAdapter);
                mBinding.scheduleList.getRecycledViewPool().setMaxRecycledViews(0, 10);
            }

            if (mPresenter != null) {
                mAdapter.setPresenter(mPresenter);
                mAdapter.setItemList(scheduleList, appendData);
            }

            mAdapter.notifyDataSetChanged();
            // After a replace, the new item count becomes the scroll listener's baseline. For
            // example, a first page of 10 rows sets it to 10.
            if (mScrollListener != null && !appendData) {
                mScrollListener.setPreviousItemCount(mAdapter.getItemCount());
            }
        }
    }

    public void onBackPress(View view) {
        finish();
    }

    public void onRightClick(View unused) {
        if (mPresenter != null) {
            mPresenter.openAddSchedulePage();
        }
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
    }

    /**
     * The serial number travels as an intent extra built by IntentBuilder.
     */
    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, ScheduleListActivity.class).serialNum(serialNumber).start(context);
    }
}
