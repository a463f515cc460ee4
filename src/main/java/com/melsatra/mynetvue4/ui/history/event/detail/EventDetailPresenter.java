/*
 * Acts on the event currently held in the model. It can load the event's high-definition picture
 * into an image view, share the picture's local file, or copy that file into the device picture
 * album. Node and event are read from the model on every call, so the latest setNode or setEvent
 * applies. Saving runs on an io thread behind a progress dialog, and the view's context must be a
 * BaseActivity for the dialog calls.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.media.NvMediaUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class EventDetailPresenter implements EventDetailPresenterInterface {
    private final static Logger LOG = LoggerFactory.getLogger(EventDetailPresenter.class.getSimpleName());

    private EventDetailModelInterface mModel;
    private EventDetailViewInterface mView;
    private AmazonClientManager mAmazonClientManager;
    /**
     * Progress dialog created when the save starts and dismissed when it completes or fails.
     */
    private NVDialogFragment waitprogress;

    public EventDetailPresenter(AmazonClientManager amazonClientManager,
                                EventDetailModelInterface model, EventDetailViewInterface view) {
        mAmazonClientManager = amazonClientManager;
        mModel = model;
        mView = view;
    }

    @Override
    public void loadImage(Context context, ImageView iv) {
        if(mModel == null) {
            LOG.warn("model null!");
            return;
        }

        NVLocalDeviceNode node = mModel.getNode();
        NVLocalDeviceAlarmEvent event = mModel.getEvent();
        // Without both a node and an event there is no picture key to load, so the view is left
        // unchanged.
        if(node == null || event == null) {
            LOG.warn("node({})/event({}) null!", node == null, event == null);
            return;
        }

        HistoryUtils.displayHistoryHighDefinitionPicture(context, iv, mAmazonClientManager, node, event.pic);
    }

    @Override
    public void shareImage() {
        if(mModel == null || mModel.getEvent() == null || mModel.getNode() == null) {
            return;
        }

        String pic = mModel.getEvent().pic;
        // The storage key is derived from the node and the picture name. An empty key stops
        // sharing before any file path is built.
        String pic_key = AmazonUtils.getKeyOfPic(mModel.getNode(), pic);
        if(TextUtils.isEmpty(pic_key)) {
            return;
        }

        String filePath = HistoryUtils.getAlarmEventFilePath(pic_key);
        // Shares the locally stored file as a JPEG, using the given string resource as the chooser
        // title.
        IntentBuilder.shareJpeg(mView.getContext(), filePath, R.string.capture_main_share_chooser_str);
    }

    @Override
    public void saveToAlbum() {
        // The callable runs on an io thread because of subscribeOn, and it reads the model only
        // then. At that moment the model must hold both a node and an event.
        Observable.fromCallable(() -> {
            long timeStamp = System.currentTimeMillis();
            String pic = mModel.getEvent().pic;
            String pic_key = AmazonUtils.getKeyOfPic(mModel.getNode(), pic);
            // With serial "ABC" and timestamp 1000, the target is the DCIM picture directory
            // followed by "/ABC-1000.png".
            String mSysCurDir = NVUtils.getDCIMPictureDir(mView.getContext()) + "/"
                    + mModel.getNode().getSerialNumber() + "-" + timeStamp + ".png";
            String filePath = HistoryUtils.getAlarmEventFilePath(pic_key);
            return NvMediaUtils.systemMediaSave(mView.getContext(), filePath, mSysCurDir, "image/jpeg", timeStamp, false);
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    BaseActivity ac = (BaseActivity) mView.getContext();
                    waitprogress = NVDialogFragment.newProgressDialog((Activity) mView.getContext());
                    DialogUtils.showDialogFragment(ac, waitprogress, "wait");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                }, e -> {
                    // On failure the dialog is dismissed, but the view is not told.
                    BaseActivity ac = (BaseActivity) mView.getContext();
                    DialogUtils.dismissDialog(ac, waitprogress);
                }, new Action0() {
                    @Override
                    public void call() {
                        LOG.info("save to album complete");
                        // On completion the dialog is dismissed first, then the view is notified.
                        BaseActivity ac = (BaseActivity) mView.getContext();
                        DialogUtils.dismissDialog(ac, waitprogress);
                        mView.onSaveToAlbumComplete();
                    }
                });
    }

    @Override
    public void replay() {

    }
}
