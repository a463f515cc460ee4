/*
 * Shows a device's alarm events as a three-column grid that supports pull-to-refresh and endless
 * scrolling. The alarm ID read from the extras goes into the model, and onSaveInstanceState writes
 * the model's ID back out. onCreate builds the model, binding, presenter and adapter, then asks
 * the presenter for the first page. Pull-to-refresh calls getEvents(false) to start over, and the
 * scroll listener calls getEvents(true) to append. The presenter fills the shared model and calls
 * onComplete, which hands the model's list to the adapter.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.EventListActivityBinding;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EventListActivity extends BaseHistoryActivity implements EventListViewInterface {
	/**
	 * Package-private so the generated members injector can assign it directly. The adapter uses
	 * it to load thumbnails.
	 */
	@Inject
	AmazonClientManager amazonClientManager;


	private EventListPresenterInterface mPresenter;
	private EventModelInterface         mModel;
	private EventListAdapter            mAdapter;
	private EventListActivityBinding    binding;

	private EndlessRecyclerOnScrollListener mScrollListener;
	private GridLayoutManager layoutManager;

	/**
	 * Passed to the model in initBinding, so onInstanceStateReadable must have set it before that
	 * runs.
	 */
	private String mAlarmId;

	@Override
	public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
		super.onInstanceStateReadable(parser);
		mAlarmId = parser.alarmID();
	}

	@Override
	protected void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser p) throws Exception {
		component.inject(this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a device node nothing is built, so mModel, mAdapter and mPresenter stay null.
		// The null checks in onSaveInstanceState and onStart exist for this case.
		if (deviceNode == null) {
			DialogUtils.showMissNecessaryDataDialog(this);
			return;
		}
		initBinding();
		mPresenter.getEvents(false);
	}

	@Override
	protected void onSaveInstanceState(InstanceStateSaver saver) {
		super.onSaveInstanceState(saver);
		// mModel is null when onCreate returned early on a missing device node.
		if (mModel != null) {
			saver.alarmID(mModel.getAlarmId());
		}
	}

	private void initBinding() {
		mModel = new EventListModel(deviceNode, mAlarmId);
		binding = ActivityUtils.setContentViewWithBinding(this, R.layout.event_list_activity);
		mPresenter = new EventListPresenter(historyManager, this, mModel, binding.eventPb);
		// Three items per row.
		layoutManager = new GridLayoutManager(this, 3);
		mAdapter = new EventListAdapter(amazonClientManager, deviceNode, mPresenter);
		binding.gridRecyclerView.setLayoutManager(layoutManager);
		binding.gridRecyclerView.setItemAnimator(new DefaultItemAnimator());
		binding.gridRecyclerView.setAdapter(mAdapter);
		// The adapter has no extra view types, so every item is type 0. This lets up to 30 item
		// views wait for reuse, about ten rows of the grid.
		binding.gridRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);

		mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
			@Override
			public boolean hasMoreDataToLoad() {
				// The adapter flag becomes true once onComplete sees a null start key or shows the
				// placeholder, and that stops further onLoadMore calls.
				return mAdapter != null && !mAdapter.mIsAllEventLoaded.get();
			}

			@Override
			public void onLoadMore() {
				LOG.info("begin to load more event");
				if (mPresenter != null) {
					mPresenter.getEvents(true);
				}
			}
		};
		binding.gridRecyclerView.setOnScrollListener(mScrollListener);
		initPullToRefreshLayout();
	}

	private void initPullToRefreshLayout() {
		binding.historyPtrLayout.disableWhenHorizontalMove(true);
		NVHeader nvHeader = new NVHeader(getActivityContext());
		binding.historyPtrLayout.setHeaderView(nvHeader);
		binding.historyPtrLayout.addPtrUIHandler(nvHeader);
		binding.historyPtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Resets the listener's own state before the list is replaced by a fresh first
				// page, so endless loading can run again.
				mScrollListener.reset();
				if (mPresenter != null) {
					mPresenter.getEvents(false);
				} else {
					LOG.warn("presenter null !");
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// mAdapter is null if onCreate returned early. Otherwise the grid is redrawn from the
		// current list each time the screen starts.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public static void start(Context context, String serialNum, String alarmId) {
		new IntentBuilder(context, EventListActivity.class)
				.serialNum(serialNum)
				.alarmID(alarmId)
				.start(context);
	}

	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onComplete() {
		// A missing or empty result shows one placeholder item and marks everything loaded, so
		// scrolling does not keep requesting more pages.
		if (mModel.getEventList() == null || mModel.getEventList().isEmpty()) {
			mAdapter.setEventList(getDefaultViewList(), true);
		} else {
			// A null start key means the last response carried no cursor. For example, a final
			// page returned with startKey null sets the flag to true and ends endless loading.
			mAdapter.setEventList(mModel.getEventList(), mModel.getStartKey() == null);
		}
		mAdapter.notifyDataSetChanged();
		// Always stops the pull-to-refresh header, whether the load came from a refresh, the first
		// load or a load-more.
		binding.historyPtrLayout.refreshComplete();
	}

	private List<NVLocalDeviceAlarmEvent> getDefaultViewList() {
		// The presenter's onListItemClick ignores events whose alertTime is 0 as a placeholder, so
		// taps on this default item do nothing.
		NVLocalDeviceAlarmEvent event = new NVLocalDeviceAlarmEvent("", 0);
		List<NVLocalDeviceAlarmEvent> list = new ArrayList<>();
		list.add(event);
		return list;
	}

	@Override
	public BaseActivity getActivityContext() {
		return this;
	}
}
