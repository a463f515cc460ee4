/*
 * Shows a device's alarm events as swipeable pages in a ViewPager, opening on a chosen position.
 * The alarm ID, start position and event list JSON come from the launch extras in
 * onInstanceStateReadable; init then parses the list and builds a model for the starting event, a
 * presenter for save and share, and the pager adapter. Each page change moves the model to the
 * event on that page and rewrites the "n/total" title. The bottom bar offers save, gated on
 * storage permission, and share, plus replay when the device has an SD card or full recording is
 * on. Saved state keeps the adapter's list, the alarm ID and the current page.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.EventDetailActivityBinding;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.Permission.NvAppPermissionCallback;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;

import java.util.List;

import javax.inject.Inject;

public class EventDetailActivity extends BaseHistoryActivity {
    @Inject
    AmazonClientManager         amazonClientManager;
    private String              mAlarmId;
    private EventDetailActivityBinding mBinding;
    private EventDetailPresenterInterface mPresenter;
    private EventDetailAdapter  mEventDetailAdapter;
    private String              mEventListJson;
    /**
     * Used as both the width and the height of the image in the save-complete dialog.
     */
    private int                 dialogImageSize = 80;
    /**
     * Zero-based index of the event to show first; it is displayed to the user as index + 1.
     */
    private int                 currPosition = 0;

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        mAlarmId = parser.alarmID();
        currPosition = parser.position();
        // init depends on all three values read here: the list JSON, the start index and the alarm
        // ID.
        mEventListJson = parser.getEventListString();
    }

    @Override protected void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        // Saves the current page rather than the launch position, so a recreated screen reopens on
        // the event last shown.
        saver.eventList(mEventDetailAdapter.getData()).alarmID(mAlarmId).position(mBinding.imagePager.getCurrentItem());
    }

    private void init() {
        mBinding = (EventDetailActivityBinding) ActivityUtils.setContentViewWithBinding(this,
                R.layout.event_detail_activity);
        // currPosition must index into the parsed list, or get throws; for example, position 2
        // with 5 events shows the third event with the position text "3/5".
        List<NVLocalDeviceAlarmEvent> alarmEvents = FastJSONUtils.parseObjectList(mEventListJson, new TypeReference<List<NVLocalDeviceAlarmEvent>>() {});
        EventDetailModel model = new EventDetailModel(deviceNode, alarmEvents.get(currPosition), this, mAlarmId, (currPosition + 1) + "/" + alarmEvents.size());
        mBinding.setModel(model);
        // The view interface gives the presenter a Context and a hook that shows the save
        // confirmation dialog once saving to the album completes.
        mPresenter = new EventDetailPresenter(amazonClientManager, model, new EventDetailViewInterface() {
            @Override public Context getContext() {
                return EventDetailActivity.this;
            }

            @Override public void onSaveToAlbumComplete() {
                NVDialogFragment dialogFragment = NVDialogFragment.newInstance(EventDetailActivity.this, getResources().getString(R.string.download_btn_tips),
                        R.drawable.popup_savetoalbum, dialogImageSize, dialogImageSize);
                dialogFragment.setPositiveBtn(R.string.dialog_got_it);
                DialogUtils.showDialogFragment(EventDetailActivity.this, dialogFragment);
            }
        });
        mBinding.titleBar.setTitleText(mBinding.getModel().getTitleStr());
        mEventDetailAdapter = new EventDetailAdapter(this, model, amazonClientManager);
        mEventDetailAdapter.notifyDataSetChanged(alarmEvents);
        mBinding.imagePager.setAdapter(mEventDetailAdapter);
        mBinding.imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The pager index is zero-based, so page 0 of 4 becomes "1/4", and the title is
            // refreshed from the updated model.
            @Override public void onPageSelected(int position) {
                mBinding.getModel().setEvent(mEventDetailAdapter.getEvent(position), EventDetailActivity.this);
                mBinding.getModel().setPostionStr((position + 1) + "/" + mEventDetailAdapter.getCount());
                mBinding.titleBar.setTitleText(mBinding.getModel().getTitleStr());
            }

            @Override public void onPageScrollStateChanged(int state) { }
        });
        mBinding.setPresenter(mPresenter);

        // Moves the pager to the starting page; the model was already built for that same event
        // above, so the title is correct even before any page change.
        mBinding.imagePager.setCurrentItem(currPosition);
        // Replay is offered only when the device records to an SD card or continuous full
        // recording is both supported and switched on.
        if (deviceNode.sdcard || canFullRecord()) {
            mBinding.bottomBar.updateItems(BottomBarItemType.SAVE, BottomBarItemType.SHARE, BottomBarItemType.REPLAY);
        } else {
            mBinding.bottomBar.updateItems(BottomBarItemType.SAVE, BottomBarItemType.SHARE);
        }

        mBinding.bottomBar.setOnItemClickListener((viewGroup, view, ID) -> {
            switch (ID) {
                case SAVE:
                    // Saving starts only after storage permission is granted; a refusal is only
                    // logged and nothing is saved.
                    checkPermissionGranted(ENvAppPermission.STORE, new NvAppPermissionCallback() {
                        @Override
                        public void onAppPermissionGrantedResult(ENvAppPermission permission, boolean isGranted) {
                            if (isGranted) {
                                onDownloadClick(viewGroup);
                            } else {
                                LOG.info("permission:{} is not granted !! ", permission.getName());
                            }
                        }
                    });
                    break;

                case SHARE:
                    onShareClick(viewGroup);
                    break;

                case REPLAY:
                    onReplay();
                    break;
            }
        });
    }

    private boolean canFullRecord() {
        return deviceNode.supportFullRecord() && deviceNode.fullRecordOn;
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onDownloadClick(View view) {
        mPresenter.saveToAlbum();
    }

    public void onShareClick(View view) {
        mPresenter.shareImage();
    }

    public void onReplay() {
        // Replays the device's recording from the alert time of the event on the currently shown
        // page.
        MediaPlayerActivity.replay(this, deviceNode, mBinding.getModel().getEvent().alertTime);
    }

    public static void start(Context context, String serialNumber, List<NVLocalDeviceAlarmEvent> deviceAlarmEventList, String alarmID, int position) {
        // The event list travels in the intent and is read back as JSON in
        // onInstanceStateReadable, so position must be a valid index into deviceAlarmEventList.
        new IntentBuilder(context, EventDetailActivity.class).serialNum(serialNumber).eventList(deviceAlarmEventList).alarmID(alarmID).position(position).start(context);
    }
}
