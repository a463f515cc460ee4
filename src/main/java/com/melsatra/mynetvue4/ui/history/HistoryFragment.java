/*
 * Shows a device's event history in a pull-to-refresh RecyclerView that loads further pages as the
 * user scrolls down. The presenter, managers, list type, device node and init flag are set from
 * outside, and onCreateView wires up the layout manager, the endless-scroll listener and the
 * refresh header. It starts a refresh only when the init flag is set. Refresh and load-more
 * requests go to the presenter together with mPtrListener. Results arrive through refreshList,
 * which either creates the HistoryListAdapter lazily or swaps in HistoryEmptyListAdapter for an
 * empty first page. onDestroyView detaches the recycler view's pieces and drops the presenter.
 */
package com.melsatra.mynetvue4.ui.history;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.databinding.HistoryListFragmentBinding;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryFragment extends Fragment implements HistoryViewInterface
{
    private static final Logger LOG = LoggerFactory.getLogger(HistoryFragment.class.getSimpleName());

    /**
     * Null until setPresenter runs and again after onDestroyView; each presenter call in this
     * class checks for null first.
     */
    private
    @Nullable
    HistoryPresenterInterface mPresenter;

    private
    @Nullable
    LinearLayoutManager mLayoutManager;
    /**
     * Paging state for scroll-triggered loads; it is reset on each pull-to-refresh and re-seeded
     * with the item count after a first-page result.
     */
    private
    @Nullable
    EndlessRecyclerOnScrollListener mScrollListener;

    /**
     * Created on the first result that is non-empty or load-more, and set back to null when an
     * empty first page arrives; while it is null, hasMoreDataToLoad reports false.
     */
    private
    @Nullable
    HistoryListAdapter mAdapter;

    /**
     * Both managers reach the list adapter only as constructor arguments, so they must be set
     * before the first refreshList creates it.
     */
    private
    @Nullable
    HistoryManager mHistoryManager;

    private
    @Nullable
    AmazonClientManager mAmazonClientManager;

    private HistoryListFragmentBinding mBinding;

    /**
     * Defaults to ALL; it selects the category code on refresh and is passed to loadMoreData and
     * isAllEventLoaded.
     */
    private HistoryListType mListType = HistoryListType.ALL;

    private NVLocalDeviceNode mNode;

    /**
     * Must be set before onCreateView runs; when it is true, view creation starts an automatic
     * refresh.
     */
    private boolean mInitDataFirst = false;

    public void setType(HistoryListType listType) {
        mListType = listType;
    }

    public void setDeviceNode(NVLocalDeviceNode node) {
        mNode = node;
    }

    public void setInitStatus(boolean first) {
        mInitDataFirst = first;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.history_list_fragment, container, false);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Loading more is refused both before any adapter exists and once the adapter's all-loaded
        // flag is set.
        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public boolean hasMoreDataToLoad() {
                return mAdapter != null && !mAdapter.mIsAllEventLoaded.get();
            }

            @Override
            public void onLoadMore() {
                LOG.info("begin to load more event");
                if (mPresenter != null) {
                    mPresenter.loadMoreData(mListType, mPtrListener);
                }
            }
        };
        // The scroll listener and refresh handler are installed before initData, because the
        // refresh it starts calls mScrollListener.reset() inside onRefreshBegin.
        mBinding.recyclerView.setOnScrollListener(mScrollListener);
        initPullToRefreshLayout();
        initData();
        return mBinding.getRoot();
    }

    private void initData() {
        if (mInitDataFirst) {
            refresh();
        }
    }

    /**
     * Does nothing until onCreateView has created the binding; after that, the request is left to
     * the layout's auto-refresh, which leads to onRefreshBegin.
     */
    @Override
    public void refresh() {
        if (mBinding != null) {
            mBinding.historyPtrLayout.delayAutoRefresh();
        }
    }

    private void initPullToRefreshLayout() {
        mBinding.historyPtrLayout.disableWhenHorizontalMove(true);
        NVHeader header = new NVHeader(getActivityContext());
        mBinding.historyPtrLayout.setHeaderView(header);
        mBinding.historyPtrLayout.addPtrUIHandler(header);
        // Each pull restarts paging and refetches from the server; any list type other than ALL
        // and MOTIONS takes the last branch.
        mBinding.historyPtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mScrollListener.reset();
                if (mPresenter != null) {
                    // event type codes: 0 = all, 2 = motions, 1 = others
                    if (mListType == HistoryListType.ALL) {
                        LOG.info("refresh all event");
                        mPresenter.getAllEventsFromServer(false, mPtrListener, 0);
                    } else if (mListType == HistoryListType.MOTIONS) {
                        LOG.info("refresh motion event");
                        mPresenter.getAllEventsFromServer(false, mPtrListener, 2);
                    } else {
                        mPresenter.getAllEventsFromServer(false, mPtrListener, 1);
                    }
                } else {
                    LOG.warn("presenter null !");
                }
            }
        });
    }

    /**
     * Shared by refresh and load-more requests. Either outcome ends the refresh animation, and a
     * failure while no adapter is attached shows the empty-list adapter instead of a blank list.
     */
    private OnPtrRefreshCompleteListener mPtrListener = new OnPtrRefreshCompleteListener() {
        @Override
        public void onComplete() {
            mBinding.historyPtrLayout.refreshComplete();
        }

        @Override
        public void onFailed() {
            mBinding.historyPtrLayout.refreshComplete();
            if (mBinding.recyclerView.getAdapter() == null) {
                mBinding.recyclerView.setAdapter(new HistoryEmptyListAdapter());
            }
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Once the view exists, every change of the visibility hint triggers a refresh, whether the
     * fragment is becoming visible or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            mBinding.historyPtrLayout.delayAutoRefresh();
        }
    }

    /**
     * Also pushes the presenter into an existing adapter, which otherwise keeps the reference it
     * was constructed with.
     */
    @Override
    public void setPresenter(HistoryPresenterInterface presenter)
    {
        mPresenter = presenter;
        if (mAdapter != null) {
            mAdapter.setPresenter(mPresenter);
        }
    }

    /**
     * An empty first page replaces the list with HistoryEmptyListAdapter and clears mAdapter,
     * while an empty load-more page still goes through setItemList. Example: a first page of 20
     * items creates and attaches the adapter, asks the presenter whether 20 means everything is
     * loaded for mListType, and seeds the scroll listener with the new item count. A later
     * load-more of 0 items keeps the adapter and leaves that seed unchanged.
     */
    @Override
    public void refreshList(List<HistoryItem> list, boolean isLoadMore) {
        if (!list.isEmpty() || isLoadMore) {
            if (mAdapter == null) {
                mAdapter = new HistoryListAdapter(mPresenter, mAmazonClientManager, mHistoryManager, mNode);
            }
            // Reattaches only when another adapter, such as the empty one or none after
            // onDestroyView, is currently set; recycled views of view type 2 are then capped at
            // 10.
            if (mBinding.recyclerView.getAdapter() != mAdapter) {
                mBinding.recyclerView.setAdapter(mAdapter);
                mBinding.recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 10);
            }
            if (mPresenter != null) {
                mAdapter.setPresenter(mPresenter);
                boolean isLoaded = mPresenter.isAllEventLoaded(mListType, list.size());
                mAdapter.setItemList(list, isLoadMore, isLoaded);
            }
            mAdapter.notifyDataSetChanged();
            // Only first-page results re-seed the listener's previous item count.
            if (mScrollListener != null && !isLoadMore) {
                mScrollListener.setPreviousItemCount(mAdapter.getItemCount());
            }
        } else {
            mBinding.recyclerView.setAdapter(new HistoryEmptyListAdapter());
            mAdapter = null;
        }
    }

    /**
     * Returns null, not an empty list, while no adapter exists.
     */
    @Override
    public List<HistoryItem> getItemList() {
        return mAdapter == null ? null : mAdapter.getItemList();
    }

    @Override
    public void removeItem(HistoryItem item) {
        mAdapter.getItemList().remove(item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public HistoryListType getListType() {
        return mListType;
    }

    @Override
    public void showErrorView(Exception e)
    {
    }

    /**
     * Assumes the host activity is a BaseActivity; any other host fails the cast.
     */
    @Override
    public BaseActivity getActivityContext()
    {
        return (BaseActivity) getActivity();
    }

    @Override
    public void setManager(HistoryManager historyManager,
                           AmazonClientManager amazonClientManager)
    {
        mHistoryManager = historyManager;
        mAmazonClientManager = amazonClientManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearItem();
    }

    /**
     * mAdapter itself is kept, so when the view is recreated, refreshList reattaches the same
     * adapter.
     */
    private void clearItem() {
        if (mBinding != null) {
            mBinding.recyclerView.removeAllViews();
            mBinding.recyclerView.getRecycledViewPool().clear();
            mBinding.recyclerView.setAdapter(null);
            mBinding.recyclerView.setLayoutManager(null);
            mBinding.recyclerView.setItemAnimator(null);
        }
        // After this, refresh and load-more requests do nothing until setPresenter is called
        // again.
        mPresenter = null;
    }
}
