/*
 * Shows a device's event history as swipeable pages (all, motions and, when the device records
 * rings or has a battery, rings) with a radio-button tab bar kept in step with the pager. The
 * start overloads put the launch arguments into the intent; onInstanceStateReadable reads them
 * back and onSaveInstanceState writes them out again. onCreate either builds the screen at once
 * from existing media parameters or first loads the device node on an IO thread and builds it from
 * the callback. init then creates the page fragments, one shared presenter and the pager, and two
 * listeners let the pager and the radio group drive each other.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.HistoryActivityBinding;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;
import com.melsatra.mynetvue4.ui.home.renviza.OwnDeviceEventCountUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class HistoryActivity extends BaseHistoryActivity {

    /**
     * Created in initFragmentList and shared by every page fragment; it stays null until init gets
     * that far, which is why onDestroy checks it.
     */
    private HistoryPresenterInterface mPresenter;

    @Inject
    AmazonClientManager amazonClientManager;

    @Inject
    NVUserCredential userCredential;

    /**
     * Pages in pager order: index 0 is the all list, and motions and rings follow at 1 and 2 when
     * they are added.
     */
    private List<Fragment> mHistoryFragmentList = new ArrayList<>();

    private HistoryActivityBinding mBinding;
    private String endpoint;
    private long deviceID;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Page to open on: 0 all, 1 motions, 2 rings.
     */
    private int mInitialPage = 0;
    /**
     * Stays true until init derives it from the device's abilities; it decides whether the ring
     * fragment is created at all.
     */
    private boolean mShowRingEvent = true;

    private Subscription mDeviceNodeSubscription;

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        endpoint = parser.endpoint();
        deviceID = parser.deviceId();
        startTime= parser.startTime();
        endTime = parser.endTime();
        mInitialPage = parser.initializedPage();
    }

    @Override
    protected void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser parser) {
        // Fills this class's @Inject fields, and the inherited ones, through the component.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (HistoryActivityBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.history_activity);
        FirebaseLogUtils.logEventClick(this, "history", "HistoryActivity", "HistoryActivity", "history");
        // Without media parameters there is no node to build pages from, so the node is fetched
        // first and init runs from the fetch callback instead.
        if(mediaParams == null) {
            getDeviceNodeFromServer();
        } else {
            init();
        }
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver outState) {
        super.onSaveInstanceState(outState);
        outState.deviceId(deviceID)
                .endpoint(endpoint)
                .initializedPage(mInitialPage)
                .startTime(startTime)
                .endTime(endTime);
    }

    /**
     * Needs both deviceNode and mediaParams. The order matters: the ring flag must be set before
     * initFragmentList decides which pages to create, and the fragment list must exist before the
     * pager adapter and the tab selection use it.
     */
    private void init() {
        if(deviceNode==null) {
            LOG.warn("device node null!");
            return;
        }
        deviceNode.syncAbility();
        // Either ability alone is enough to show the rings page.
        mShowRingEvent = deviceNode.supportRingRecord() || deviceNode.supportBattery();
        mBinding.setShowRingEvent(mShowRingEvent);
        clearMotionAndRingCount();
        initFragmentList();
        initViewPager();
        setRadioGroup();
    }

    /**
     * Loads the device node on an IO thread behind a progress dialog, then either builds the
     * screen or closes the activity. On error, a retry dialog calls this method again or finishes.
     * The subscription is kept so that onDestroy can cancel a pending load.
     */
    private void getDeviceNodeFromServer() {
        LOG.warn("get device node from server!");
        NVDialogFragment progressDialog = NVDialogFragment.newProgressDialog(this);

        mDeviceNodeSubscription = Observable.fromCallable(() -> {
                    // This local shadows the endpoint field, so the value comes straight from the
                    // launching intent, not from restored state.
                    String endpoint = getIntent().getStringExtra("endpoint");
                    // A deviceID of -1 skips the request and yields null, which ends in finish
                    // below.
                    NVLocalDeviceNode nvMediaParams = deviceID == -1 ?
                                                        null :
                                                        deviceManager.getDeviceLiveInfo(endpoint, deviceID).deviceNode;
                    return nvMediaParams;
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()-> DialogUtils.showDialogFragment(this, progressDialog))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nvMediaParams -> {
                    DialogUtils.dismissDialog(this, progressDialog);
                    if(nvMediaParams==null) {
                        LOG.error("getDeviceNodeFromServer return null node!");
                        finish();
                    } else {
                        // init reads these parameters (node, deviceID) when it builds the pages.
                        mediaParams = new MediaPlayerParam(this, keyManager, nvMediaParams);
                        init();
                    }
                }, throwable -> {
                    DialogUtils.dismissDialog(this, progressDialog);
                    NVDialogFragment retry = NVDialogFragment.newInstance(this, R.string.get_device_info_fail)
                            .setPositiveBtn(R.string.add_dev_device_retry, this::getDeviceNodeFromServer)
                            .setNegativeBtn(R.string.dialog_cancel, this::finish);
                    DialogUtils.showDialogFragment(this, retry);
                });
    }

    /**
     * Resets the stored event counter and removes the motion and ring notifications for this
     * device. When there are no media parameters, -1 is passed as the device ID.
     */
    private void clearMotionAndRingCount() {
        long deviceID;

        if (mediaParams != null) {
            deviceID = mediaParams.deviceID;
        } else {
            deviceID = -1L;
        }

        OwnDeviceEventCountUtils.clearCount(OwnDeviceEventCountUtils.getSharePreferences(this),
                deviceID);

        NotificationUtils.clearMotionNotifications(this, deviceID);
        NotificationUtils.clearRingNotification(this, deviceID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == 6) {
            mPresenter.refreshRingEvent();
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            mPresenter.onItemDeleted();
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setRadioGroup() {
        mBinding.historyRg.setOnCheckedChangeListener(mCheckedChangeListener);
        // Moving the pager from 0 to another page fires onPageSelected, which checks the matching
        // tab. For mInitialPage 0 the pager is already on that item and no page event fires, so
        // the typeface call below styles the tab directly.
        mBinding.historyListVp.setCurrentItem(mInitialPage);
        setRadioBtnTypeface(mInitialPage);
    }

    /**
     * Detaches the check listener while checking the button. Otherwise the check would call
     * setCurrentItem again and bounce between pager and tab bar. Positions outside 0 to 2 check no
     * button.
     */
    private void setCurrentTab(int position) {
        mBinding.historyRg.setOnCheckedChangeListener(null);
        setRadioBtnTypeface(position);
        switch (position) {
            case 0:
                mBinding.allPage.setChecked(true);
                break;
            case 1:
                mBinding.motionsPage.setChecked(true);
                break;
            case 2:
                mBinding.ringsPage.setChecked(true);
                break;
        }
        mBinding.historyRg.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    /**
     * The tab at the given position gets the regular font and the others the light one; for
     * example, position 1 makes motions regular and both all and rings light. Both fonts are
     * loaded from assets on every call.
     */
    private void setRadioBtnTypeface(int position){
        Typeface lightTypeface = TypefaceUtils.load(getAssets(), "fonts/Lato-Light.ttf");
        Typeface regularTypeface = TypefaceUtils.load(getAssets(), "fonts/Lato-Regular.ttf");
        mBinding.allPage.setTypeface(position == 0 ? regularTypeface : lightTypeface);
        mBinding.motionsPage.setTypeface(position == 1 ? regularTypeface : lightTypeface);
        mBinding.ringsPage.setTypeface(position == 2 ? regularTypeface : lightTypeface);
    }

    private void initViewPager() {
        HistoryPagerAdapter mAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), mHistoryFragmentList);
        mBinding.historyListVp.setAdapter(mAdapter);
        mBinding.historyListVp.addOnPageChangeListener(mPageChangeListener);
        // A limit of 3 keeps every page attached, so switching tabs does not recreate the
        // fragments.
        mBinding.historyListVp.setOffscreenPageLimit(3);
        // The pager starts at 0; setRadioGroup later moves it to mInitialPage.
        mBinding.historyListVp.setCurrentItem(0);
    }

    /**
     * Gives each fragment its list type, node and managers, and marks which one loads on start.
     * Then one HistoryPresenter is built over all three fragments (ringFragment may be null), and
     * each fragment is pointed back at it. For example, with mInitialPage 2 and rings shown, only
     * the ring fragment starts with init status true.
     */
    private void initFragmentList() {
        HistoryFragment allFragment = new HistoryFragment();
        HistoryFragment motionFragment = new HistoryFragment();

        allFragment.setType(HistoryListType.ALL);
        allFragment.setDeviceNode(deviceNode);
        allFragment.setManager(historyManager, amazonClientManager);
        // When there is no ring page, the all page is marked to load first whatever mInitialPage
        // says.
        allFragment.setInitStatus(!mShowRingEvent || mInitialPage==0);

        motionFragment.setType(HistoryListType.MOTIONS);
        motionFragment.setDeviceNode(mediaParams.getNode());
        motionFragment.setManager(historyManager, amazonClientManager);
        motionFragment.setInitStatus(mInitialPage==1);

        HistoryFragment ringFragment = null;
        if (mShowRingEvent) {
            ringFragment = new HistoryFragment();
            ringFragment.setType(HistoryListType.RINGS);
            ringFragment.setDeviceNode(mediaParams.getNode());
            ringFragment.setManager(historyManager, amazonClientManager);
            ringFragment.setInitStatus(mInitialPage==2);
        }

        // startTime and endTime are 0 when the launch came through a start overload that has no
        // time range.
        HistoryModel model = new HistoryModel(mediaParams, startTime, endTime);

        mPresenter = new HistoryPresenter(allFragment, motionFragment, ringFragment, model, userCredential);
        mPresenter.setManager(historyManager, amazonClientManager);
        mPresenter.setDeviceManager(deviceManager);
        allFragment.setPresenter(mPresenter);

        mHistoryFragmentList.add(allFragment);

        motionFragment.setPresenter(mPresenter);
        if (mShowRingEvent && ringFragment != null) {
            mHistoryFragmentList.add(motionFragment);
            ringFragment.setPresenter(mPresenter);
            mHistoryFragmentList.add(ringFragment);
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mPresenter.setCurrentPage(position);
            setCurrentTab(position);
        }
    };

    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            setRadioBtnTypeface(checkedId);
            switch (checkedId) {
                case R.id.all_page:
                    mBinding.historyListVp.setCurrentItem(0);
                    break;
                case R.id.motions_page:
                    mBinding.historyListVp.setCurrentItem(1);
                    break;
                case R.id.rings_page:
                    mBinding.historyListVp.setCurrentItem(2);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDeviceNodeSubscription != null) mDeviceNodeSubscription.unsubscribe();
        if(mPresenter!=null) mPresenter.stop();
        if (mHistoryFragmentList != null) {
            mHistoryFragmentList.clear();
        }
    }

    /**
     * Opens on the all page with no time range.
     */
    public static void start(Context context, NVLocalDeviceNode node) {
        start(context, node, 0);
    }

    /**
     * Takes the serial number, web endpoint and device ID from the node.
     */
    public static void start(Context context, NVLocalDeviceNode node, int initializedPage) {
        start(context, node.getSerialNumber(), node.webEndpoint, node.deviceID, initializedPage);
    }

    public static void start(Context context, String serialNum, String endpoint, long deviceID, int initializedPage) {
        start(context, serialNum, endpoint, deviceID, initializedPage, 0, 0);
    }

    /**
     * Every overload ends here, with start and end time 0 when they are not given. The extras set
     * here are the ones read back in onInstanceStateReadable; the intent is flagged new task and
     * clear top.
     */
    public static void start(Context context, String serialNum, String endpoint, long deviceID, int initializedPage, long startTime, long endTime) {
        new IntentBuilder(context, HistoryActivity.class)
                .serialNum(serialNum)
                .deviceId(deviceID)
                .initializedPage(initializedPage)
                .endpoint(endpoint)
                .startTime(startTime)
                .endTime(endTime)
                .newTask().clearTop()
                .start(context);
    }
}
