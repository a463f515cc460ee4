/*
 * Operations a history list screen offers the presenter: refreshing, handing over new items,
 * removing one item, showing errors and supplying the host activity.
 */
package com.melsatra.mynetvue4.ui.history;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;

import java.util.List;

public interface HistoryViewInterface {
    void refresh();
    /**
     * The presenter uses this activity to show dialogs and to report errors.
     */
    BaseActivity getActivityContext();
    void setPresenter(HistoryPresenterInterface presenterInterface);
    void setManager(HistoryManager historyManager, AmazonClientManager amazonClientManager);
    void refreshList(final List<HistoryItem> alarms, final boolean isLoadMore);
    List<HistoryItem> getItemList();
    void showErrorView(Exception e);
    void removeItem(HistoryItem alarmItem);
    HistoryListType getListType();
}
