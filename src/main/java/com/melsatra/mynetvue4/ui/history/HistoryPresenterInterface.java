/*
 * Contract between the history views and their presenter, covering lifecycle calls, manager
 * injection, paging and event loading, and the handling of item clicks, long clicks and deletes.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;

public interface HistoryPresenterInterface {
    void start();
    void stop();
    /**上拉加载更多**/
    void loadMoreData(HistoryListType type, OnPtrRefreshCompleteListener listener);
    boolean isAllEventLoaded(HistoryListType type, int eventType);
    void setManager(HistoryManager historyManager, AmazonClientManager amazonClientManager);
    /**切换页面的时候更新当前分页**/
    void setCurrentPage(int position);
    int getCurrentPage();
    void setDeviceManager(DeviceManager devManager);
    /**
     * eventType uses the presenter's codes (0 all events, 1 rings, any other value motions).
     * isLoadMore continues from the saved page key instead of starting over.
     */
    void getAllEventsFromServer(final boolean isLoadMore,
                                OnPtrRefreshCompleteListener listener, int eventType);
    void onListItemClick(Context context, HistoryItem item);
    /**点击HISTORY页面的头像**/
    void onListItemHeaderClick(Context context, HistoryItem item);
    boolean onItemLongClick(Context context, HistoryItem item);
    /**
     * Removes the item last opened through onListItemClick from the list of the current page.
     */
    void onItemDeleted();

    void refreshRingEvent();
}
